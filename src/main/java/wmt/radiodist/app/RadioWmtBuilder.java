/*
 * Builds and runs a terminal session: it opens the terminal at the configured address through
 * TerminalRegistry, creates a capabilities model through ComponentFactory2, and registers itself
 * as the change listener for that model through a ListenerRegistry. init calls setUpSession, which
 * fills controller and dispatcher, and trackerChanged later uses both, detaching all listeners
 * before it either restores the model's mode or resets. equals also sets the address.
 */
package wmt.radiodist.app;

import unnamed.Provider;
import unnamed.ListenerRegistry;
import unnamed.TrackerEvent;
import unnamed.Processor;
import unnamed.Clock;
import unnamed.Name;
import unnamed.BaseWmtBuilder;
import unnamed.Circuit;
import unnamed.AddressValue;
import unnamed.TerminalRegistry;
import unnamed.ComponentFactory2;
import unnamed.BaseSettings;
import unnamed.ConfigSpec;
import unnamed.Change;
import unnamed.SlotContainer;

public class RadioWmtBuilder extends BaseWmtBuilder implements Change, Clock, Provider, Runnable {
    public RadioWmtBuilder () {
        super();
    }
        
    public static void main (final String[] params) {
        new RadioWmtBuilder().open();
    }
    
    public void run () {
        open();
    }
    
    public boolean equals (final Object param) {
		// Before the comparison, a non-blank String argument becomes the new address; anything
		// else, such as null, a non-String object or "   ", sets address to null.
		address = asAddress(param);
        return super.equals(param);
    }
    
    private AddressValue asAddress (final Object param) {
        return isBlank(param) ? null : new AddressValue(param.toString());
    }
    
    private boolean isBlank (final Object param) {
        return param == null || !(param instanceof String) || param.toString().trim().length() == 0;
    }
    
    public boolean connect() {
        showStatus( 1, 45, "Connecting to: " + getAddress() );
        // Opens the terminal with a null second argument and then checks isOpen; on failure the
        // user sees connectFailureMessage and the method returns false.
        TerminalRegistry.instance().open(getAddress(),null);
        if ( ! TerminalRegistry.instance().isOpen(getAddress()) ) {
            showFailure(connectFailureMessage());
            return false;
        }
        return true;
    }
    
    public String connectFailureMessage() {
        String msg = "Portal cannot connect to the terminal at IP address '" + getAddress() + "'.\n\n";
        msg += "This problem could have occurred because the terminal is not operational,\n";
        msg += "or as the result of a network problem.\n\n";
        return msg;
    }
    
    public Processor createHandler () {
        return new ComponentFactory2();
    }
    
    public void init () {
        setUpSession();
    }
    
    private void setUpSession () {
        // The cast requires getDispatcher() to return a ComponentFactory2, and this builder is
        // passed in both argument positions.
        controller = (SlotContainer)((ComponentFactory2)getDispatcher()).createCapabilitiesModel(this,this);
        dispatcher = new ListenerRegistry(this);
        dispatcher.attach(new BaseSettings[]{ controller },new Change[]{this});
    }
    
    public void trackerChanged (final TrackerEvent event) {
		// For types 2 and 3 the mode is read from controller before detaching and is then
		// restored; types 4 and 5 detach and reset; any other type is ignored.
		if(event.getType()== 2 || event.getType()==3){
            assert controller.hasListeners2();
			final ConfigSpec config = controller.getMode();
			dispatcher.detachAll();
			restore(config);
		}
		else if(event.getType()==4 || event.getType()==5){
			dispatcher.detachAll();
			reset();
		}
	}
    
    public AddressValue getAddress () {
        return super.getAddress();
    }
    
    public Circuit getSourceValue () {
        return terminalKey;
    }
    
    private SlotContainer controller;
    
    private ListenerRegistry dispatcher;

    /**
     * A single static key shared by all instances and returned by getSourceValue.
     */
    private final static Name terminalKey = new Name("terminal");
}
