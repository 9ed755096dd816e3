/*
 * Builds alarm IO and auxiliary port models by model name, using one private builder for each
 * recognised name and passing every other name to createComponent. Many builders fetch the models
 * they depend on through getModel, some with ProtectionRole.MATCH_ANY or TERMINAL; for example,
 * the alarm IO view is built from the alarm IO model and its status sensor. Under
 * ConfigSpec.EXTENDED, several builders pick another class, flag or base id. Models that talk to
 * the device usually get an operation attached that shares their name, clock and provider.
 */
package unnamed;

public class ComponentFactory6 extends AbstractComponentFactory {
    private static final ObjectId[] primaryIds = new ObjectId[]{new ObjectId("7.3.1.5.1.1.1"), new ObjectId("7.3.1.5.1.1.2"), new ObjectId("7.3.1.5.1.1.3"), new ObjectId("7.3.1.5.1.1.4"), new ObjectId("7.3.1.5.1.1.5"), new ObjectId("7.3.1.5.1.1.6")};
    private static final ObjectId[] secondaryIds = new ObjectId[]{new ObjectId("7.4.1.5.1.1.1"), new ObjectId("7.4.1.5.1.1.2")};

    public ComponentFactory6(ProtectionRole protectionRole, TreeNode2 treeNode, ConfigSpec configSpec, Clock clock, Provider provider, Selectable selectable) {
        super(protectionRole, treeNode, configSpec, clock, provider, selectable);
    }

    @Override
    public BaseSettings createNamedConnection(ModelName modelName, String name) {
        BaseSettings component = null;
        // The chain compares with ==, so a branch matches only that same ModelName instance; a
        // name that matches no branch goes to createComponent.
        if (modelName == ModelName.alarmDefinitionsModel) {
            component = createPort(name);
        } else if (modelName == ModelName.alarmIoModel) {
            component = createBridge(name);
        } else if (modelName == ModelName.alarmIoPortCapabilityModel) {
            component = createSwitch(name);
        } else if (modelName == ModelName.alarmIoStatusSensor) {
            component = createLink(name);
        } else if (modelName == ModelName.alarmIoViewModel) {
            component = createRoute(name);
        } else if (modelName == ModelName.alarmSeveritySensor) {
            component = createNode(name);
        } else if (modelName == ModelName.auxPortAsyncCapabilityModel) {
            component = createTimer(name);
        } else if (modelName == ModelName.auxPortDiagnosticsModel) {
            component = createCounter2(name);
        } else if (modelName == ModelName.auxPortDiagnosticsViewModel) {
            component = createGateway(name);
        } else if (modelName == ModelName.auxPortModel) {
            component = createLoop(name);
        } else if (modelName == ModelName.auxPortNumberOfPortsModel) {
            component = createPoller(name);
        } else if (modelName == ModelName.auxPortFunctionModel) {
            component = createSource(name);
        } else if (modelName == ModelName.auxPortViewModel) {
            component = createSink(name);
        } else if (modelName == ModelName.auxPortStatusModel) {
            component = createRelay(name);
        } else if (modelName == ModelName.connectableDetailsModel) {
            component = createMonitor(name);
        } else if (modelName == ModelName.problemStatusModel) {
            component = createProbe(name);
        } else {
            component = createComponent(modelName, name);
        }
        return component;
    }

    /**
     * Alarm definitions: the registry is returned with an item attached, AuxAlarmCatalog under
     * EXTENDED and AlarmDefinitions otherwise.
     */
    private BaseSettings createPort(String name) {
        AlarmRegistry2 registry = new AlarmRegistry2(name, getSelectable());
        StatusItem item = null;
        if (getConfiguration() == ConfigSpec.EXTENDED) {
            item = new AuxAlarmCatalog(name, registry);
        } else {
            item = new AlarmDefinitions(name, registry);
        }
        // Attaching before returning means the caller always gets a registry already wired to its
        // item.
        registry.attach(item);
        return registry;
    }

