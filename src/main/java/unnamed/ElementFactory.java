/*
 * Builds the settings object for one named model in a slot, choosing a builder by comparing the
 * ModelName against a fixed list and passing any other name to the inherited createComponent. Most
 * builders create a settings object and a binding that gets the clock and provider, then attach
 * the binding back to the settings. Dependent models fetch their inputs through getModel and cast
 * them, so the builders form a chain: capacity feeds channel, channel feeds tributary and
 * bandwidth editor, option feeds port, and port plus status sensor feed both port tables.
 */
package unnamed;

public class ElementFactory extends AbstractComponentFactory {
    public ElementFactory(
            ProtectionRole node,
            TreeNode2 shelf,
            ConfigSpec slot,
            Clock alarmBits,
            Provider nodeList,
            Selectable utilization
    ) {
        // All six collaborators go straight to the base class; the builders below reach them only
        // through inherited getters such as getClock, getProvider, getSelectable and
        // getConnectionFactory.
        super(node, shelf, slot, alarmBits, nodeList, utilization);
    }

    public BaseSettings createNamedConnection(ModelName model, String slot) {
        final BaseSettings result;
        // Names not in this list, such as alarmModel or terminal, fall through to createComponent.
        if (model == ModelName.alarmDefinitionsModel)
            result = createBasicItem(slot);
        else if (model == ModelName.alarmSeveritySensor)
            result = createTimedItem(slot);
        else if (model == ModelName.connectableDetailsModel)
            result = createReferenceItem(slot);
        else if (model == ModelName.ethernetCapacityModel)
            result = createGroupItem(slot);
        else if (model == ModelName.ethernetChannelModel)
            result = createNestedGroup(slot);
        else if (model == ModelName.ethernetChannelViewModel)
            result = createRoutedItem(slot);
        else if (model == ModelName.ethernetVlanModel)
            result = createSlotItem(slot);
        else if (model == ModelName.ethernetOptionModel)
            result = createSequenceItem(slot);
        else if (model == ModelName.ethernetPortFaultStatusViewModel)
            result = createMappedItem(slot);
        else if (model == ModelName.ethernetPortModel)
            result = createSequenceChild(slot);
        else if (model == ModelName.ethernetPortViewModel)
            result = createLinkedItem(slot);
        else if (model == ModelName.ethernetPortStatusSensor)
            result = createCounterItem(slot);
        else if (model == ModelName.problemStatusModel)
            result = createEventItem(slot);
        else if (model == ModelName.sensorsModel)
            result = createDeviceItem(slot);
        else
            result = createComponent(model, slot);
        return result;
    }

    private BaseSettings createBasicItem(String slot) {
        final AlarmRegistry2 alarmDefinitions =
                new AlarmRegistry2(slot, getSelectable());
        final DacEsFaultTree tree =
                new DacEsFaultTree(slot, alarmDefinitions);
        // The registry and its fault tree refer to each other: the tree is built with the registry
        // and then attached back, so the registry is only fully wired after this call.
        alarmDefinitions.attach(tree);
        return alarmDefinitions;
    }

    private BaseSettings createTimedItem(String slot) {
        // The object id is fixed, so every monitor built here watches the same id; only its name
        // differs per slot.
        final ObjectId id = new ObjectId("7.3.1.7");
        final EventMonitor monitor = new EventMonitor(getClock(),
                getProvider(), id);
        // Same rate value as createCounterItem uses.
        monitor.setRate(4000);
        monitor.setName(slot);
        return monitor;
    }

    private BaseSettings createReferenceItem(String slot) {
        // ethernetChannelModel is built by createNestedGroup as a SplitValue; any other type under
        // that name makes this cast throw ClassCastException.
        final SplitValue parentChannel = (SplitValue)
                getModel(ModelName.ethernetChannelModel);
        return new EthernetTributary(slot, parentChannel);
    }

    private BaseSettings createGroupItem(String slot) {
        final LinkModeSetting settings = new LinkModeSetting(slot);
        final GroupBinding source = new GroupBinding(slot, getClock(),
                getProvider(), settings);
        // Attaching after both exist closes the loop: the binding received the settings at
        // construction, and the settings now learn of the binding.
        settings.attach(source);
        return settings;
    }

