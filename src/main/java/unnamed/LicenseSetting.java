package unnamed;

public class LicenseSetting extends ModelNode implements Validatable, Persistable
{

	private String licenseKey = "";

	/**
	 * Construct a new node with the specified name.
	 * @param name name of the node.
	 */
	public LicenseSetting(String name)
	{
		super(name);
	}

	/**
	 * Get the License Key
	 * @return the license key.
	 */
	public String getLicenseKey()
	{
		return licenseKey;
	}

	/**
	 * Set the License Key
	 * @param key the license key.
	 */

	public void setLicenseKey(String key)
	{
		// Keys longer than 32 characters are rejected; the limit matches getMaxLength.
		if(key.length() > 32)
		{
			throw new InvalidLengthException();
		}
		// Notifies and marks changed only when the key actually differs.
		if(licenseKey == null || !(licenseKey.equals(key)))
		{
			this.licenseKey = key;
			onMessage("RfLicense =" + licenseKey);
			setChanged(true);
		}
	}

	public int getMaxLength()
	{
		return 32;
	}


}
