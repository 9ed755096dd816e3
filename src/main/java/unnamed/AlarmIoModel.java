package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AlarmIoModel extends ModelNode implements SlotMap {
    private final HandlerList capabilities;
    private final List types = new ArrayList();
    private final List conditions = new ArrayList();

    public AlarmIoModel(String name, HandlerList capabilities, StatusSensor statusSensor) {
        super(name);
        Assertions2.requireNonNull(capabilities, statusSensor);
        this.capabilities = capabilities;
        addDependency(capabilities);
        addDependency(statusSensor);
    }

    public void clear() {
        types.clear();
        conditions.clear();
    }

    public void put(SlotKey key, AlarmCondition value) {
        Assertions2.requireNonNull(key, value);
        types.add(key);
        conditions.add(value);
    }

    public SlotKey getKeyAt(int index) {
        return (SlotKey) types.get(index);
    }

    public AlarmCondition getValueAt(int index) {
        return (AlarmCondition) conditions.get(index);
    }

    public int size() {
        return types.size();
    }

    public int getCount() {
        return size();
    }

    public String getPortName(int row) {
        return "Alarm I/O " + (row + 1);
    }

    public ControlMode getMode(int row) {
        return getCurrent(true).getPortType(row) == PortType.OUTPUT ? ControlMode.ENERGIZED : ControlMode.NORMAL;
    }

    public AlarmCondition getActiveCondition(int row) {
        return getValueAt(row);
    }

    public void setActiveCondition(int row, AlarmCondition condition) {
        Assertions2.requireNonNull(condition);
        if (conditions.get(row) != condition) {
            conditions.set(row, condition);
            setChanged(true);
        }
    }

    public PortLayout[] getOptions() {
        return capabilities.getLayouts();
    }

    public PortLayout getDefaultLayout() {
        return getOptions()[0];
    }

    public PortLayout getCurrent(boolean known) {
        Byte[] codes = new Byte[20];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = new Byte(i < size() ? (byte) getKeyAt(i).getCode() : PortType.UNKNOWN.getCode().byteValue());
        }
        PortLayout current = new PortLayout(codes);
        PortLayout[] options = getOptions();
        for (int i = 0; known && i < options.length; i++) {
            if (options[i].equals(current)) {
                return options[i];
            }
        }
        return current;
    }

    public void setSelectedLayout(PortLayout layout) {
        Assertions2.requireNonNull(layout);
        for (int i = 0; i < size(); i++) {
            types.set(i, SlotKey.fromCode(layout.getRawValue(i).intValue()));
        }
        setChanged(true);
    }
}
