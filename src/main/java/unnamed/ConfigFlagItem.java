package unnamed;

import java.awt.Component;

/**
 * Subclass of Job specially designed for configuration flags. The job
 * has a flag which indicates if the corresponding feature is currently enabled or not
 * on the entity. Also, this Job does nothing during execution and result processing.
 */
public class ConfigFlagItem extends ScreenJob {
	/**
	 * Fixed at construction and never changed afterwards; a different enabled state needs a new
	 * item.
	 */
	private final boolean enabled;
	
	/**
	 * The extra enabled flag is stored on the item only; all other arguments go unchanged to
	 * ScreenJob.
	 */
	public ConfigFlagItem(String label, MenuSection path, Component location, JobContextSource context, JobDispatcher dispatcher, Filter[] stateHandlers, boolean enabled) { 
		super(label, path, location, context, dispatcher, stateHandlers);
		this.enabled = enabled;
	}
	
	/**
	 * @return the enabled flag given at construction
	 */
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Does NOT do anything on command.
	 */
	public void applyValue(ConfigVisitor visitor) {
		// do nothing
	}
	
	/**
	 * Does NOT do anything on result.
	 */
	public void applyResult(ConfigVisitor visitor, Identifier screen) {
		// do nothing
	}
	
}
