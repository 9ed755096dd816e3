/*
 * Presents a power control and an uplink settings holder as one ChannelState, forwarding each
 * getter and setter to one of them. Its status is active only while both report fully started. It
 * is computed in the constructor and again on every event, before listeners are notified. The
 * backup values require the uplink to allow FEC, and the route values require it to allow
 * modulation; otherwise an IllegalStateException is thrown.
 */
package unnamed;

public class PowerLink extends BaseFrame
	implements ChannelState {
	
	private SettingsHolder uplink;
	private PowerControl control;
	
	public PowerLink(final String description, final SettingsHolder uplink, final PowerControl control) {
		
		super(description);
		
		Assertions2.requireNonNull(control, uplink);
		
		this.uplink = uplink;
		this.control = control;
		
		addDependency(this.control);
		addDependency(this.uplink);
		
		addChild(this.control);
		addChild(this.uplink);
		
		/**
		 * Initialize the status of this 
		 * PowerLink.
		 */
	
		updateStatus();
		
	}
	
	/**
	 * The status is recomputed before fireUpdate so that listeners see the updated state.
	 */
	public void onEvent(EventAttributes event) {

		super.onEvent(event);
		
		/**
		 * Update the status of this 
		 * PowerLink.
		 */
	
		updateStatus();
		
		fireUpdate();

	}
	
	/**
	 * Active only when both control and uplink report fully started; otherwise the link is marked
	 * not ready.
	 */
	private void updateStatus() {
		if (control.isFullyStarted() && uplink.isFullyStarted()) {
			activate();
		} else {
			activateNotReady();
		}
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
		
		return uplink.isFullyReady();
		
	}
	
	public boolean isLocked() {
		
		return control.isOn() || uplink.isPartlyNotReady();
		
	}
	
	public DiagnosticControlState getTarget() {
	
		return uplink.getDigitalLoopback();
		
	}
	
	public void setTarget(final DiagnosticControlState power) {
		
		Assertions2.requireNonNull(power);
		
		uplink.setDigitalLoopback(power);
		
	}
	
	/**
	 * Backup reads the FEC-disable value and needs isConnected, which means FEC is allowed.
	 * getRoute and setRoute apply the same rule to modulation through isEnabled.
	 */
	public DiagnosticControlState getBackup() {
		
		if (!isConnected()) {
			
			throw new IllegalStateException();
		
		}
		
		return uplink.getFecDisable();
		
	}

	
	public void setBackup(final DiagnosticControlState power) {
	
		if (!isConnected()) {
			
			throw new IllegalStateException();
		
		}
	
		Assertions2.requireNonNull(power);
		
		uplink.setFecDisable(power);
		
	}
	
	public boolean isConnected() {
		
		return uplink.isFecAllowed();
		
	}
	
	public DiagnosticControlState getRoute() {
	
		if (!isEnabled()) {
			
			throw new IllegalStateException();
		
		}
		
		return uplink.getModulationDisable();
	
	}
	
	public void setRoute(final DiagnosticControlState power) {
		
		if (!isEnabled()) {
			
			throw new IllegalStateException();
		
		}
		
		Assertions2.requireNonNull(power);
		
		uplink.setModulationDisable(power);
	
	}
	
	public boolean isEnabled() {
		
		return uplink.isModulationAllowed();
		
	}
	
}
