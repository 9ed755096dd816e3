/*
 * A settings node that sends change events to its own listeners and receives events from child
 * settings through one shared dispatcher, which hands them to onEvent. While the node is
 * suspended, delivered events are queued; unsuspending merges them into one new event whose source
 * is this node. Children added through addChild get the dispatcher only when propagateToChildren
 * runs, and lose it in notifyChildrenDone. Children attached with duplicate set to false get it at
 * once. propagateToChildren also passes each child a synthetic event through onEvent, unless
 * forwarding is off.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for settings nodes that forward events from their children.
 * Any events sent while suspended are held until the node is
 * unsuspended and then sent together as one event.
 */
abstract public class EventSourceNode extends Service 
									  implements BaseSettings {
	private final ModelChangeSupport listeners;
	/**
	 * Children attached with duplicate true. They are hooked to the dispatcher only from
	 * propagateToChildren until notifyChildrenDone.
	 */
	private List childListeners;
	/**
	 * Children hooked to the dispatcher at attach time; nothing in this class unhooks them.
	 */
	private List ownerListeners;
	/**
	 * Created lazily together with childListeners in ensureLists; relays each child event to
	 * onEvent on this node.
	 */
	private ChangeListener2 dispatcher;
	private boolean suspended;
	/**
	 * Events delivered while suspended; flushPending merges them and then clears the list.
	 */
	private final List pendingEvents; 
	private boolean forwarding;
	
	public EventSourceNode( String name ) {
		super( name );
		this.listeners = new ModelChangeSupport();
		this.childListeners = null;
		this.ownerListeners = null;
		this.dispatcher = null;
		this.suspended = false;
		this.pendingEvents = new ArrayList();
		forwarding = true;
	}

	/**
	 * Answers from isFullyStarted rather than from the listener registry.
	 */
	public boolean hasListeners2() {
		return isFullyStarted();
	}
		
	public final void addListener( ChangeListener2 notify ) {
		listeners.addListener( notify );
	}
	
	public final void removeListener( ChangeListener2 notify ) {
		listeners.removeListener( notify );
	}

	public String toString() {
		String className = getClass().getName();
		StringBuffer text = new StringBuffer();
		text.append( className.substring( className.lastIndexOf( '.' ) + 1 ) );
		text.append( "(\"" );
		text.append( getName2() );
		text.append( "\")" );		
		text.append( "@" );		
		text.append( Integer.toHexString( hashCode() ) );
		return text.toString();
	}

	public void fireUpdate() {
		fire( null , null );
	}
	
	public void fireValueChange( String key , Object value ) {
		fire( key , value );
	}
	
	public void processEvent( EventAttributes event ) {
		deliver( event );
	}
	
	/**
	 * A null key gives an event that carries only its source and name, which is what fireUpdate
	 * sends.
	 */
	private final void fire( String key , Object value ) {
		EventAttributes event = newEvent();
		if( key != null )
			event.put( key , value );
		deliver( event );
	}
	
	/**
	 * The suspension check sits here, so fireUpdate, fireValueChange and processEvent all queue
	 * while the node is suspended.
	 */
	private final void deliver( EventAttributes event ) {
		assert( event != null );
		if( !suspended )
			listeners.fire( event );
		else
			pendingEvents.add( event );
	}

	//override to forward events
	public void onEvent( EventAttributes event ) {
	}

	public final void addChild( BaseSettings child ) {
		attachChild( child , true );
	}

	/**
	 * With duplicate true, dispatcher wiring waits for propagateToChildren; with false, it happens
	 * now. Adding the same child twice adds it twice to the list.
	 */
	public final void attachChild( BaseSettings child , boolean duplicate ) {
		Assertions2.requireNonNull( child );
		// Must run first so that the dispatcher exists before it is registered on an owner child.
		ensureLists();
		if( duplicate ) {
			childListeners.add( child );
		}
		else {
			ownerListeners.add( child );
			child.addListener( dispatcher );
		}
	}

	public final void setForwarding( boolean yes ) {
		forwarding = yes;
	}

	/**
	 * Pairs with notifyChildrenDone, which removes the dispatcher from the same childListeners.
	 */
	public final void propagateToChildren() {
		if( childListeners != null ) {
			assert( dispatcher != null );
			for( int i = 0 ; i < childListeners.size() ; i++ ) {
				BaseSettings child = (BaseSettings)childListeners.get( i );
				child.addListener( dispatcher );
				propagateTo( child );
			}
		}
		if( ownerListeners != null ) {
			for ( BaseSettings listener: (List<BaseSettings>)ownerListeners) {
				propagateTo( listener );
			}
		}
	}

	/**
	 * The synthetic event names the child as its source, so an onEvent override can tell which
	 * child it stands for.
	 */
	private void propagateTo( BaseSettings listener ) {
		if( forwarding )
			onEvent( new EventAttributes( listener , listener.getName2() ) );
	}

	/**
	 * Only childListeners are unhooked here; owner children keep the dispatcher.
	 */
	public final void notifyChildrenDone() {
		if( childListeners != null ) {
			assert( dispatcher != null );
			for( int i = 0 ; i < childListeners.size() ; i++ )
				( (BaseSettings)childListeners.get( i ) ).removeListener( dispatcher );
		}
	}

	private void ensureLists() {
		if( childListeners == null ) {		
			childListeners = new ArrayList();
			dispatcher = new ChangeListener2() {
				public void onChange( EventAttributes event ) {
					EventSourceNode.this.onEvent( event );
				}
			};
		}
		if( ownerListeners == null )	
			ownerListeners = new ArrayList();					
	}
	
	/**
	 * Turning suspension off flushes at once. Setting it to true repeatedly keeps the queue as it
	 * is.
	 */
	public final void setSuspended2( boolean yes ) {
		suspended = yes;
		if( !suspended )
			flushPending();		
	}
	
	private EventAttributes newEvent() {		
		return new EventAttributes( this , getName2() );
	}

	/**
	 * Later events overwrite earlier values for the same key through putAll. For example, queued
	 * changes of key x to 1 and then 2 deliver x=2. The list is cleared even when nothing was
	 * sent.
	 */
	private void flushPending() {
		assert( !suspended );
		if( pendingEvents.size() > 0 ) {
			EventAttributes event = newEvent();
			for( int i = 0 ; i < pendingEvents.size() ; i++ )
				event.putAll( (EventAttributes)pendingEvents.get( i ) );
			listeners.fire( event );
		}
		pendingEvents.clear();
	}
}
