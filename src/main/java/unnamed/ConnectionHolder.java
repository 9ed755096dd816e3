package unnamed;

/**
 * A base class for a controller which creates connections.
 */
public abstract class ConnectionHolder implements Controller {
    private ProtectionRole endpoint;
    private final TreeNode2 connectionFactory;
    private final ConfigSpec routing;
    private final Provider policy;
    private final Clock routeTable;
    private final Selectable timer;

    public ConnectionHolder(ProtectionRole endpoint, TreeNode2 connectionFactory, ConfigSpec routing,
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

    public final BaseSettings connect(ModelName screen) {
        return createNamedConnection(screen, describe(screen));
    }

    public abstract BaseSettings createNamedConnection(ModelName screen, String name);

    public void domainChanged(ProtectionRole endpoint) {
        Assertions2.requireNonNull(endpoint);
        this.endpoint = endpoint;
    }

    public ConfigSpec getRouting() {
        return routing;
    }

    public final Provider getPolicy() {
        return policy;
    }

    public final Clock getRouteTable() {
        return routeTable;
    }

    public final Selectable getTimer() {
        return timer;
    }

    public BaseSettings createConnection(ModelName screen, ProtectionRole priority) {
        return connectionFactory.connect(screen, priority, true);
    }

    public BaseSettings createConnectionFor(ModelName screen) {
        return connectionFactory.connect(screen, endpoint, true);
    }

    public String describe(ModelName screen) {
        return new StringBuffer().append(screen).append("(").append(getRouteTable().getIdentifier()).append("/")
            .append(getPolicy().getSourceValue()).append(")").toString();
    }
}
