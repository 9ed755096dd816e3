package unnamed;

/**
 * TributaryConfig2 specifies a tributary configuration.
 */
public interface TributaryConfig2
{

	/**
	 * Get the configuration of the tributary settings.
	 */
	public CapacitySetting getBaseSettings();

	/**
	 * Insert the specified tributary.
	 */
	public void addTributary(Tributary tributary);

	/**
	 * Get the specified tributary.
	 */
	public Tributary getTributary(int tribNum);

	/**
	 * Clear the contents of the configuration.
	 */
	public void clear();

	/**
	 * Test if this supports impedance.
	 */
	public boolean hasImpedance();

	/**
	 * Test if the specified impedance is valid for this cfg.
	 */
	public boolean isValidImpedance(Impedance imp);

	/**
	 * Returns the default impedance.
	 */
	public Impedance getDefaultImpedance();

	/**
	 * Test if this supports encoding.
	 */
	public boolean hasEncoding();

	/**
	 * Test if the specified encoding is valid for this cfg.
	 */
	public boolean isValidEncoding(Encoding enc);

	/**
	 * Returns the default encoding.
	 */
	public Encoding getDefaultEncoding();

	/**
	 * Test if this supports line length.
	 */
	public boolean hasLineLength();

	/**
	 * Test if the specified line length is valid for this cfg.
	 */
	public boolean isValidLineLength(long length);

	/**
	 * Returns the default line length.
	 */
	public long getDefaultLineLength();

} // </interface>
