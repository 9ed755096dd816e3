package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one LocationState per PhysicalLocation. Any change sets dirty until consumeDirty reads and
 * clears it.
 */
public class LocationRegistry {
  // Attributes
  private final boolean enabled;

  // Location states
  private final Map states = new HashMap();

  // Has anything been modified?
  private boolean dirty = false;

  // Constructors
  // Constructs the registry
  public LocationRegistry() {
    // Check if enabled
    enabled = !OduReadyState.isAlwaysReady();
  }

  // Sets the locations
  public void setLocations(PhysicalLocation[] locations) {
    // Validate
    Assertions2.requireNonNullElements(locations, false);

    // Restore the locations
    Set oldLocations = states.keySet();
    // oldLocations is the live key view of states, so retainAll below removes states for locations
    // no longer listed. States of kept locations survive unchanged.
    Set newLocations = new HashSet(Arrays.asList(locations));

    // Compare
    markDirty(!oldLocations.equals(newLocations));

    // Remove different locations
    oldLocations.retainAll(newLocations);
    // Now only locations without a state are left, and each gets a fresh LocationState. Duplicates
    // in the input collapse in the set.
    newLocations.removeAll(oldLocations);

    // Add
    for (Iterator i = newLocations.iterator(); i.hasNext();) {
      // Get the location
      PhysicalLocation key = (PhysicalLocation) i.next();

      // Insert item
      states.put(key, new LocationState(this,
          null));
    }
  }

  // Marks the location as dirty
  private void markDirty(boolean yes) {
    // Check
    if (!yes) return;

    // Indicate
    dirty = true;
  }

  // Retrieves the locations
  public PhysicalLocation[] getLocations() {
    // Create the locations
    List items = new ArrayList(states.keySet());
    // Sorting needs PhysicalLocation to be Comparable, otherwise it throws ClassCastException.
    Collections.sort(items);

    // Convert
    return (PhysicalLocation[]) items.toArray(
        new PhysicalLocation[items.size()]);
  }

  // Accessors
  // Retrieves the actual value of the position
  public Definition getValueOf(PhysicalLocation p) {
    // Holds null for locations that had no match in the last updateCurrent array. Matching is by
    // identity of getSettings() against the key.
    return stateOf(p).getCurrent();
  }

  // Retrieves the state of a location
  private LocationState stateOf(PhysicalLocation location) {
    // Validate
    Assertions2.requireNonNull(location);

    // Get the reference
    LocationState retVal =
        (LocationState) states.get(location);
    // Every per-location accessor goes through here, so locations must first be registered by
    // setLocations.
    if (retVal == null)
      throw new IllegalArgumentException(
          "Unknown location " + location);
    return retVal;
  }

  // Attempts to update the current value at a location
  public void updateCurrent(Definition[] ios) {
    // Validate
    Assertions2.requireNonNullElements(ios, false);

    // Iterate in the registry
    for (Iterator i = states.keySet().iterator(); i.hasNext();) {
      // Get key
      PhysicalLocation key = (PhysicalLocation) i.next();

      // Find the definition
      Definition definition = findDefinition(ios, key);

      // Update
      markDirty(stateOf(key).setCurrent(definition));
    }
  }

  // Finds a definition
  private Definition findDefinition(Definition[] ioms, PhysicalLocation key) {
    // Find it
    for (int x = 0; x < ioms.length; x++)
      if (ioms[x].getSettings() == key)
        return ioms[x];

    // Not found
    return null;
  }

  // Retrieves the expected definition
  public Definition getOther(PhysicalLocation device) {
    // Holds null for locations that had no match in the last updateTarget array.
    return stateOf(device).getTarget();
  }

  // Updates the expected definitions
  public void updateTarget(Definition[] devices) {
    // Iterate
    for (Iterator i = states.keySet().iterator(); i.hasNext();) {
      // Get the device
      PhysicalLocation p = (PhysicalLocation) i.next();

      // Find the current device
      Definition item = findDefinition(devices, p);

      // Update
      markDirty(stateOf(p).setTarget(item));
    }
  }

  /**
   * Same value as getValueOf: the state's current definition.
   */
  public Definition getLast(PhysicalLocation location) {
    return stateOf(location).getValue();
  }

  // Checks whether a position is flagged
  public boolean isFlagged(PhysicalLocation p) {
    return stateOf(p).isValid();
  }

  // Checks if the current definition matches the expected
  public boolean isReady(PhysicalLocation p) {
    return stateOf(p).isMatching();
  }

  // Updates the state of the specified location and
  // its peer, if possible
  public void updateLocation(PhysicalLocation p) {
    // Get the peer
    PhysicalLocation l = p.opposite();
    // The peer, when present, is updated before the location itself. It must also be registered,
    // or stateOf throws.
    if (l != null) applyTarget(l);

    // Inform the location
    applyTarget(p);
  }

  // Applies the target value to the current value
  private void applyTarget(PhysicalLocation p) {
    // Inform
    markDirty(stateOf(p).applyTarget());
  }

  /**
   * Marks dirty only if the flagged result changes, not merely because allowed changed.
   */
  public void setFlag(PhysicalLocation device, boolean flag) {
    // Update
    markDirty(stateOf(device).setAllowed(flag));
  }

  /**
   * Read and reset: a second call returns false until another change.
   */
  public boolean consumeDirty() {
    // Check
    boolean retVal = dirty;
    dirty = false;
    return retVal;
  }

  /**
   * Read by LocationState. The value is fixed at construction from OduReadyState.isAlwaysReady.
   */
  public static boolean isEnabledFor(LocationRegistry l) {
    return l.enabled;
  }
}
