/*
 * Combines device settings and identity with alarm creation and a status tree.
 */
package unnamed;

public interface DeviceHandle extends BaseSettings, Identifiable {
    public AlarmType create(ObjectId id);
    public ItemTreeModel getStatus();
}
