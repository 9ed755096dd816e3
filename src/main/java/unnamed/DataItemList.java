package unnamed;

public abstract class DataItemList extends AbstractSensor implements StatusModel, StatusSensor {
    private LabelSetting[] items = null;

    public DataItemList(String name) {
        super(name);
    }

    public final synchronized void setItems(LabelSetting[] items) {
        Assertions2.requireNonNullElements(items, false);
        this.items = items;
    }

    public synchronized AlarmCondition getCurrentCondition(int row) {
        if (items == null || row >= items.length) {
            return null;
        }
        return items[row].getType();
    }

    public synchronized boolean isAvailable() {
        return items != null;
    }
}
