package unnamed;

public class ToggleSetting extends ModelNode
    implements Selectable2 {
  // State
  // Checks if this setting is selected
  private boolean selected = false;

  // Constructor
  public ToggleSetting(String desc) {
    // Inherited
    super(desc);
  }

  // Interface
  // Retrieves the selection
  public boolean isSelected() {
    return selected;
  }

  // Specifies the selection
  public void setSelected(boolean value) {
    // Marks the node changed only on a real change, so setting the same value leaves the changed
    // flag alone.
    if (selected != value) {
      selected = value;
      setChanged(true);
    }
  }
}
