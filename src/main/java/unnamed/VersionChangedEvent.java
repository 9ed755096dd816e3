/*
 * Carries the new version number and builds a user message saying the application must be
 * restarted to match newly loaded software.
 */
package unnamed;

import java.util.EventObject;

public class VersionChangedEvent extends EventObject {
  private final String version;
  
  public VersionChangedEvent(Object source, String version) {
    super(source);
    this.version = version;
  }
  
  /**
   * The version string is inserted as is; a null version prints as "null".
   */
  public String getMessage() {
    return "A new version of Eclipse software has been loaded, and Portal must be restarted " +
      "to auto-version with the Eclipse software.  (When Portal is restarted it will auto-version to version " +
      version +
      ")";
  }
}
