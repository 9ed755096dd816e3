package unnamed;

/** Contains the line configuration. */

public interface LineSource extends Identifiable, BaseSettings {

	/**
	 * This method returns the lines of the source
	 * 
	 * @return CapacitySetting[]
	 */
	public CapacitySetting[] getLines();
	
	public CapacitySetting getBaseSettings();
	
	/**
	 * Sets the selected line of the source
	 * 
	 * @param rate sets the selected line
	 */
	public void setSelected(CapacitySetting rate);
	
	/**
	 * Returns the number of lines.
	 * 
	 * @return int
	 */
	public int count();
	
	/**
	 * Returns the specified Line
	 * 
	 * @param i the index of the line to fetch.
	 * 
	 * @return int.
	 */
	public int lineAt(int i);
	
	/**
	 * Returns the specified name of the line
	 * 
	 * @param i the index of the name to fetch.
	 * 
	 * @return String.
	 */
	public String nameAt(int i);

}
