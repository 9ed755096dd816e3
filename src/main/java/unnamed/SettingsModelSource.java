package unnamed;

/**
 * Interface for classes that can return a portinfo model.
 */
public interface SettingsModelSource extends Indexed
{
	/**
	 * Returns this source's portinfo model.
	 */
	public PortInfo getModel();

} // </interface>
