/*
 * Builds the models and controllers that callers ask for, each through one fixed constructor call.
 * createCapabilitiesModel wires a container to a monitor of that same container. dispatchWith
 * always targets the TERMINAL role and passes along the result of createOutput. Every
 * create...View method passes its arguments straight through, adding the inherited context in
 * third place. No method here keeps state of its own; the only inputs beyond the arguments are
 * what getContext and createOutput return from the base class.
 */
package unnamed;

public class ComponentFactory2 extends TypeDispatcher
{
    /**
     * The caller receives the container, not the monitor; the monitor stays tied to the container
     * only through the attach call below.
     */
    public BaseSettings createCapabilitiesModel(Clock clock, Provider provider)
    {
        // The container and its monitor are labelled with the same name string.
        SlotContainer componentContainer = new SlotContainer("TerminalCapabilitiesModel");
        // The monitor is given the container at construction, before the container knows about it;
        // the attach call below completes the link in the other direction.
        SlotContainerMonitor command = new SlotContainerMonitor(
                "TerminalCapabilitiesModel",
                clock,
                provider,
                componentContainer);
        componentContainer.attach(command);
        return componentContainer;
    }
    /**
     * The domain passed on is always TERMINAL, whatever role the caller works in, and source takes
     * the slot that the view methods fill with getContext().
     */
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
    /**
     * Every create...View method below has this same shape: domain, target, clock, provider and
     * selectable are forwarded unchanged, with getContext() inserted after target, and only the
     * constructed class differs.
     */
    public Controller createDacView(ProtectionRole domain,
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
    public Controller createAuxView(ProtectionRole domain,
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
    /**
     * The Ethernet and SDH variants differ from createDacView only in the class they build.
     */
    public Controller createEthernetDacView(ProtectionRole domain,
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
    public Controller createSdhDacView(ProtectionRole domain,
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
    public Controller createRacView(ProtectionRole domain,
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
    /**
     * The remaining views follow the same pattern, and none of them checks its arguments for null
     * before forwarding them.
     */
    public Controller createNccView(ProtectionRole domain,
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
    public Controller createNpcView(ProtectionRole domain,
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
    public Controller createFanView(ProtectionRole domain,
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
    public Controller createLinkView(ProtectionRole domain,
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

    public Controller createRingView(ProtectionRole domain,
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
