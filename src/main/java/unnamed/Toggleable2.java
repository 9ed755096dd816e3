package unnamed;

/**
 * Switch with a permission check; clear, turnOn and turnOff are declared separately.
 */
public interface Toggleable2 extends BaseSettings, Lifecycle {
  // Retrieves the switch state
  boolean isSelectedNow();

  // Checks if the user may set the switch
  boolean isAllowed();

  // Erases the switch
  void clear();

  // Sets the switch
  void turnOn();

  // Resets the switch
  void turnOff();
}
