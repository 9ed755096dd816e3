/*
 * Declares the callback that SoftwareVersionChecker fires when a fetched version differs from the
 * first.
 */
package unnamed;

import java.util.EventListener;

public interface VersionChangeListener extends EventListener {
  public void versionChanged(VersionChangedEvent e);
}
