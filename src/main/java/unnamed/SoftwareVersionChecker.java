/*
 * Keeps one shared checker that remembers the first version number fetched and reports later
 * fetches compatible only while they match it. A mismatch latches the changed flag, notifies
 * registered VersionChangeListeners once with the new number, and makes later checks return false
 * without fetching, until addListener clears the flag. Fetch or parse failures return false
 * without latching, and setIgnoreChanges(true) turns every check into true.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public class SoftwareVersionChecker {
  private static SoftwareVersionChecker instance = null;
  /**
   * The anonymous dispatcher casts each listener and event to the version-specific types when an
   * event is fired.
   */
  private ListenerDispatcher listeners = new ListenerDispatcher(VersionChangeListener.class, VersionChangedEvent.class) {

    public void dispatch(EventListener listener, EventObject e) {
      ( (VersionChangeListener)listener).versionChanged( (VersionChangedEvent)e);
    }
  };

  private VersionSource versionSource;

  private boolean ignoreChanges = false;
  private boolean changed;
  private String firstVersion;

  private SoftwareVersionChecker() {
  }

  /**
   * Synchronized lazy creation, so concurrent first calls share one instance.
   */
  public static synchronized SoftwareVersionChecker getInstance() {
    if (instance == null) {
      instance = new SoftwareVersionChecker();
    }

    return instance;
  }

  public void addListener(VersionChangeListener listener) {
    // Adding a listener also clears a latched change, so the next check fetches again and compares
    // against the same first version.
    changed = false;
    listeners.addListener(listener);
  }

  public boolean isVersionCompatible(AddressValue address) {
    log("VersionReader.isSoftwareVersionCompatable ");
    if (ignoreChanges) {
      log("Ignore");
      return true;
    }

    if (changed) {
        log("Changed 2");
      return false;
    }

    String versionNumber = null;
    try {
      String version = getVersionSource().fetchVersion(address);
      VersionUpdater vu = new VersionUpdater(version);
      versionNumber = vu.getVersionNumber();

      // The first successful read becomes the baseline and is reported compatible; the baseline is
      // never replaced afterwards.
      if (firstVersion == null) {
        firstVersion = versionNumber;
          log("First time");
        return true;
      }

      // Example: with a baseline of 2.1, a fetched 2.2 latches changed, fires one event carrying
      // 2.2 and returns false.
      changed = !versionNumber.equals(firstVersion);
      if (changed) {
        fireVersionChanged(versionNumber);
          log("Changed 1");
        return false;
      }
        log("No change");
      return true;
    }
    catch (Exception e) {
        log("Exception " + e.getMessage());
    }

    return false;
  }

    private void log(String msg) {
        // Diagnostic output is disabled.
    }

  private void fireVersionChanged(String versionNumber) {
    listeners.fireEvent(new VersionChangedEvent(this, versionNumber));
  }

  /**
   * While versionSource is null, each call builds a new HttpVersionSource.
   */
  private VersionSource getVersionSource() {
    if (versionSource == null) {
      return new HttpVersionSource();
    }

    return versionSource;
  }

  public void setIgnoreChanges(boolean newValue) {
    ignoreChanges = newValue;
  }
}
