package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents the inventory node for the plug-in slots of a node.
 * Errors in the plug-in attributes are not fatal.
 */
public class PluginSlotNode extends TerminalOperation implements Provider2 {
    /** The slot collection to write to */
    private final ComponentVisitor slots;

    /** Temporary list of component slot modification data. */
    private final List components = new ArrayList();

    /** Component mapper to use to translate component IDs back to items. */
    private OptionSetFactory mapper;

    /** The current slot for write requests. */
    private int index;

    /** The plug-in slots in the system for write requests */
    private final List plugInSlots = new ArrayList();

    /**
     * Creates an inventory node for plug-in slots.
     * 
     * @param slots
     *            the corresponding slot 'folder' node.
     * @param provider
     *            the end point used to pass data off to the system.
     */
    public PluginSlotNode(String sCaption, Clock clock, Provider provider,
            ComponentVisitor slots, Catalog factory) {
        super(sCaption, clock, provider);
        // Both the slot folder and the catalog must be non-null.
        Assertions2.requireNonNull(slots, factory);
        this.slots = slots;
        mapper = new OptionSetFactory(factory);
    }

    // implements Provider2
    public Definition resolve(PhysicalLocation node,
                                    ObjectId type) {
        return mapper.resolve(node, type);
    }

    /** Handles the refresh request for this node. */
    public void request(ColumnSink request) {
        // The component list is reloaded before the header read goes out, so read results are
        // added to a fresh list.
        setStage(2);
        reloadComponents();
        writeHeader(request);
    }

    /** Writes the status parameters to a request list. */
    public void retry(ColumnSink request) {
        // A retry only repeats the header and keeps the components gathered so far.
        writeHeader(request);
    }

    private void writeHeader(ColumnSink request) {
        request.add(new IntegerValue(getInputType(),
                303, 0));
    }

    /** Stores the results of the last request. */
    public void onResult(Object[] data) {
        // data[0] is used both as a DataRecord for the instance and as an IntegerValue for the
        // type code.
        int instance = ((DataRecord) data[0]).getPayload()
            .getIntValue();
        IntegerValue curTypeIndex = (IntegerValue) data[0];
        CardType plugInType;
        try {
            Priority prio = Priority.fromValue(curTypeIndex
                    .getValue());
            // NONE maps to a null plug-in type. An unrecognised code also ends up as null, but it
            // records a correction first.
            if (prio != Priority.NONE) {
                plugInType = CardType.fromRole(prio);
            } else {
                plugInType = null;
            }
        } catch (Exception e) {
            plugInType = null;
            addCorrection("Unsupported plug-in type ("
                + curTypeIndex.getValue() + ") found at position "
                + instance + ". This plug-in is being ignored.");
        }
        // A failure while mapping one slot is swallowed. That slot contributes nothing, and later
        // results are still processed.
        try {
            addComponents(instance, plugInType);
        } catch (Exception e) {
            // here, just ignore it
        }
    }

    /** Adds (slot) components to the internal list. */
    private void addComponents(int inst, CardType plugInType) {
        Definition items[] = mapper.itemsForPart(slots.getContext(),
                plugInType, inst);
        components.addAll(Arrays.asList(items));
    }

    /** Finishes the node/operation. */
    public void finish() {
        // Collected components are applied to the slot folder before fail() is called.
        applyComponents();
        fail();
    }

    /** Handles the write request for this node. */
    public void write(ColumnSink request) {
        // IDU contexts never write slot configuration. The operation ends at once; the assertion
        // only trips when assertions are enabled.
        if (slots.getContext() == ConfigSpec.IDU) {
            assert false : "Shouldn't do writes for an IDU, as the slot config should never change!";
            fail();
            return;
        }

        // Get all the slots for plug ins
        plugInSlots.clear();
        // This local array hides the field, so the folder is reached through this.slots below.
        PhysicalLocation slots[] = this.slots.getPorts();
        for (int count = 0; count < slots.length; ++count) {
            // Only PLUG_IN and PLUG_IN_ODU locations are written, and they are written in port
            // order.
            if (slots[count].getType() == Category.PLUG_IN
                || slots[count].getType() == Category.PLUG_IN_ODU)
                plugInSlots.add(slots[count]);
        }

        // Do the first write
        index = 1;
        // The index is 1-based, and writeSlot reads list position index - 1. writeNext advances it
        // by one per call.
        writeSlot(request);
    }

    /** Handles the write request for this node. */
    public void writeNext(ColumnSink request) {
        ++index;
        writeSlot(request);
    }

    /** Writes the slot types to a request list. */
    private void writeSlot(ColumnSink request) {
        // Going past the last slot ends the operation. With no plug-in slots at all, the first
        // write ends it immediately.
        if (index > plugInSlots.size()) {
            fail();
            return;
        }

        PhysicalLocation currentSlot;
        try {
            currentSlot = (PhysicalLocation) plugInSlots.get(index - 1);
        } catch (Exception e) {
            assert false;
            fail();
            return;
        }

        int slotValue;
        try {
            // A slot that cannot be interpreted aborts the whole write, not just that slot.
            slotValue = slotValue(currentSlot);
        } catch (Exception e) {
            addFailures(new String[] {
                            "Software failure:",
                            "Plug-in location " + currentSlot.getLabel()
                                + " is not supported.", "Cannot interpret the settings." });
            fail();
            return;
        }

        int position;
        try {
            position = OptionSetFactory.toIndex(currentSlot);
        } catch (Exception e) {
            addFailures(new String[] {
                            "Software failure:",
                            "Plug-in location " + currentSlot.getLabel()
                                + " is not supported.", "Cannot interpret the settings." });
            fail();
            return;
        }

        // The attribute instance is the slot position from toIndex, and its value is the role code
        // from slotValue.
        IntegerValue numAttr = new IntegerValue(getOutputType(),
                303, position);
        numAttr.init(slotValue);
        request.add(numAttr);
    }

    /**
     * Reloads the internal list of components (not the actual slots
     * themselves).
     */
    private void reloadComponents() {
        components.clear();
        // The list is replaced with every item the mapper gives for the folder's context.
        components.addAll(Arrays.asList(mapper.itemsFor(slots.getContext())));
    }

    /**
     * Returns the value of the slot, from which you would expect to see the
     * same value when it is read.
     */
    private int slotValue(PhysicalLocation slot) {
        Definition comp = slots.getPortStatus(slot);
        // A slot with no component writes 0.
        return (comp == null) ? 0
               : comp.getDefinition().toRole().getCode();
    }

    /** Applies the current list of components to the slot folder. */
    private void applyComponents() {
        Definition results[] = (Definition[]) components
            .toArray(new Definition[components.size()]);
        slots.setComponents(results);
    }
}
