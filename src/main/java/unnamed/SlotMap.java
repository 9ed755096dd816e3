/*
 * Keyed store of AlarmCondition values whose keys and values can also be read back by position.
 */
package unnamed;

public interface SlotMap {
	
	public void clear();
	
	public void put(final SlotKey key, final AlarmCondition value);
	
	public SlotKey getKeyAt(final int index);
	
	public AlarmCondition getValueAt(final int index);
	
	public int size();

}