    /**
     * Builds the alarm IO model from the port capability and status sensor models. The attached
     * AlarmUpdater uses that same model as its SlotMap, so the updater fills the model directly.
     */
    private BaseSettings createBridge(String name) {
        HandlerList portCapabilities = (HandlerList)this.getModel(ModelName.alarmIoPortCapabilityModel);
        StatusSensor statusSensor = (StatusSensor)this.getModel(ModelName.alarmIoStatusSensor);
        AlarmIoModel alarmIo = new AlarmIoModel(name, portCapabilities, statusSensor);
        alarmIo.attach(new AlarmUpdater(name, this.getClock(), this.getProvider(), alarmIo));
        return alarmIo;
    }

    private BaseSettings createSwitch(String name) {
        HandlerList handlers = new HandlerList(name);
        // The port capability list gets a ByteSequenceHandler that works on the same list.
        handlers.attach(new ByteSequenceHandler(name, this.getClock(), this.getProvider(), handlers));
        return handlers;
    }

    private BaseSettings createLink(String name) {
        // The status sensor is a ResultTable with rate 4000, the same rate createNode gives the
        // severity monitor.
        ResultTable table = new ResultTable(name, this.getClock(), this.getProvider());
        table.setRate(4000);
        return table;
    }

    private BaseSettings createRoute(String name) {
        // The view reuses the alarm IO status sensor, cast here to DataItemList, together with the
        // alarm IO model.
        DataItemList statusItems = (DataItemList)this.getModel(ModelName.alarmIoStatusSensor);
        AlarmIoModel alarmIo = (AlarmIoModel)this.getModel(ModelName.alarmIoModel);
        return new PortTablePanel(name, alarmIo, statusItems);
    }

    private BaseSettings createNode(String name) {
        ObjectId baseId;
        if (this.getConfiguration() == ConfigSpec.EXTENDED) {
            baseId = new ObjectId("7.4.1.5");
        } else {
            baseId = new ObjectId("7.3.1.5");
        }
        EventMonitor monitor = new EventMonitor(this.getClock(), this.getProvider(), baseId);
        monitor.setRate(4000);
        monitor.setName(name);
        return monitor;
    }

    /**
     * Async capability list with an AsyncChannelEditor attached that edits the same list.
     */
    private BaseSettings createTimer(String name) {
        AuxCapacityList capacities = new AuxCapacityList(name);
        capacities.attach(new AsyncChannelEditor(name, this.getClock(), this.getProvider(), capacities));
        return capacities;
    }

    /**
     * Diagnostics rows with a RowStateUpdater attached that updates the same list.
     */
    private BaseSettings createCounter2(String name) {
        RowStateList rowStates = new RowStateList(name);
        rowStates.attach(new RowStateUpdater(name, this.getClock(), this.getProvider(), rowStates));
        return rowStates;
    }

    /**
     * The diagnostics view combines the aux port model, the diagnostics rows and the status
     * monitor.
     */
    private BaseSettings createGateway(String name) {
        PortSettingsModel portSettingsModel = (PortSettingsModel)this.getModel(ModelName.auxPortModel);
        RowStateList rowStates = (RowStateList)this.getModel(ModelName.auxPortDiagnosticsModel);
        AbstractAlarmMonitor alarmMonitor = (AbstractAlarmMonitor)this.getModel(ModelName.auxPortStatusModel);
        return new GatewayModel(name, portSettingsModel, rowStates, alarmMonitor);
    }

    /**
     * The aux port model depends on the async capability and function models, both fetched with
     * MATCH_ANY, and gets a PortSettingsHandler attached.
     */
    private BaseSettings createLoop(String name) {
        AuxCapacityList capacities = (AuxCapacityList)this.getModel(ModelName.auxPortAsyncCapabilityModel, ProtectionRole.MATCH_ANY);
        ArrayParameterHolder parameters = (ArrayParameterHolder)this.getModel(ModelName.auxPortFunctionModel, ProtectionRole.MATCH_ANY);
        PortSettingsModel portSettingsModel = new PortSettingsModel(name, capacities, parameters);
        portSettingsModel.attach(new PortSettingsHandler(name, this.getClock(), this.getProvider(), portSettingsModel));
        return portSettingsModel;
    }

