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
        if (screen == ModelName.linkSynchroniserModel) {
            return new ConfigConsistencyChecker(name, (ConfigurableInterface) getSelectable());
        }
        if (screen == ModelName.logicalComponentInfoModel) {
            return getSelectable();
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
