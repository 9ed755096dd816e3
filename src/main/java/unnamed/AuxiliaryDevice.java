/*
 * Presents a SlotBank as a device that has only auxiliary ports, taking its title, capacity and
 * port count from the bank's slot count. Every query returns an unknown or zero value until
 * hasListeners2 is true. Each incoming event goes to the base class first and is then announced
 * through fireUpdate.
 */
package unnamed;

public class AuxiliaryDevice extends BaseFrame implements ComponentListModel {
    private final SlotBank owner;

    public AuxiliaryDevice(String name, SlotBank slots) {
        super(name);
        Assertions2.requireNonNull(slots);
        owner = slots;
        addDependency((Identifiable) owner);
    }

    public String getTitle() {
        if (!hasListeners2()) {
            return "Unknown Auxiliary";
        }
        // With 4 slots the title is "4x " followed by the capacity setting's string form.
        return new StringBuffer().append(getCount(ConnectionType.AUXILIARY)).append("x ").append(getCapacitySetting()).toString();
    }

    public CapacitySetting getCapacitySetting() {
        if (!hasListeners2()) {
            return CapacitySetting.unknown;
        }
        return CapacitySetting.auxiliary;
    }

    public ConnectionType[] getConnectionTypes() {
        return new ConnectionType[]{ConnectionType.AUXILIARY};
    }

    public boolean supports(ConnectionType type) {
        Assertions2.requireNonNull(type);
        return type == ConnectionType.AUXILIARY;
    }

    public int getCount(ConnectionType type) {
        Assertions2.requireNonNull(type);
        if (!hasListeners2()) {
            return 0;
        }
        if (type == ConnectionType.AUXILIARY) {
            return owner.getSlotCount();
        }
        return 0;
    }

    public String createName(ConnectionType type, int port) {
        Assertions2.requireNonNull(type);
        // checkPort rejects any type but AUXILIARY before the range check, so a wrong type raises
        // IllegalArgumentException, not IndexOutOfBoundsException.
        checkPort(type);
        // Valid ports run from 1 to the slot count; with 4 slots, both 0 and 5 throw.
        if (port <= 0 || port > getCount(type)) {
            throw new IndexOutOfBoundsException();
        }
        return new StringBuffer().append("Port ").append(port).toString();
    }

    public CommunicationMode[] getModes() {
        return new CommunicationMode[0];
    }

    @Override
    public void onEvent(EventAttributes attributes) {
        super.onEvent(attributes);
        fireUpdate();
    }

    private void checkPort(ConnectionType type) {
        if (!supports(type)) {
            throw new IllegalArgumentException();
        }
    }
}
