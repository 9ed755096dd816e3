/*
 * Int-keyed store of typed values. Text, flag, int, PortTiming, ListEntry, PortFraming and
 * ElectricalStandard entries each have read and write calls, alongside extra writes such as
 * setRange and clearEntry.
 */
package unnamed;

public interface PropertyTable
{
	void setText(int id, String value);
	void setValueObject(int id, PortTiming value);
	void setFlag(int id, boolean value);
	void setInt(int id, int value);
	void clearEntry(int id);
	void setRange(int id, int min, int max, ParityType type);
	SlotRange getTimer(int id);
	ListEntry getListEntry(int id);
	void setListEntry(int id, ListEntry value);
	PortFraming getRecord(int id);
	void setRecord(int id, PortFraming record);
	PortFraming getRecordCount(int id);
	void addRecord(int id, PortFraming record);
	ElectricalStandard getTable(int id);
	void setTable(int id, ElectricalStandard table);
	void setEnabledFlag(int id, boolean value);
	String getText(int id);
	PortTiming getValueObject(int id);
	boolean isFlagSet(int id);
	int getInt(int id);
	
	/**
	 * getSize takes no id, so it reports on the table as a whole rather than on one entry.
	 */
	int getSize();

	TimeSourceType getDescriptor(int id);
}
