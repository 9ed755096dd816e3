/*
 * Declares a fetch of the version text for an address; any failure propagates as an exception.
 */
package unnamed;

public interface VersionSource {
  public String fetchVersion(AddressValue address) throws Exception;
}
