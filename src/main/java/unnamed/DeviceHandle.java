package unnamed;

public interface DeviceHandle extends EventSource2, Configurable, Identifiable {
    public AlarmType create(ObjectId id);
    public ItemTreeModel getStatus();
}
