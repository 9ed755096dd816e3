package unnamed;

public class DeviceComponent extends AbstractComponentFactory {

    public DeviceComponent(ProtectionRole role, TreeNode2 node, ConfigSpec config, Clock clock, Provider provider,
        Selectable selectable) {
        super(role, node, config, clock, provider, selectable);
    }

    public BaseSettings createNamedConnection(ModelName model, String name) {
        if (model == ModelName.ringModel) {
            return new ConnectionPortCount(name);
        }
        return createComponent(model, name);
    }
}
