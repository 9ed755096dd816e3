package unnamed;

/**
 * Extends raw Comparable, so compareTo receives Object and implementations decide the ordering and
 * any cast.
 */
public interface SensorDescriptor extends Comparable
{

	public abstract CapacitySetting getDescriptor();

	public ConnectionType[] getParameters();

	public boolean accepts(ConnectionType type);

	/**
	 * Finds the index of the parameter value that is to be stored for
	 * this parameter.
	 * <p>
	 * For many parameters the index is just the code of the selected
	 * parameter value. For some parameters, however, the codes are
	 * not consecutive so the index is the number of possible values
	 * for this parameter that precede the code of a value selected.
	 * </p>
	 * @return index of this parameter.
	 */
	public int indexOf(ConnectionType type);

	/**
	 * Returns the formatted value of this parameter using the format
	 * associated with it.
	 * @return formatted value.
	 */
	public String formatValue(ConnectionType type,int code);
	
	/**
	 * Returns severity values that represent possible 
	 * values of sensor severity. 
	 * 
	 * @return array of severity objects, which may be empty.
	 */
	public CommunicationMode[] getSeverities();

}
