package unnamed;

public class PowerLink extends BaseFrame
	implements ChannelState {
	
	private SettingsHolder uplink;
	private PowerControl control;
	
	public PowerLink(final String description, final SettingsHolder uplink, final PowerControl control) {
		
		super(description);
		
		Assertions2.requireAllNonNull(control, uplink);
		
		this.uplink = uplink;
		this.control = control;
		
		addSource(this.control);
		addSource(this.uplink);
		
		addStatusSource(this.control);
		addStatusSource(this.uplink);
		
		/**
		 * Initialize the status of this 
		 * PowerLink.
		 */
	
		updateStatus();
		
	}
	
	public void onEvent(EventAttributes event) {

		super.onEvent(event);
		
		/**
		 * Update the status of this 
		 * PowerLink.
		 */
	
		updateStatus();
		
		notifyListeners();

	}
	
	public DiagnosticControlState getSource() {
		
		return control.getPower();
		
	}
	
	public void setSource(final DiagnosticControlState power) {
	
		if (power == null) {
		
			throw new NullPointerException();
		
		}
	
		control.setPower(power);
		
	}
	
	public boolean isReady() {
		
		return control.isMuted();
		
	}
	
	public boolean isValid() {
		
		return uplink.isValid();
		
	}
	
	public boolean isLocked() {
		
		return control.isOn() || uplink.isLocked();
		
	}
	
	public DiagnosticControlState getTarget() {
	
		return uplink.getTarget();
		
	}
	
	public void setTarget(final DiagnosticControlState power) {
		
		Assertions2.requireNonNull(power);
		
		uplink.setTarget(power);
		
	}
	
	public DiagnosticControlState getBackup() {
		
		if (!isConnected()) {
			
			throw new IllegalStateException();
		
		}
		
		return uplink.getBackup();
		
	}

	
	public void setBackup(final DiagnosticControlState power) {
	
		if (!isConnected()) {
			
			throw new IllegalStateException();
		
		}
	
		Assertions2.requireNonNull(power);
		
		uplink.setBackup(power);
		
	}
	
	public boolean isConnected() {
		
		return uplink.isConnected();
		
	}
	
	public DiagnosticControlState getRoute() {
	
		if (!isEnabled()) {
			
			throw new IllegalStateException();
		
		}
		
		return uplink.getRoute();
	
	}
	
	public void setRoute(final DiagnosticControlState power) {
		
		if (!isEnabled()) {
			
			throw new IllegalStateException();
		
		}
		
		Assertions2.requireNonNull(power);
		
		uplink.setRoute(power);
	
	}
	
	public boolean isEnabled() {
		
		return uplink.isEnabled();
		
	}
	
}