    private BaseSettings createNestedGroup(String slot) {
        // Needs the capacity model, which createGroupItem returns as a LinkModeSetting; the new
        // group takes it as its parent.
        final LinkModeSetting parentGroup = (LinkModeSetting)
                getModel(ModelName.ethernetCapacityModel);
        final SplitValue group = new SplitValue(slot,
                parentGroup);
        final NestedGroupBinding source =
                new NestedGroupBinding(slot, getClock(), getProvider(), group);
        group.attach(source);
        return group;
    }

    private BaseSettings createRoutedItem(String slot) {
        final SplitValue channel = (SplitValue)
                getModel(ModelName.ethernetChannelModel);
        // Looked up with an explicit TERMINAL role, unlike the single-argument getModel calls.
        final ChoiceNode channelType = (ChoiceNode)
                getModel(ModelName.circuitTypeModel, ProtectionRole.TERMINAL);
        return new LinkBandwidthEditor(slot, channel, channelType);
    }

    private BaseSettings createSequenceItem(String slot) {
        final ToggleSetting sequenceHolder = new ToggleSetting(slot);
        final AddressLearningOption source =
                new AddressLearningOption(slot, getClock(), getProvider(),
                        sequenceHolder);
        sequenceHolder.attach(source);
        return sequenceHolder;
    }

    private BaseSettings createSequenceChild(String slot) {
        // The option model must resolve to the ToggleSetting that createSequenceItem returns, or
        // this cast fails.
        final ToggleSetting sequence = (ToggleSetting)
                getModel(ModelName.ethernetOptionModel);
        final TributaryPortModel port = new TributaryPortModel(slot,
                sequence);
        final SequenceChildBinding source =
                new SequenceChildBinding(slot, getClock(), getProvider(), port);
        port.attach(source);
        return port;
    }

    private BaseSettings createCounterItem(String slot) {
        final PortStatsModel statsModel = new PortStatsModel(slot, getClock(),
                getProvider());
        // No name is set here, unlike the monitor in createTimedItem.
        statsModel.setRate(4000);
        return statsModel;
    }

    private BaseSettings createLinkedItem(String slot) {
        // Both port table builders take the same two inputs and differ only in the class created;
        // the status sensor must resolve to an ArrayBackedFeature and the port model to the
        // TributaryPortModel from createSequenceChild.
        final ArrayBackedFeature counters = (ArrayBackedFeature)
                getModel(ModelName.ethernetPortStatusSensor);
        final TributaryPortModel tributaries = (TributaryPortModel)
                getModel(ModelName.ethernetPortModel);
        return new PortTableModel(slot, counters, tributaries);
    }

    private BaseSettings createMappedItem(String slot) {
        final ArrayBackedFeature counters = (ArrayBackedFeature)
                getModel(ModelName.ethernetPortStatusSensor);
        final TributaryPortModel tributaries = (TributaryPortModel)
                getModel(ModelName.ethernetPortModel);
        return new PortTableView(slot, counters, tributaries);
    }

    private BaseSettings createSlotItem(String slot) {
        final VlanPortNode port = new VlanPortNode(slot);
        final SlotBinding source = new SlotBinding(slot, getClock(), getProvider(), port);
        port.attach(source);
        return port;
    }

    private BaseSettings createEventItem(String slot) {
        final DeviceHandle controller = (DeviceHandle)
                getModel(ModelName.alarmModel);
        final ItemListener shelfEntries = (ItemListener)
                getModel(ModelName.alarmStatusSensor);
        final PortService portList = (PortService)
                getModel(ModelName.physicalComponentsModel, ProtectionRole.TERMINAL);
        // The current selection is read once, when the node is built.
        final PhysicalLocation location = getSelectable().getSelected();
        return new PortMetricsNode(slot, controller, shelfEntries, portList, location);
    }

    private BaseSettings createDeviceItem(String slot) {
        final TerminalFrame frame = (TerminalFrame)
                getModel(ModelName.terminal, ProtectionRole.TERMINAL);
        // Takes the connection factory instead of the clock and provider, plus the terminal frame
        // looked up under the TERMINAL role.
        return new SensorRegistry(slot, getConnectionFactory(), frame);
    }
}
