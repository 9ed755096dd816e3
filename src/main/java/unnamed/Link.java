package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
*  Base class of a protected link, made of a primary peer and an optional
*  secondary peer attached to a circuit.
*/
public abstract class Link extends BaseFrame implements MuxConfigurable {

	private final String name;
	private final Clock clock_;
	private final Processor processor_;
	private final TreeNode2 holder;

	/**
	 * Null until setPrimary or attachSecondary; each is set at most once. Many methods dereference
	 * primary without a check.
	 */
	private PortDescriptor primary = null;
	private PortDescriptor secondary = null;
	
	private ChannelController manager;
	private SignalRouter signalRouter;
	private Circuit circuit = null;
	private final String unknownLinkName = "Unknown Link";
	private final String unknownProtectedName = "Unknown Protected Link";
	private static final Name unknownKind = new Name("unknown");
	
	private final LinkSynchroniser state;

	private PathRule rules;

	/**
	*  Constructs this instance with the specified name.
	*/
	public Link(String name, Clock clock_, Processor processor_, TreeNode2 holder) {
		super(name);
		
		Assertions2.requireNonNull(clock_, processor_, holder);

		this.name = name;
		this.clock_ = clock_;
		this.processor_ = processor_;
		this.holder = holder;

		// Built first, with the unknown kind and only the holder as neighbour, because the connect
		// calls below resolve to it. Later attaches replace it.
		manager = new ChannelController(this, ProtectionRole.PROTECTION, this.clock_, this.processor_, unknownKind, new TreeNode2[] {this.holder});
		// TERMINAL matches no branch of lookupComponent, so this goes to the manager.
		signalRouter = (SignalRouter) connect(ModelName.protectionModel, ProtectionRole.TERMINAL, true);
		state = (LinkSynchroniser) connect(ModelName.linkSynchroniserModel, ProtectionRole.PROTECTION, true);
		rules = (PathRule) connect(ModelName.protectionPairingRulesModel, ProtectionRole.TERMINAL, true);
		init();
		attachChild(signalRouter, true);
		addDependency((Identifiable) state);
	}

	/**
	* Attaches the device that will be used as the primary peer. There can be only
	* one primary peer in a protected component.
	*/
	public void setPrimary(PortDescriptor port) {
		Assertions2.requireNonNull(port);
		assert primary == null;

		primary = port;
		
		primary.domainChanged(ProtectionRole.LOCAL_PRIMARY);
		primary.setParent(this);
		primary.setNeighbors(new TreeNode2[] {this});
		
		// Rebuilt so the neighbours include the primary; the handler becomes the primary's
		// circuit.
		manager = new ChannelController(this, ProtectionRole.PROTECTION, clock_, processor_, primary.getSourceValue(), new TreeNode2[] {primary, holder});

		manager.setHandler(primary.getSourceValue());
		attachChild(primary, true);
		attachChild((BaseSettings) primary, false);
		// Runs only after the peer is fully attached.
		state.synchronise();
	}


	/**
	*  Attaches the specified secondary peer to the specified circuit.
	*  There can be only zero or one secondary peers in a protected component.
	*/
	public void attachSecondary(Circuit circuit, PortDescriptor secondary) {
		Assertions2.requireNonNull(circuit, secondary);
		// Call setPrimary first, otherwise the neighbour array below holds a null primary.
		assert this.secondary == null;

		this.secondary = secondary;
		
		this.secondary.domainChanged(ProtectionRole.LOCAL_SECONDARY);
		this.secondary.setParent(this);
		this.secondary.setNeighbors(new TreeNode2[] {this});

		this.circuit = circuit;

		// The handler is the given circuit, not the secondary's own circuit.
		manager = new ChannelController(this, ProtectionRole.PROTECTION, clock_, processor_, this.circuit, new TreeNode2[] {primary, secondary, holder});
		manager.setHandler(this.circuit);

		attachChild(this.secondary, true);
		attachChild((BaseSettings) secondary, false);
		
		state.synchronise();
	}

	public void refresh(EventAttributes r) {
		fireUpdate();
	}

