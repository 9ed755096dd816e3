/*
 * Holds one Environment choice for a model node and checks it against a port's capacity. setRecord
 * rejects null, stores the value and marks the node changed; validate accepts only a PortInfo
 * context and is valid when that port's rate supports the choice, otherwise it returns one shared
 * error result.
 */
package unnamed;

public class ChoiceNode extends ModelNode implements
    ConfigurableRecord, CircuitGroupable
{
  private Environment mode = Environment.DEFAULT;

  private static final ValidityCheckResult incompatible =
                  ValidityCheckResult.create(Category2.ERROR, new String[]{"Incompatible"});


  public ChoiceNode(String packageName)
  {
    super(packageName);
  }


  public Environment getRecord()
  {
    return this.mode;
  }


  public void setRecord(Environment mode)
  {
    if (mode == null)
    {
      throw new NullPointerException();
    }

    this.mode = mode;
    setChanged(true);
  }


  public ValidityCheckResult validate(Object context)
  {
    if (!( context instanceof PortInfo ))
    {
      throw new IllegalArgumentException();
    }

    CapacitySetting spec = ((PortInfo) context).getRate();
    assert spec != null;

    ValidityCheckResult result;
    // A null rate is not an error here; it also falls through to the incompatible result.
    if (( spec != null ) && ( spec.supports(this.mode) ))
    {
      result = ValidityCheckResult.getValid();
    }
    else
    {
      result = incompatible;
    }
    return result;
  }
}
