package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Frame for one terminal. It gets its models through the broker, keeps cached alarm and enabled
 * states, and holds listener registrations per client key.
 */
public class TerminalFrame extends BaseFrame implements FtpContext, 
JobDispatcher, ModelProvider, NamedElement, Clock, Provider
{
	private AddressValue identity;
	private Circuit user;
	private final Processor factory;

	public final ComponentCache broker; // maps model requirements to Identifiable objects
	private final LogicalComponentContainer cardRegistry;
	private final InterfaceGroup cardResolver;
	private final Refreshable treeView;
	private final ChangeListener2 listener;

	/** Table of ListenerRegistry objects keyed to the client objects that
	*  registered the listeners.
	*/
	private final Map holders = new HashMap();
	private final ListenerEventHandler listeners7 = new ListenerEventHandler();

	private ModelLoader loader = null;

	private boolean hasAlarms = false;
	private boolean alarmsChecked = false;

	private PortLocation state;
	private boolean enabled = true;

	public TerminalFrame( AddressValue identity, Circuit source, Processor factory )
	{
		super( "Bob the Terminal" );
		
		Assertions2.requireNonNull( identity, source, factory );
		
		this.identity = identity;
		this.user = source;

		this.factory = factory;
		// Used as the broker's owner. Only changes from Toggleable2 sources have any effect,
		// through onModelChanged.
		this.listener = new ChangeListener2()
		{
			public void onChange( EventAttributes r )
			{
				TerminalFrame.this.onModelChanged( (EventSource2)r.getSource() );
				return;
			}
		};

		// just go ahead and collect the models. we won't have to call connect 
		// when we need these guys
		TreeNode2 [] providers = { new SingleComponentProvider( this ) };
		
		broker = new ComponentCache( ProtectionRole.TERMINAL, providers );
		
		broker.setOwner( listener );
		
		// The builder is set before any of the connect calls below.
		broker.setBuilder( this.factory.dispatch( this.broker, this, this ) );
		log(" MY BROKER is "+this.broker );

		// Each connect result is cast to the type this frame needs. A model of another type fails
		// here with ClassCastException.
		cardResolver = (InterfaceGroup)this.broker.connect( ModelName.terminalIpAddressModel,
			ProtectionRole.TERMINAL, true );
			
		MigrationCallback converterContainer;
		converterContainer = (MigrationCallback)this.broker.connect( ModelName.circuitModel, ProtectionRole.TERMINAL, true );
		cardRegistry = (LogicalComponentContainer) this.broker.connect( ModelName.logicalComponentsModel, 
			ProtectionRole.TERMINAL, true );
		// The circuit model is registered as a migration callback on the logical components model.
		cardRegistry.addMigrationCallback( converterContainer );

		treeView = (Refreshable)this.broker.connect( ModelName.physicalComponentsModel, 
			ProtectionRole.TERMINAL, true );
		
		addDependency( (Identifiable)(CompositeRequest)this.broker
				.connect( ModelName.conversionDependentsModel, 
					ProtectionRole.MATCH_ANY, true ) );
		addDependency( this.cardRegistry );
		addDependency( (Identifiable)cardResolver );
		addDependency( (Identifiable)treeView );
		// Only the logical components model is added as a child; the other models are dependencies
		// only.
		addChild( (BaseSettings)cardRegistry );

		cardRegistry.addStatusListener( new StatusListener2()
		{
			public void statusChanged( ModelChangeEvent r )
			{
				assert r.getSource() == cardRegistry :
					"This listener is only for the logical components model!";
				// ALARM_STATE invalidates the cached alarm result. ENABLED_STATE must carry a
				// Boolean value.
				if (r.getChange() == ChangeType.ALARM_STATE )
					onModelChanged( (EventSource2)r.getValue() );
				else if (r.getChange() == ChangeType.ENABLED_STATE)
					applyEnabled( (Boolean)r.getValue() );
				else
					assert false :
						"This listener should only get model changes for logical component changes!";
				return;
			}
		} );
		return;
	}
	
	private void log( String s )
	{
		// Messages are discarded.
		return;
	}

	/**
	 *	@param o the component to get the models from, or null for the
	 *	terminal's own models.
	*/
	public BindingContext findModels( ModelKey [] modelDesc, Selectable o )
	{
		Assertions2.requireNonNullElements( modelDesc, false );
		
		Selectable fresh = freshComponent( o );
		// A null component means the broker is searched. Otherwise the fresh replacement is
		// searched, and it may differ from o. Models that connect returns as null are left out of
		// the result.
		TreeNode2 target = (o == null) ? (TreeNode2)broker : (TreeNode2)fresh;
		BindingContext results = new BindingContext();

		for (int i=0;i<modelDesc.length;i++){
			ModelKey desc = modelDesc[i];

			log( "client wants ["+desc+" from "+fresh+"]" );

			BaseSettings c = target.connect( desc.getModelName(), desc.getRole(), true );
			if (c != null)
				results.put( desc, fresh, c );

			log( "client wanted ["+desc+" from "+fresh+"] got "+c );
		}

		return results;
	}

	/** What it says. The given component may be replaced if the behaviour of
	*  the system changes, for instance, if a card matching the given component
	*  is removed from a node. If no replacement can be found we throw an
	*  exception. If the given component does have a matching replacement,
	*  that replacement component is returned. The passed component may be null.
	*/
	public Selectable freshComponent( Selectable component )
	{
		if (component == null) return null;
		
		Selectable replacement = null;
		// An IllegalArgumentException from the lookup counts as no replacement.
		try {
			replacement = findReplacement( component );
		}
			catch (IllegalArgumentException e) {
			}

		// This is an identity check. An equal but different replacement still logs a warning and
		// is returned instead.
		if (component == replacement) {
		// got one, return it
			return component;
			}
		else {
			NullLog.log( this+" WARNING: someone is trying to get models from an "+
				"out of date component." );
			NullLog.log( this+" Expected: "+replacement+" was: "+component );
			if (replacement != null)
				return replacement;

		// not found at all and we never had a valid component
			throw new IllegalStateException( "Can not find a legit replacement "+
				"component for "+component );
			}
	}

	/** return null if no match null param ok.
	*/
	private Selectable findReplacement( Selectable component )
	{
		if (component == null) return null;

		Selectable replacement = null;
		String name = component.getSourceValue().getName();

		// Only RAC, DAC and SDH_DAC components are searched inside the configurable interfaces.
		// Everything else, or a miss there, falls back to the logical components model.
		if (isCardType( component ))
			replacement = findComponentByName( name );

		if (replacement == null) {
		// check for logicals
			try {
				replacement = cardRegistry.findSelectable( name );
			}
			catch (IllegalArgumentException e) {}
			}
		if (replacement == null) return null;

		// A name match counts only if it is also equal to the component.
		return component.equals( replacement ) ? replacement : null;
	}

	private boolean isCardType( Selectable component )
	{
		return component.getRoot() == CardType.RAC ||
			component.getRoot() == CardType.DAC ||
				component.getRoot() == CardType.SDH_DAC;
	}

	private Selectable findComponentByName( String s )
	{
		Selectable [] comp = cardRegistry.getSelectables();
		
		for (int i=0;i<comp.length;i++) {
			Selectable component = comp[i];

			// Components that are not ConfigurableInterface are skipped, and the first match wins.
			if (!(component instanceof ConfigurableInterface)) continue;
			ConfigurableInterface c = (ConfigurableInterface)component;
			Selectable match = c.findByName( s );
			if (match != null) return match;
			}
		return null;
	}

	/** Convenience method. Translates the elements of the context to an array
	*  and passes this to putModels( Object, BaseSettings [], Change [] ).
	*/
	public void putModels( Object holder, BindingContext models,
		Change [] listeners )
	{
		putModels( holder, models.toArray(), listeners );
	}

	/** Register listeners for a client holder object.
	*/
	public void putModels( Object holderKey, BaseSettings [] models,
		Change [] listeners )
	{
		Assertions2.requireNonNull( holderKey );
		Assertions2.requireNonNullElements( models, false );
		Assertions2.requireNonNullElements( listeners, false );

		// There is one registry per holder key, created on first use. Later calls attach more
		// listeners to the same registry.
		ListenerRegistry holder = (ListenerRegistry)holders.get( holderKey );
		if (holder == null) {
			holder = new ListenerRegistry( holderKey );
			holders.put( holderKey, holder );
			}

		holder.attach( models, listeners );
		return;
	}

	/** What it says. The listeners held on behalf of the given holder are
	*  detached.
	*/
	public void release( Object holder )
	{
		Assertions2.requireNonNull( holder );
		ListenerRegistry registry = (ListenerRegistry)holders.get( holder );

		// The registry stays in the map after detaching. The terminal is re-enabled even for an
		// unknown holder.
		if (registry != null && registry.listenerCount() > 0)
			registry.detachAll();

		setEnabled( true );
		return;
	}
	
	/** Compute if we have an alarms and report on the status.
	*/
	public boolean alarmsPresent()
	{
		// The result is cached until onModelChanged clears alarmsChecked.
		if (!alarmsChecked) {
			computeAlarms();
			alarmsChecked = true;
			}
		return hasAlarms;
	}

	/** Collect all the alarms from our childen until we find one that reports
	*  it is in alarm, or until we run out of children. Sets hasAlarms.
	*/
	private void computeAlarms()
	{
		List alarms = new ArrayList();

		// collect the alarms for our components and subcomponents
		alarms.addAll( broker.getLinks( 1 ) );
		alarms.addAll( collectAlarms( 1 ) );

		// The flag is reset before scanning so a cleared alarm reports false. The scan stops at
		// the first selected link.
		hasAlarms = false;
		
		Iterator i = alarms.iterator();
		while (i.hasNext()) {
			// This assumes every collected link is a Toggleable2.
			Toggleable2 a1 = (Toggleable2)i.next();
			if (a1.isSelectedNow()) {
				hasAlarms = true;
				break;
			}	// end alarmTrue branch
		}	// end alarms loop
		return;
	}

	/** Collects all the Toggleables in our tree to the given depth.
	*/
	private List collectAlarms( int depth )
	{
		List alarms = new ArrayList();
		Selectable [] comp = cardRegistry.getSelectables();

		for (int i=0;i<comp.length;i++) {
			alarms.addAll( comp[i].getLinks( depth ) );
		}

		return alarms;
	}

	/** Refresh our node and subnodes to a depth of 2.
	*/
	public void refresh()
	{
		List refreshables = new ArrayList();

		refreshables.addAll( broker.getLinks( 2 ) );
		refreshables.addAll( collectAlarms( 2 ) );
		// Only the first occurrence is removed.
		refreshables.remove( this ); // the target model of Software Management is this terminal

		Iterator i = refreshables.iterator();
		while (i.hasNext()) {
			Identifiable a1 = (Identifiable)i.next();
			a1.refresh();
		}	// end refreshables loop

		setEnabled( true );
		return;
	}

	/** Start loading models and alarms. Accesses the components using the
	*  broker.
	*/
	public void start( Change l )
	{
		// This relies on start() having already set state from the resolver.
		loader = new ModelLoader( treeView );
		initLoader();

		ConnectionListener preCommit = (ConnectionListener)
			broker.connect( ModelName.preCommitModel, 
				ProtectionRole.TERMINAL, true );
		
		ConnectionListener finalCommit = (ConnectionListener)
			broker.connect( ModelName.finalCommitModel, 
				ProtectionRole.TERMINAL, true );

		AddressValue peer = cardResolver.getResolvedAddress(
			cardResolver.getEntry( state ));

		// When the resolved peer differs from this terminal's address, loading goes through that
		// peer.
		if (!peer.equals( identity )) {
			// the resolved address differs from our own
			loader.setProxy( peer, this );
			}
		// The final commit model receives the peer whether or not a proxy is set.
		finalCommit.handleEvent( peer );

		loader.setCommitModels( finalCommit, preCommit );
		loader.setChange( l );
		loader.load();
		return;
	}

	/** Makes the protected pairs consistent (the secondary follows the primary),
	*  then sends the changed models between the pre commit and the final commit.
	*/
	public void commit( Change l )
	{
		// loader is only created by start(Change), so calling commit before that throws
		// NullPointerException.
		List corrections = new ArrayList();
		Selectable [] comp = cardRegistry.getSelectables();
		for (int i=0;i<comp.length;i++) {
			BaseSettings checker = comp[i].connect( ModelName.linkSynchroniserModel,
				ProtectionRole.PROTECTION, true );
			// Components without a consistency checker are skipped. Synchronising first means the
			// messages describe the synchronised state. Null messages add nothing.
			if (!(checker instanceof ConfigConsistencyChecker)) continue;
			((ConfigConsistencyChecker)checker).synchronise();
			String [] messages = ((ConfigConsistencyChecker)checker).checkConsistency();
			if (messages != null)
				corrections.addAll( Arrays.asList( messages ) );
			}

		loader.commit( getChangedModels(), corrections, l );
		return;
	}

	/** The models changed since they were loaded or sent.
	*/
	public List getChangedModels()
	{
		List changed = new ArrayList();
		List models = new ArrayList( broker.getLinks( 0 ) );
		models.addAll( collectAlarms( 0 ) );
		Iterator i = models.iterator();
		while (i.hasNext()) {
			Object model = i.next();
			// Commit command models are never reported as changed, even when selected.
			if (model instanceof ModelNode && !(model instanceof CommitCommand) && ((ModelNode)model).isSelectedNow())
				changed.add( model );
		}
		return changed;
	}

	private void initLoader()
	{
		loader.addAll( broker.getLinks( 1 ) );
		loader.addAll( collectAlarms( 1 ) );
	}

	public void setIdentity( AddressValue newAddress )
	{
		this.identity = newAddress;
		// Listeners are told so they can pick up the new address.
		fireUpdate();
		return;
	}

	public void shutdown()
	{
		// loader is null until start(Change), so this does nothing before then.
		if (loader != null) loader.cancel();
		return;
	}

	public boolean hasListeners2()
	{
		return hasListeners();
	}

	public void visit( StatusListener2 l )
	{
		listeners7.addListener( l );
		return;
	}

	public String getDescription()
	{
		return identity.toString();
	}

	public String getIdentityName()
	{
		return identity.getDisplayName();
	}
	
	public AddressValue getAddress() {
		return identity;
	}

	public Circuit getSourceValue()
	{
		return user;
	}

	public boolean isOpen()
	{
		return TerminalRegistry.instance().isOpen( identity );
	}

	public Processor getFactory()
	{
		return factory;
	}

	public void start()
	{
		ResolvableName entry = cardResolver.findEntryByAddress( identity );
		// An address with no resolver entry defaults to ETHERNET.
		if (entry == null)  {
			state = PortLocation.ETHERNET;
		}
		else {
			state = entry.getKey();
		}
		
		super.start();
		return;
	}

	public void onStop()
	{
		super.onStop();
		return;
	}

	private void onModelChanged( EventSource2 a )
	{
		if (a instanceof Toggleable2) {
			// The cached alarm result is invalidated and ALARM_STATE is fired with a null value.
			alarmsChecked = false;
			fire( ChangeType.ALARM_STATE, null );
			}
		return;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	private void applyEnabled( Boolean b )
	{
		setEnabled( b.booleanValue() );
	}

	private void setEnabled( boolean b )
	{
		// Fires only on an actual change, so repeated calls with the same value are silent.
		if (enabled != b) {
			enabled = b;
			fire( ChangeType.ENABLED_STATE, Boolean.valueOf( b ) );
			}
		return;
	}

	/** Polymorphic fire. May be called with a null value.
	*/
	private void fire( ChangeType code, Object value )
	{
		listeners7.fireEvent( new ModelChangeEvent( this, code, value ) );
		return;
	}
}