	public CardType findSlot(PhysicalLocation r) {
		CardType destination = null;
		try {
			// Tries the primary first and falls back to the secondary only on
			// IllegalArgumentException. Without a secondary, a new exception with no message is
			// thrown.
			destination = primary.findSlot(r);
		}
		catch (IllegalArgumentException ex) {
			if (!hasSecondary()) 
				throw new IllegalArgumentException();
			destination = secondary.findSlot(r);
		}
		return destination;
	}

	/**
	*  Returns the leg whose circuit descriptor matches the specified string,
	*  or <tt>null</tt> if none does.
	*/
	public Selectable findByName(String s) {
		// The primary is checked first, so it wins when both circuits share the name.
		if (getPrimaryCircuit().getName().equals(s))
			return getPrimaryLeg();
		else if (hasSecondary() && getSecondaryCircuit().getName().equals(s))
			return getSecondaryLeg();
		return null;
	}

	public String getTitle() {
		return name;
	}

	public String getName6() {
		return getTitle();
	}

	public String getLabel(ConnectionType h) {
		return describe(h);
	}

	public String getLabel() {
		return getDescription();
	}

	public PhysicalLocation getSelected() {
		return getPrimaryRoute();
	}

	public String describe(ConnectionType h) {
		// Sources 1 and 2 give text such as "4x" followed by the capacity and the root name.
		switch (getInfoSource()) {
			case 0: return hasSecondary() ? getProtectedName() : getUnknownName();
			case 1:
			case 2: return getPortCount(h) + "x" + getInfoType() + " " + getRoot().getName();
			default: assert false : "Unknown info source: " + getInfoSource();
		}
		// Reached only when assertions are disabled.
		return getProtectedName();
	}

	public String getProtectedName() {
		return unknownProtectedName;
	}

	public String getUnknownName() {
		return unknownLinkName;
	}

	public abstract CardType getRoot();


	public PhysicalLocation[] getCircuits() {
		List list = new ArrayList();
		list.addAll(Arrays.asList(primary.getCircuits()));
		if (hasSecondary())
			list.addAll(Arrays.asList(secondary.getCircuits()));

		// Primary locations come first, then the secondary's; duplicates are kept.
		return (PhysicalLocation[]) list.toArray(new PhysicalLocation[list.size()]);
	}

	public boolean isEmpty() {
		// True when no peer is attached or every attached peer reports empty.
		return !(isPrimaryConnected() || isSecondaryConnected());
	}


	public void setSource(ChangeListener2 node) {
		manager.addListener(node);
		getPrimaryLeg().setSource(node);
		if (hasSecondary())
			getSecondaryLeg().setSource(node);
	}


	/**
	*  Returns the primary peer.
	*/
	public Selectable getPrimaryLeg() {
		return primary;
	}
	
	/**
	*  Returns the primary peer.
	*/
	public Selectable getPrimaryNode() {
		return primary;
	}

	/**
	*  Returns the secondary peer.
	*/
	public Selectable getSecondaryLeg() {
		return secondary;
	}
	
	/**
	*  Returns the secondary peer.
	*/
	public Selectable getSecondaryNode() {
		return secondary;
	}

	public String getPrimaryName() {
		return primary.getTitle();
	}
	
	public String getSecondaryName() {
		return secondary.getTitle();
	}

	public CommunicationMode getCommunicationMode() {
		// Only an assertion guards this; with no primary the route passed is null.
		assert signalRouter.isFullyStarted();
		return signalRouter.getGroup(getPrimaryRoute());
	}
	
	public boolean equals(Object obj) {
		return ComponentComparator.isEqual(this, obj);
	}
	
	public int compareTo(Object obj) {
		return ComponentComparator.compare(this, obj);
	}


	public TreeNode2[] getNeighbors() {
		return manager.getNeighbors();
	}
	
	public void setNeighbors(TreeNode2[] nodes) {
		manager.setNeighbors(nodes);
	}
	
	
	/**
	*  Returns the object for the specified model that belongs to the
	*  node playing the specified role, or <tt>null</tt> if there is no such node.
	*/
	public BaseSettings connect(ModelName id, ProtectionRole index, boolean create) {
		// Roles for a missing peer give null; PROTECTION and unmatched roles use the manager.
		TreeNode2 node = lookupComponent(index);
		BaseSettings object = null;
		if (node != null)
			object = node.connect(id, index, create);
		return object;
	}
	
	
	/**
	* Returns the combined lists of the channel controller and the peers.
	*/
	public List getLinks(int flags) {
		List list = new ArrayList();
		list.addAll(manager.getLinks(flags));
		list.addAll(primary.getLinks(flags));
		if (hasSecondary())
			list.addAll(secondary.getLinks(flags));
		return list;
	}