    /**
     * Port count model: a SlotBank over the async capabilities with an IndexedOperation attached;
     * createMonitor fetches it later to build the AuxiliaryDevice.
     */
    private BaseSettings createPoller(String name) {
        AuxCapacityList capacities = (AuxCapacityList)this.getModel(ModelName.auxPortAsyncCapabilityModel, ProtectionRole.MATCH_ANY);
        SlotBank slotBank = new SlotBank(name, capacities);
        slotBank.attach(new IndexedOperation(name, this.getClock(), this.getProvider(), slotBank));
        return slotBank;
    }

    /**
     * The function model is given the name of the selected object's source value and the circuit
     * table.
     */
    private BaseSettings createSource(String name) {
        TagTable circuit = (TagTable)this.getModel(ModelName.auxPortFunctionCircuitModel, ProtectionRole.MATCH_ANY);
        String sourceValue = this.getSelectable().getSourceValue().getName();
        return new ArrayParameterHolder(name, sourceValue, circuit);
    }

    private BaseSettings createSink(String name) {
        // The aux port model is fetched with MATCH_ANY here, but the status monitor is fetched
        // without a role.
        PortSettingsModel portSettingsModel = (PortSettingsModel)this.getModel(ModelName.auxPortModel, ProtectionRole.MATCH_ANY);
        AbstractAlarmMonitor alarmMonitor = (AbstractAlarmMonitor)this.getModel(ModelName.auxPortStatusModel);
        return new SinkModel(name, portSettingsModel, alarmMonitor);
    }

    /**
     * Status model: an OidBuilder over the alarm model and the alarm status sensor, with the
     * enhanced flag set only under EXTENDED.
     */
    private BaseSettings createRelay(String name) {
        boolean enhanced = false;
        DeviceHandle device = (DeviceHandle)this.getModel(ModelName.alarmModel);
        ItemListener statusListener = (ItemListener)this.getModel(ModelName.alarmStatusSensor);
        // These checks run only when assertions are enabled; without them, null models pass
        // straight to the OidBuilder constructor.
        assert (device != null);
        assert (statusListener != null);
        if (this.getConfiguration() == ConfigSpec.EXTENDED) {
            enhanced = true;
        }
        return new OidBuilder(name, device, statusListener, enhanced);
    }

    private BaseSettings createMonitor(String name) {
        // Connectable details wrap the port count SlotBank in an AuxiliaryDevice, which reports
        // that bank's slot count.
        SlotBank slotBank = (SlotBank)this.getModel(ModelName.auxPortNumberOfPortsModel, ProtectionRole.MATCH_ANY);
        return new AuxiliaryDevice(name, slotBank);
    }

    /**
     * Problem status page: ProtectionSettings under EXTENDED, AuxAlarmNode otherwise. Both get the
     * alarm model, the status sensor, the physical components model fetched with TERMINAL, and the
     * currently selected location.
     */
    private BaseSettings createProbe(String name) {
        BaseStatusPage page = null;
        DeviceHandle device = (DeviceHandle)this.getModel(ModelName.alarmModel);
        ItemListener statusListener = (ItemListener)this.getModel(ModelName.alarmStatusSensor);
        PortService portService = (PortService)this.getModel(ModelName.physicalComponentsModel, ProtectionRole.TERMINAL);
        PhysicalLocation location = this.getSelectable().getSelected();
        if (this.getConfiguration() == ConfigSpec.EXTENDED) {
            page = new ProtectionSettings(name, device, statusListener, portService, location);
        } else {
            page = new AuxAlarmNode(name, device, statusListener, portService, location);
        }
        return page;
    }
}
