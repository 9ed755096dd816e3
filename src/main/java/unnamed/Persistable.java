package unnamed;

/**
 * A setting kept as one text value.
 */
public interface Persistable {
    String getLicenseKey();

    void setLicenseKey(String key);
}
