package unnamed;

/**
 * Reads the terminal's unit type and sets the terminal configuration and its slots from it.
 */
public class SlotContainerMonitor extends TerminalOperation {

    private final SlotConfigurable container;

    public SlotContainerMonitor(String name, Clock clock, Provider provider, SlotConfigurable container) {
        super(name, clock, provider);
        Assertions2.requireNonNull(container);
        this.container = container;
    }

    public void request(ColumnSink sink) {
        sink.add(new DisplayStringObject(getInputType(), 340, 0));
    }

    public void onResult(Object[] values) {
        String unitType = ((DisplayStringObject) values[0]).getValue().trim();
        ConfigSpec mode;
        ConfigSpec area;
        int slotCount;
        if (unitType.startsWith("INUe")) {
            mode = ConfigSpec.EXTENDED;
            area = ConfigSpec.SECONDARY;
            slotCount = 10;
        } else if (unitType.startsWith("IDU")) {
            mode = ConfigSpec.IDU;
            area = ConfigSpec.TERTIARY;
            slotCount = 3;
        } else {
            if (!unitType.startsWith("INU")) {
                logChange("Terminal Type", "Unknown (" + unitType + ")", ConfigSpec.STANDARD.getName());
            }
            mode = ConfigSpec.STANDARD;
            area = ConfigSpec.PRIMARY;
            slotCount = 4;
        }
        PhysicalLocation[] slots = new PhysicalLocation[slotCount + 1];
        for (int i = 0; i < slotCount; i++) {
            slots[i] = PhysicalLocation.forLocation(area, Category.SLOT, i + 1);
        }
        slots[slotCount] = PhysicalLocation.forLocation(area, Category.CONTROLLER, 1);
        container.setSlots(slots);
        container.setMode(mode);
    }
}
