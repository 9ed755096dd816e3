package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the terminal's unit type and sets the terminal configuration and its locations (plug-in slots with their ODUs, controller, fans) from it.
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
        int oduCount;
        int fanCount;
        if (unitType.startsWith("INUe")) {
            mode = ConfigSpec.EXTENDED;
            area = ConfigSpec.SECONDARY;
            slotCount = 10;
            oduCount = 10;
            fanCount = 2;
        } else if (unitType.startsWith("IDU")) {
            mode = ConfigSpec.IDU;
            area = ConfigSpec.TERTIARY;
            slotCount = 3;
            oduCount = 1;
            fanCount = 0;
        } else {
            if (!unitType.startsWith("INU")) {
                logChange("Terminal Type", "Unknown (" + unitType + ")", ConfigSpec.STANDARD.getName());
            }
            mode = ConfigSpec.STANDARD;
            area = ConfigSpec.PRIMARY;
            slotCount = 4;
            oduCount = 4;
            fanCount = 1;
        }
        List slots = new ArrayList();
        for (int i = 1; i <= slotCount; i++) {
            slots.add(PhysicalLocation.forLocation(area, Category.SLOT, i));
            if (i <= oduCount) {
                slots.add(PhysicalLocation.forLocation(area, Category.ODU, i));
            }
        }
        slots.add(PhysicalLocation.forLocation(area, Category.CONTROLLER, 1));
        for (int i = 1; i <= fanCount; i++) {
            slots.add(PhysicalLocation.forLocation(area, Category.FAN, i));
        }
        container.setSlots((PhysicalLocation[]) slots.toArray(new PhysicalLocation[slots.size()]));
        container.setMode(mode);
    }
}
