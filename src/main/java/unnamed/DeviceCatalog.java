package unnamed;

/**
 * Catalog of device connections that also receives alarms.
 */
public interface DeviceCatalog extends AlarmListener {
    /**
     * @return all of the devices
     */
    public Connection[] getDevices();

    /**
     * @param address_ The address of interest
     * @return true if the catalog contains a device with the address
     */
    public boolean containsDevice(String address_);

    public boolean supportsDevice(String d);


}
