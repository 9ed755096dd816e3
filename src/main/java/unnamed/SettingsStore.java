package unnamed;

/**
 * Interface for classes that can be used to store settings.
 */
public interface SettingsStore extends Identifiable, BaseSettings
{
	/**
	 * Checks the specified setting.
	 * 
	 * @param key
	 *            - the name of the setting in question.
	 * @param defaultValue
	 *            - default value
	 * @return the result of the check.
	 */
	public boolean hasValue(String key, int defaultValue);

	/**
	 * Sets the value for the parameter indicated by key.
	 * 
	 * @param key
	 *            the name of the setting to be set.
	 * @param index
	 *            the index of the setting to be set.
	 * @param value
	 *            the value of the setting to be set.
	 */
	public void setValue(String key, int index, boolean value);

	/**
	 * Returns an integer array based on the value of the key.
	 * 
	 * @param key
	 *            the name of the array to be returned.
	 * @return the array
	 */
	public int[] getValues(String key);

	/**
	 * Returns a value for the parameter indicated by the key.
	 * 
	 * @param key
	 *            the key for which a value is returned.
	 * @param defaultValue
	 *            the default value.
	 * @return the value indicated by the key.
	 */
	public int getValue(String key, int defaultValue);

} // </interface>
