/*
 * Reports a LicenseLevel for one RadioConfig and relays the config's changes. Between start and
 * onStopped it listens on the config and fires an update on every change.
 */
package unnamed;

/**
 * A <code>StatusNode</code> reports the state of
 * a <code>RadioConfig</code>.
 */
public class StatusNode extends BaseFrame implements UnitController, ChangeListener2 {

	private RadioConfig config;

	public StatusNode(final String description, final RadioConfig settings) {

		super(description);
		
		if (settings == null) {
			
			throw new NullPointerException();
		
		}
		
		this.config = settings;
		
		attachChild(this.config, true);
		
	}

	/**
	 * While the node is inactive, the modulation code is not read and NOT_CONFIGURED is returned.
	 */
	public LicenseLevel getState() {
	
		if (isActive()) {
		
			return LicenseLevel
				.fromCode(config.getModulation().getModulationCode());
		
		} else {
		
			/**
			 * Not configured.
			 */
			return LicenseLevel.NOT_CONFIGURED;
		
		}
		
	}

	public void start() {
	
		config.addListener((ChangeListener2) this);
		
		super.start();
	
	}
	
	public void onStopped() {
	
		config.removeListener((ChangeListener2) this);
		
		super.onStopped();
	
	}

	public void onStop() {
	
		super.onStop();
	
	}
	
	public void onChange(EventAttributes event) {
	
		fireUpdate();
	
	}
	
}
