package unnamed;

/**
 * A position is flagged when a current value exists and it either differs from the target or, when
 * the registry is enabled, is not allowed.
 */
public class LocationState {
  // Attributes
  // Current value
  private Definition current;

  // Target value
  private Definition target;

  // Is the value allowed?
  private boolean allowed;

  // Is this position flagged?
  private boolean valid;

  // The registry
  private final LocationRegistry owner;

  // Constructors
  // Constructs the position state
  private LocationState(LocationRegistry registry) {
    // Initialize
    owner = registry;
    // A new state is unflagged and allowed.
    current = null;
    target = null;
    allowed = true;
    valid = false;
  }

  // Accessors
  // Retrieves the current value
  public Definition getCurrent() {
    return current;
  }

  // Attempts to update the current element
  public boolean setCurrent(Definition current) {
    // Update
    boolean retVal = !Assertions2.equalsNullSafe(this.current, current);
    // Returns whether the value changed. The flag is recomputed, but a flag change alone is not
    // reported.
    this.current = current;

    // Inform
    updateValid();

    // Return if there has been a modification
    return retVal;
  }

  // Retrieves the expected definition
  public Definition getTarget() {
    return target;
  }

  // Establishes the target
  public boolean setTarget(Definition target) {
    // Update
    boolean retVal = !Assertions2.equalsNullSafe(
        this.target, target);
    // Same rule as setCurrent: only a change of target is reported.
    this.target = target;

    // Inform
    updateValid();

    // Return
    return retVal;
  }

  // Retrieves the value of this state
  public Definition getValue() {
    return current;
  }

  // Checks whether the current state is flagged
  public boolean isValid() {
    return valid;
  }

  // Updates whether the position is flagged
  private boolean updateValid() {
    // Check
    boolean newValid = hasCurrent() && !matchesAllowed();
    // For example, current set and target null gives a mismatch, so the position is flagged. A
    // null current is never flagged.
    boolean oldValid = valid;

    // Update
    valid = newValid;

    // Return if changed
    return oldValid != newValid;
  }

  // Checks if this item has a current value
  private boolean hasCurrent() {
    return current != null;
  }

  // Checks if the current value matches the allowed value
  private boolean matchesAllowed() {
    // Check
    if (LocationRegistry.isEnabledFor(owner))
      return isMatching() && allowed;

    // Check
    return isMatching();
  }

  // Checks if the current item equals the target item
  public boolean isMatching() {
    // Compare
    return Assertions2.equalsNullSafe(current, target);
  }

  // Updates the current value to the target value
  public boolean applyTarget() {
    // Update
    return setCurrent(target);
  }

  // Specifies whether the state is allowed
  public boolean setAllowed(boolean x) {
    // Update
    allowed = x;

    // Update
    return updateValid();
  }

  /**
   * The token is not read; this is the public way into the private constructor.
   */
  public LocationState(LocationRegistry registry, LocationStateToken token) {
    this(registry);
  }
}
