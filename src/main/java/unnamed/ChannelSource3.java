package unnamed;

/** Provides channels and looks them up by location. */

public interface ChannelSource3 extends Identifiable, BaseSettings {

	/**
	 * Returns the channels.
	 * 
	 * @return Definition[]
	 */
	public Definition[] getChannels();
	
	/**
	 * Finds the specified component.
	 * 
	 * @param channelNum   the location of the component to find.
	 * 
	 * @return ComponentState
	 */
	public ComponentState findChannel(PhysicalLocation channelNum);

	public void clearChannels();
}