	/**
	*  Returns the circuit of the channel controller.
	*/
	public Circuit getSourceValue() {
		return manager.getSourceValue();
	}

	/**
	*  Returns the A-side circuit.
	*/
	public Circuit getPrimaryCircuit() {
		return primary.getSourceValue();
	}

	/**
	*  Returns the first location of the primary peer.
	*/
	public PhysicalLocation getPrimaryRoute() {
		if (primary != null) {
			// Assumes the primary has at least one location; an empty array throws.
			return primary.getCircuits()[0];
		}
		return null;
	}


	/**
	*  Returns the secondary circuit
	*/
	public Circuit getSecondaryCircuit() {
		return secondary.getSourceValue();
	}

	/**
	*  Returns the secondary physicalLocation
	*/
	public PhysicalLocation getSecondaryRoute() {
		if (secondary != null) {
			return secondary.getCircuits()[0];
		}
		return null;
	}

	/**
	* Returns the capacity of the peer that is the current source of information.
	*/
	public CapacitySetting getInfoType() {
		switch (getInfoSource()) {
			case 0: return CapacitySetting.unknown;
			case 1: return primary.getCapacity();
			case 2: return secondary.getCapacity();
			default: assert false : "Unknown info source: " + getInfoSource();
		}
		return CapacitySetting.unknown;
	}
	
	/**
	* Returns an array of the ports supported by this link.
	*/
	public ConnectionType[] getPorts() {
		// The set drops ports shared by both peers; the order of the result is unspecified.
		Set set = new HashSet();
		if (primary != null) set.addAll(Arrays.asList(primary.getPorts()));
		if (secondary != null) set.addAll(Arrays.asList(secondary.getPorts()));
		return (ConnectionType[]) set.toArray(new ConnectionType[set.size()]);
	}


	/**
	*  Returns true if the specified port is active on this component, whether from the primary or the
	*  secondary peer
	*/
	public final boolean hasPort(ConnectionType port) {
		ConnectionType[] ports = getPorts();
		return Arrays.asList(ports).contains(port);
	}
	
	/**
	*  Returns the number of working ports.
	*  If both peers are connected the number of ports will be
	*  the minimum of the number of ports on either A-side or the B-side.
	*/
	public int getPortCount(ConnectionType port) {
		// When both sides are connected the smaller count wins: 8 primary and 4 secondary ports
		// give 4.
		if (isPrimaryConnected() && isSecondaryConnected())
			return java.lang.Math.min(countPrimary(port), countSecondary(port));
		switch (getInfoSource()) {
			case 0: return 0;
			case 1: return countPrimary(port);
			case 2: return countSecondary(port);
			default: assert false: "Unknown info source: " + getInfoSource();
		}
		return 0;
	}

	/**
	*  Returns the label of the port <tt>index</tt>.
	*  @throws IllegalArgumentException if the port is not valid for the connection
	*/
	public String getPortLabel(ConnectionType port, int index) {
		if (!isValidPort(port, index))
			throw new IllegalArgumentException("Connection " + port + " does not have port " + index);
		return "Port " + index;
	}

	/**
	*  Returns true if the specified integer is valid for the component/connection,
	* meaning that it is between 1 and the port count.
	*/
	public boolean isValidPort(ConnectionType port, int index) {
		// Port indices are 1-based: with a count of 4, 1 to 4 are valid and 0 and 5 are not.
		return (index > 0) && (index <= getPortCount(port));
	}


	/**
	* Returns true if the A-side is connected.
	*/
	public boolean isPrimaryConnected() {
		return primary != null && !primary.isEmpty();
	}

	/**
	* Returns true if the B-side is connected.
	*/
	public boolean isSecondaryConnected() {
		return secondary != null && !secondary.isEmpty();
	}

	/**
	* Returns true if a secondary leg is attached.
	*/
	public boolean hasSecondary() {
		return secondary != null;
	}

