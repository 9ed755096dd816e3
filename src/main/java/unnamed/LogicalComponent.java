/*
 * Represents one element at a single physical location, backed by a definition that supplies its
 * location, card type and name. Channel work such as listeners, neighbors, connections, domain
 * changes and activation is forwarded to a ChannelController built in the constructor. Status
 * answers come from a physical components model that is connected through that controller. Every
 * state query looks up the circuit state for the one location returned by getSelected, so the
 * definition's location is the key shared by findSlot, getCircuits and the state methods.
 */
package unnamed;

import java.util.List;

public class LogicalComponent extends BaseFrame implements Selectable,
    StatusSource
{
    private final String componentName;
    private final Definition info;
    private final ChannelController delegate;

    /**
     * Set only by setEnabled and read back by isEmpty.
     */
    private boolean active = false;
    /**
     * Obtained in the constructor through connect, so the controller must exist first; every state
     * query reads from it.
     */
    private PortService stateProvider;

    public LogicalComponent(String name,
                                ProtectionRole role,
                                Clock clock,
                                Definition defn,
                                Processor machine,
                                TreeNode2 topology)
    {
        super(name);
        // topology is not part of this check and may be null.
        Assertions2.requireNonNull(new Object[]
        {
            name,
                clock,
                defn,
                machine,
                role
            });
        this.componentName = name;
        this.info = defn;
        init();

        // A null topology leaves neighbors null rather than an empty array; otherwise the
        // controller starts with exactly one neighbor.
        TreeNode2[] neighbors = null;
        if (topology != null)
        {
            neighbors = new TreeNode2[]
            {
                    topology
                };
        }
        this.delegate = new ChannelController(
                this,
                role,
                clock,
                machine,
                defn.getSettings(),
                neighbors);

        // connect forwards to the controller just built, so this line must stay after its
        // creation; the model is opened writable in the TERMINAL role.
        this.stateProvider = (PortService) connect(
                ModelName.physicalComponentsModel,
                ProtectionRole.TERMINAL,
                true);
        // Registered both as a dependency and as a child, with false as the child flag.
        addDependency(this.stateProvider);
        attachChild((BaseSettings) this.stateProvider, false);
    }

    public void setSource(ChangeListener2 source)
    {
        this.delegate.addListener(source);
    }

    public void setNeighbors(TreeNode2 neighbors[])
    {
        this.delegate.setNeighbors(neighbors);
    }

    /**
     * Only the component's own location is accepted; any other location raises
     * IllegalArgumentException instead of returning a type.
     */
    public CardType findSlot(PhysicalLocation location)
    {
        Assertions2.requireNonNull(location);
        if (!this.info.getSettings().equals(location))
        {
            throw new IllegalArgumentException("Unknown location " + location);
        }
        return this.info.getDefinition();
    }

    public String getLabel()
    {
        ComponentState flightState = getState();
        // NORMAL and INACTIVE yield null, so a label appears only for other states, taken from
        // that state's description.
        if (flightState != ComponentState.NORMAL && flightState != ComponentState.INACTIVE)
        {
            return flightState.getDescription();
        }
        return null;
    }

    public boolean isAvailable()
    {
        return getState().isOperational();
    }

    public boolean isVisible()
    {
        // Only RAC cards are expected here. For any other card the assert trips when assertions
        // are enabled, and without them the method returns false.
        if (getRoot() == CardType.RAC)
        {
            return getState().isOduReady();
        }

        assert false : "isOduReady() should not be called for non RAC plug-in.";
        return false;
    }

    public boolean isEditable()
    {
        // Same RAC-only guard as isVisible, but the answer is the operational flag rather than
        // isOduReady.
        if (getRoot() == CardType.RAC)
        {
            return getState().isOperational();
        }

        assert false : "isOduReady() should not be called for non RAC plug-in.";
        return false;
    }

    private ComponentState getState()
    {
        return stateProvider.getCircuit(getSelected());
    }

    public String getTitle()
    {
        return this.componentName;
    }

    public String getName6()
    {
        return getTitle();
    }

    public String getLabel(ConnectionType toType)
    {
        return this.info.getName();
    }

    public CardType getRoot()
    {
        return this.info.getDefinition();
    }

    public BaseSettings connect(ModelName datumId,
                                   ProtectionRole domain,
                                   boolean canWrite)
    {
        return this.delegate.connect(datumId, domain, canWrite);
    }

    public List getLinks(int currentSpeedModeIndex)
    {
        return this.delegate.getLinks(currentSpeedModeIndex);
    }

    public TreeNode2[] getNeighbors()
    {
        return this.delegate.getNeighbors();
    }

    public Circuit getSourceValue()
    {
        return this.info.getSettings();
    }

    public PhysicalLocation[] getCircuits()
    {
        PhysicalLocation circuit = this.info.getSettings();
        return new PhysicalLocation[]
        {
                circuit
            };
    }

    public final void domainChanged(ProtectionRole domain)
    {
        this.delegate.domainChanged(domain);
    }

    public void setEnabled(boolean b)
    {
        // Keeps the local flag and the controller's active state in step.
        this.active = b;
        this.delegate.setActive(b);
    }

    public boolean isEmpty()
    {
        return this.active;
    }

    public boolean equals(Object obj)
    {
        return ComponentComparator.isEqual(this, obj);
    }

    public int hashCode()
    {
        // Combines the name and definition hashes with multiplier 29, while equality itself is
        // delegated to ComponentComparator.
        return 29 * this.componentName.hashCode() + this.info.hashCode();
    }

    public String toString()
    {
        return "LogicalComponent@" 
            + Integer.toHexString(hashCode()) 
            + " [" 
            + this.componentName 
            + ", " 
            + this.getLabel(ConnectionType.STANDARD) 
            + ", " 
            + this.info 
            + "]";
    }

    public int compareTo(Object obj)
    {
        return ComponentComparator.compare(this, obj);
    }

    public boolean matches(Object obj)
    {
        return equals(obj);
    }

    public PhysicalLocation getSelected()
    {
        // Always the definition's location, since getCircuits builds a one-element array from it
        // on each call.
        return this.getCircuits()[0];
    }

    public void onEvent(EventAttributes event)
    {
        // The base class handles the event first, then listeners are notified.
        super.onEvent(event);
        fireUpdate();
    }

}
