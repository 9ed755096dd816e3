package unnamed;

import java.util.Arrays;

/**
 * The protection pairing rules of the terminal: which plug-ins may be paired and how.
 */
public class SlotContainerView extends BaseFrame implements PathRule {
    private static final CommunicationMode[] RADIO_MODES = {
        CommunicationMode.hotStandby, CommunicationMode.spaceDiversity,
        CommunicationMode.frequencyDiversity, CommunicationMode.ringProtection };
    private static final CommunicationMode[] TRIBUTARY_MODES = {
        CommunicationMode.tributaryProtection, CommunicationMode.tributaryAlwaysOn };

    private final SlotContainer slots;

    public SlotContainerView(String name, SlotContainer slots) {
        super(name);
        Assertions2.requireNonNull(slots);
        this.slots = slots;
        addChild(this.slots);
        addDependency(this.slots);
    }

    public boolean isValid(Selectable endpoint) {
        return Arrays.asList(slots.getSlots()).contains(endpoint.getSelected());
    }

    public boolean isCompatible(Selectable source, Selectable target) {
        return isValid(source) && isValid(target)
            && !source.getSelected().equals(target.getSelected())
            && source.getRoot() == target.getRoot();
    }

    public CommunicationMode[] getRoutes(Selectable source, Selectable target) {
        if (!isCompatible(source, target)) {
            return new CommunicationMode[0];
        }
        if (source.getRoot() == CardType.RAC) {
            return (CommunicationMode[]) RADIO_MODES.clone();
        }
        if (source.getRoot() == CardType.DAC || source.getRoot() == CardType.SDH_DAC) {
            return (CommunicationMode[]) TRIBUTARY_MODES.clone();
        }
        return new CommunicationMode[0];
    }

    public boolean canConnect(Selectable source, Selectable target, CommunicationMode relationship) {
        return Arrays.asList(getRoutes(source, target)).contains(relationship);
    }
}
