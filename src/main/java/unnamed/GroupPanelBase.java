package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the manufacture details (part number, serial number, time in service)
 * of the components of the selected plug-in, one row per location.
 */
public abstract class GroupPanelBase extends AbstractSensor {

    private final Selectable selectable;
    private final List details = new ArrayList();

    public GroupPanelBase(String title, Selectable selectable) {
        super(title);
        Assertions2.requireNonNull(selectable);
        this.selectable = selectable;
    }

    /** The locations whose details are read. */
    public PhysicalLocation[] createRows() {
        return selectable.getCircuits();
    }

    /** Drops the details of the last read. */
    public void prepareRows() {
        details.clear();
    }

    public void updateRow(PhysicalLocation location, String partNumber, String serialNumber, long timeInService) {
        CardType module = selectable.findSlot(location);
        details.add(new ModuleDetails(partNumber, serialNumber, timeInService,
                module != null ? module : selectable.getRoot()));
    }

    public void refreshDisplay() {
        resumeNow();
        fireUpdate();
    }

    public ModuleDetails[] getDetails() {
        return (ModuleDetails[]) details.toArray(new ModuleDetails[details.size()]);
    }
}