	/**
	*  Returns a descriptor for this network object.
	*/
	public String toString() {
		return super.toString() + " " + getRoot() + " " + getTitle() + " " + getSourceValue();
	}

	/**
	*  Not supported for protected components.
	*/
	public void domainChanged(ProtectionRole mode) {
		// Does nothing when assertions are disabled.
		assert false : "Not a valid thing to do.";
	}


	public boolean matches(Object leg) {
		return equals(leg) || primary.equals(leg) || (secondary != null && secondary.equals(leg));
	}

	/**
	*  Returns the source of circuit information for this component:
	*  1 if the primary is connected, else 2 if the secondary is connected, else 0.
	*/
	public int getInfoSource() {
		// The primary is preferred whenever it is connected, even if the secondary also is.
		if (isPrimaryConnected())
			return 1;
		else if (isSecondaryConnected())
			return 2;
		return 0;
	}


	/**
	*  Returns the number of functional ports for the {@link PortDescriptor}
	*  on the A-side.
	*/
	public int countPrimary(ConnectionType port) {
		return primary.getPortCount(port);
	}

	/**
	*  Returns the number of functional ports for the {@link PortDescriptor}
	*  on the B-side.
	*/
	public int countSecondary(ConnectionType port) {
		return secondary.getPortCount(port);
	}

	/**
	 * Validates the port index.
	 */
	public void checkIndex(int port) {
		// Unlike isValidPort, this is 0-based and checked against the number of distinct ports:
		// with 3 ports, 0 to 2 are valid.
		if (port >= getPorts().length || port < 0)
			throw new IllegalArgumentException("Index " + port + " not valid.");
	}


	private TreeNode2 lookupComponent(ProtectionRole index) {
		if (index.equals(ProtectionRole.LOCAL_PRIMARY))
			return primary;
		else if (index.equals(ProtectionRole.PROTECTION))
			return manager;
		else if (index.equals(ProtectionRole.LOCAL_SECONDARY))
			return secondary;
		return manager;
	}


	public boolean isAllowed(Selectable node) {
		Assertions2.requireNonNull(node);
		// Compatibility and routes are judged against the primary only.
		return rules.isCompatible(primary, node);
	}
	
	
	public CommunicationMode[] getChannels(Selectable node) {
		return rules.getRoutes(primary, node);
	}

		
	public boolean isPairable() {
		// A link that already has a secondary always counts as pairable.
		return hasSecondary() || rules.isValid(primary);
	}


	public String getDescription() {
		if (!hasSecondary())
			return getPrimaryLeg().getLabel();
		// These locals shadow the peer fields; below, primary and secondary are label strings.
		String primary = getPrimaryLeg().getLabel();
		String secondary = getSecondaryLeg().getLabel();
		boolean hasPrimary = primary != null;
		boolean hasSecondary = secondary != null;
		if (!hasPrimary && !hasSecondary)
			return null;
		// Gives e.g. "A: x, and B: y"; a side whose label is null is left out.
		StringBuffer buffer = new StringBuffer();
		if (hasPrimary) {
			buffer.append(getPrimaryName());
			buffer.append(": ");
			buffer.append(primary);
		}
		if (hasPrimary && hasSecondary)
			buffer.append(", and ");
		if (hasSecondary) {
			buffer.append(getSecondaryName());
			buffer.append(": ");
			buffer.append(secondary);
		}
		return buffer.toString();
	}

		
	public boolean isAvailable() {
		assert false : "this should not be called for Protected Components";
		// Reached only with assertions disabled.
		return false;
	}


	public boolean isVisible() {
		if (!hasSecondary())
			return getPrimaryLeg().isVisible();
		boolean one = getPrimaryLeg().isVisible();
		boolean two = getSecondaryLeg().isVisible();
		// Both legs must agree; a single hidden leg hides the link.
		return one && two;
	}
	
		
	public boolean isEditable() {
		if (!hasSecondary())
			return getPrimaryLeg().isEditable();
		boolean one = getPrimaryLeg().isEditable();
		boolean two = getSecondaryLeg().isEditable();
		return one && two;
	}
	
	public void onEvent(EventAttributes r)	 {
		super.onEvent(r);
		fireUpdate();
	}


}
