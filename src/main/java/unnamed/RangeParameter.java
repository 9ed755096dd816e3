/*
 * Mutable value object for a named range between two physical locations, with a communication unit
 * and decimal minimum and maximum. The constructor and every setter except setName pass their
 * arguments to Assertions2.requireNonNull. Location bounds are changed by replacing the pair
 * through withFirst or withSecond. equals and hashCode use only name, location pair and unit, so
 * two parameters that differ only in minimum or maximum are equal.
 */
package unnamed;

import java.math.BigDecimal;

public class RangeParameter
  implements ValueProvider, Cloneable
{
  private Name name;
  private PhysicalLocationPair range;
  private CommunicationMode unit;
  private BigDecimal minimum;
  private BigDecimal maximum;


  public RangeParameter(String name,
                 PhysicalLocation firstLocation,
                 PhysicalLocation secondLocation,
                 CommunicationMode unit,
                 BigDecimal minimum,
                 BigDecimal maximum)
  {
    // All six arguments are gathered into one array for a single requireNonNull call.
    Object[] checker =
      {name, firstLocation , secondLocation, unit,
       minimum, maximum};
    Assertions2.requireNonNull(checker);

    // The string is wrapped in a Name, which getSourceValue returns as a Circuit.
    this.name = new Name(name);
    this.range = new PhysicalLocationPair(firstLocation, secondLocation);
    this.unit = unit;
    this.minimum = minimum;
    this.maximum = maximum;
  }


  public PhysicalLocationPair getTimeSource()
  {
    return this.range;
  }


  public boolean contains(PhysicalLocation location)
  {
    boolean found;

    // A null location gives false and is never passed to the pair.
    if (location == null)
    {
      found = false;
    }
    else
    {
      found = this.range.contains(location);
    }

    return found;
  }


  public PhysicalLocation getLowerBound()
  {
    return this.range.getFirst();
  }


  public PhysicalLocation getUpperBound()
  {
    return this.range.getSecond();
  }


  public CommunicationMode getUnit()
  {
    return this.unit;
  }


  public BigDecimal getMinimum()
  {
    return this.minimum;
  }


  public BigDecimal getMaximum()
  {
    return this.maximum;
  }


  public Circuit getSourceValue()
  {
    return this.name;
  }


  public void setName(String name)
  {
    this.name = new Name(name);
  }


  public void setLowerBound(PhysicalLocation location)
  {
    Assertions2.requireNonNull(location);
    // The pair is replaced with a new one from withFirst rather than changed in place.
    this.range = this.range.withFirst(location);
  }


  public void setUpperBound(PhysicalLocation location)
  {
    Assertions2.requireNonNull(location);
    this.range = this.range.withSecond(location);
  }


  public void setUnit(CommunicationMode unit)
  {
    Assertions2.requireNonNull(unit);
    this.unit = unit;
  }

  public void setMinimum(BigDecimal minimum)
  {
    Assertions2.requireNonNull(minimum);
    this.minimum = minimum;
  }


  public void setMaximum(BigDecimal maximum)
  {
    Assertions2.requireNonNull(maximum);
    this.maximum = maximum;
  }


  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof RangeParameter))
    {
      return false;
    }
    RangeParameter rhs = (RangeParameter) o;
    if (!this.name.equals(rhs.name))
    {
      return false;
    }
    if (!this.range.equals(rhs.range))
    {
      return false;
    }
    if (!this.unit.equals(rhs.unit))
    {
      return false;
    }
    return true;
  }


  public int hashCode()
  {
    int result = this.name.hashCode();
    // Multiplier 29 combines the same three fields equals compares, so equal parameters hash
    // alike.
    result = 29*result + this.range.hashCode();
    result = 29*result + this.unit.hashCode();
    return result;
  }


  public Object clone()
  {
    RangeParameter parameter = null;

    try
    {
      // Object.clone copies field by field, so the clone shares the Name, pair, unit and
      // BigDecimal objects; the setters replace fields rather than changing those objects.
      parameter = (RangeParameter)super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // Should never happen.
      assert false;
    }

    return parameter;
  }


  public String toString()
  {
    return
      super.toString() + this.name + " " + this.range + " " + this.unit;
  }
}
