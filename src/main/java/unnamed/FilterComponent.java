package unnamed;

public class FilterComponent extends AbstractComponentFactory {

    public FilterComponent(ProtectionRole role, TreeNode2 node, ConfigSpec config, Clock clock, Provider provider,
        Selectable selectable) {
        super(role, node, config, clock, provider, selectable);
    }

    public BaseSettings createNamedConnection(ModelName model, String name) {
        BaseSettings result;
        if (model == ModelName.alarmDefinitionsModel) {
            result = createAlarmDefinitions(name);
        } else if (model == ModelName.alarmSeveritySensor) {
            result = createEventMonitor(name);
        } else if (model == ModelName.npcFaultModel) {
            result = createClockSettings(name);
        } else if (model == ModelName.npcFaultSensor) {
            result = createClockStatus(name);
        } else if (model == ModelName.problemStatusModel) {
            result = new NpcStatusPage(name, (DeviceHandle) getModel(ModelName.alarmModel),
                (ItemListener) getModel(ModelName.alarmStatusSensor),
                (PortService) getModel(ModelName.physicalComponentsModel, ProtectionRole.TERMINAL),
                getSelectable().getSelected());
        } else if (model == ModelName.npcFaultViewModel) {
            result = new ClockSourceStatus(name, (StatusHolder) getModel(ModelName.npcFaultModel),
                (ModeCountItem) getModel(ModelName.npcFaultSensor));
        } else {
            result = createComponent(model, name);
        }
        return result;
    }

    private BaseSettings createAlarmDefinitions(String name) {
        AlarmRegistry2 registry = new AlarmRegistry2(name, getSelectable());
        registry.attach(new NpcAlarmTreeModel(name, registry));
        return registry;
    }

    private BaseSettings createEventMonitor(String name) {
        EventMonitor monitor = new EventMonitor(getClock(), getProvider(), new ObjectId("7.3.1.6"));
        monitor.setRate(4000);
        monitor.setName(name);
        return monitor;
    }

    private BaseSettings createClockSettings(String name) {
        StatusHolder settings = new StatusHolder(name);
        settings.attach(new ManualClockSettings(name, getClock(), getProvider(), settings));
        return settings;
    }

    private BaseSettings createClockStatus(String name) {
        ControllerNode status = new ControllerNode(name, getClock(), getProvider());
        status.setRate(4000);
        return status;
    }
}
