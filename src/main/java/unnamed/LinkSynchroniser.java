package unnamed;

/**
 * Brings the settings of the two ends of a protected link into line.
 */
public interface LinkSynchroniser extends BaseSettings {
	void synchronise();
}
