package unnamed;

public class ComponentFactory2 extends TypeDispatcher
{
    public BaseSettings createCapabilitiesModel(Clock clock, Provider provider)
    {
        SlotContainer componentContainer = new SlotContainer("TerminalCapabilitiesModel");
        TerminalTypeHandler command = new TerminalTypeHandler(
                "TerminalCapabilitiesModel",
                clock,
                provider,
                componentContainer);
        componentContainer.setMode(command);
        return componentContainer;
    }
    public Controller dispatchWith(TreeNode2 target,
                                ConfigSpec source,
                                Clock clock,
                                Provider provider)
    {
        return new ComponentFactory3(
            ProtectionRole.TERMINAL,
            target,
            source,
            createOutput(),
            clock,
            provider);
    }
    public Controller createAlternateObjectFactory(ProtectionRole domain,
                                TreeNode2 target,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        return new AlternateObjectFactory(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }
    public Controller createComponentFactory6(ProtectionRole domain,
                                 TreeNode2 target,
                                 Clock clock,
                                 Provider provider,
                                 Selectable selectable)
    {
        return new ComponentFactory6(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }
    public Controller createElementFactory(ProtectionRole domain,
                                TreeNode2 target,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        return new ElementFactory(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }
    public Controller createComponentFactory4(ProtectionRole domain,
                                TreeNode2 target,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        return new ComponentFactory4(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }
    public Controller createManagedObjectFactory(ProtectionRole domain,
                                TreeNode2 target,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        return new ManagedObjectFactory(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }
    public Controller createComponentFactory(ProtectionRole domain,
                                TreeNode2 target,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        return new ComponentFactory(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }
    public Controller createFilterComponent(ProtectionRole domain,
                                TreeNode2 target,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        return new FilterComponent(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }
    public Controller createModuleComponent(ProtectionRole domain,
                                TreeNode2 target,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        return new ModuleComponent(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }
    public Controller createViewAdapter(ProtectionRole domain,
                                TreeNode2 target,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        return new ViewAdapter(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }

    public Controller createDeviceComponent(ProtectionRole domain,
                                TreeNode2 target,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        return new DeviceComponent(
            domain,
            target,
            getContext(),
            clock,
            provider,
            selectable);
    }

}
