package unnamed;

/**
 * A base class for a controller which creates connections.
 */
public class ComponentFactory5 implements Controller {
    private ProtectionRole endpoint;
    private final TreeNode2 connectionFactory;
    private final ConfigSpec routing;
    private final Provider policy;
    private final Clock routeTable;
    private final Selectable timer;

    public ComponentFactory5(ProtectionRole endpoint, TreeNode2 connectionFactory, ConfigSpec routing,
        Clock routeTable, Provider policy, Selectable timer) {
        Assertions2.requireNonNull(new Object[] { endpoint, connectionFactory, routing, routeTable, policy });
        this.endpoint = endpoint;

        this.connectionFactory = connectionFactory;
        this.routing = routing;
        this.policy = policy;
        this.routeTable = routeTable;
        this.timer = timer;
    }

    public TreeNode2 getConnectionFactory() {
        return connectionFactory;
    }

    public final void start() {
        onStart();
    }

    public void onStart() {
    }

    public final BaseSettings settingsFor(ModelName screen) {
        return createNamedConnection(screen, describe(screen));
    }

    public BaseSettings createNamedConnection(ModelName screen, String name) {
        BaseSettings protection = createProtectionModel(screen, name);
        if (protection != null) {
            return protection;
        }
        if (screen == ModelName.linkSynchroniserModel) {
            return new ConfigConsistencyChecker(name, (ConfigurableInterface) getSelectable());
        }
        if (screen == ModelName.logicalComponentInfoModel) {
            return getSelectable();
        }
        return null;
    }

    /** The models of a link's protection: its pair's state, the online paths and the plug-in page's views. */
    private BaseSettings createProtectionModel(ModelName screen, String name) {
        if (screen == ModelName.protectionInfoModel) {
            return new CardStatusLoader(name, (ProtectionPairModel) getModel(ModelName.protectionModel,
                ProtectionRole.TERMINAL), (ConfigurableInterface) getSelectable());
        }
        if (screen == ModelName.protectionDiagnosticsStatusSensor) {
            return new ModuleSettingsPage(name, (CardStatusLoader) getModel(ModelName.protectionInfoModel), getClock(),
                getProvider());
        }
        if (screen == ModelName.protectionPluginViewModel) {
            return new ProtectedRadioPanel(name, (CardStatusLoader) getModel(ModelName.protectionInfoModel),
                (ClockStatusNode) getModel(ModelName.protectionDiagnosticsStatusSensor),
                (CircuitView) getModel(ModelName.logicalComponentsModel, ProtectionRole.TERMINAL),
                (JobDispatcher) getModel(ModelName.terminal, ProtectionRole.TERMINAL), (MuxConfigurable) getSelectable());
        }
        if (screen == ModelName.protectionDiagnosticsModel) {
            SensorThreshold locks = new SensorThreshold(name, (CardStatusLoader) getModel(ModelName.protectionInfoModel));
            locks.attach(new OnlineParameters(name, getClock(), getProvider(), locks));
            return locks;
        }
        if (screen == ModelName.protectionDiagnosticsViewModel) {
            return new ProtectionSwitchModel(name, (SensorThreshold) getModel(ModelName.protectionDiagnosticsModel),
                (ClockStatusNode) getModel(ModelName.protectionDiagnosticsStatusSensor),
                (ConfigurableInterface) getSelectable());
        }
        if (screen == ModelName.protectionViewModel) {
            return new ProtectionPathModel(name, (ProtectionPairModel) getModel(ModelName.protectionModel,
                ProtectionRole.TERMINAL), (ConfigurableInterface) getSelectable());
        }
        if (screen == ModelName.protectedDacSmxPluginViewModel) {
            return new RedundantTableModel(name,
                (ComboModelProvider) getModel(ModelName.tributaryViewModel, ProtectionRole.LOCAL_PRIMARY),
                (ComboModelProvider) getModel(ModelName.tributaryViewModel, ProtectionRole.LOCAL_SECONDARY),
                (ComboBoxProvider2) getModel(ModelName.busTributaryViewModel, ProtectionRole.LOCAL_PRIMARY),
                (ComboBoxProvider2) getModel(ModelName.busTributaryViewModel, ProtectionRole.LOCAL_SECONDARY),
                (TributaryModel) getModel(ModelName.stmMuxModel, ProtectionRole.LOCAL_PRIMARY),
                (TributaryModel) getModel(ModelName.stmMuxModel, ProtectionRole.LOCAL_SECONDARY));
        }
        if (screen == ModelName.tributaryProtectionViewModel) {
            return new TributaryTableModel(name, (ConfigurableRecord) getModel(ModelName.circuitTypeModel,
                ProtectionRole.TERMINAL), (ConfigurableInterface) getSelectable(),
                (ConnectionSettings) getModel(ModelName.tributaryModel, ProtectionRole.LOCAL_PRIMARY),
                (ComponentContainer3) getModel(ModelName.tributaryStatusModel, ProtectionRole.LOCAL_PRIMARY),
                (ConnectionSettings) getModel(ModelName.tributaryModel, ProtectionRole.LOCAL_SECONDARY),
                (ComponentContainer3) getModel(ModelName.tributaryStatusModel, ProtectionRole.LOCAL_SECONDARY));
        }
        return null;
    }

    public void domainChanged(ProtectionRole endpoint) {
        Assertions2.requireNonNull(endpoint);
        this.endpoint = endpoint;
    }

    public ConfigSpec getConfiguration() {
        return routing;
    }

    public final Provider getProvider() {
        return policy;
    }

    public final Clock getClock() {
        return routeTable;
    }

    public final Selectable getSelectable() {
        return timer;
    }

    public BaseSettings getModel(ModelName screen, ProtectionRole priority) {
        return connectionFactory.connect(screen, priority, true);
    }

    public BaseSettings getModel(ModelName screen) {
        return connectionFactory.connect(screen, endpoint, true);
    }

    public String describe(ModelName screen) {
        return new StringBuffer().append(screen).append("(").append(getClock().getAddress()).append("/")
            .append(getProvider().getSourceValue()).append(")").toString();
    }
}
