/*
 * Wraps a non-null AlarmType with an int state bitmask and a saved copy of it, so callers can tell
 * whether the state changed since the last saveState. Bit 0x01 means selected: state 3 is
 * selected, state 2 is not. Id, name, meta and ordering all come from the wrapped item.
 */
package unnamed;

public class OrderedItem implements Comparable
{
  private final AlarmType item;
  private int state = 0;
  private int savedState = 0;


  public OrderedItem(AlarmType item)
  {
    if (item == null)
    {
      throw new NullPointerException();
    }

    this.item = item;
    setState(0);
    saveState();
  }


  public AlarmType getItem()
  {
    return this.item;
  }


  public ObjectId getMeta()
  {
    return this.item.getId();
  }


  public int getId()
  {
    return this.item.getCode();
  }


  public String getName()
  {
    return this.item.getDescription();
  }


  public void setState(int state)
  {
    this.state = state;
  }


  public boolean isSelected()
  {
    return ( this.state & 0x01 ) == 0x01;
  }


  /**
   * Any change counts, including bits other than 0x01; the constructor saves state 0, so a new
   * item starts unmodified.
   */
  public boolean isModified()
  {
    return this.state != this.savedState;
  }


  public void saveState()
  {
    this.savedState = this.state;
  }


  public String toString()
  {
    StringBuffer text = new StringBuffer();
    text.append(super.toString())
      .append(" [ ")
      .append(this.item)
      .append(" ")
      .append(this.savedState)
      .append(" ")
      .append(this.state)
      .append(" ]");

    return text.toString();
  }


  public int compareTo(Object o)
  {
    return this.item.compareTo(((OrderedItem) o).item);
  }
}
