package unnamed;

/**
 * A source of <code>Bucket</code> channels to which
 * <code>ChangeListener2</code>s can be added.
 */
public interface ListenerSource extends TerminalNode {

	/**
	 * The Bucket channels of this source.
	 */
	Bucket[] getChannels();
	
	void addListener2(final ChangeListener2 listener);
	void removeListener2(final ChangeListener2 listener);

}
