package unnamed;

/**
 * A gateway object which permits editing of individual entries in a
 * port data record object.
 * 
 */
public interface PortDataAccessor extends BaseSettings, Identifiable {
    public void setText(int arrayIndex, String text);
    public String getText(int arrayIndex);
    
    public void setFlag(int arrayIndex, boolean status);
    public boolean isFlagSet(int arrayIndex);
    
    public boolean canConnect(int arrayIndex,int propertyKey);
    public void setInt(int arrayIndex,int propertyKey);
    public int getInt(int arrayIndex);

    public ListEntry getListEntry(int arrayIndex);
    public void setListEntry(int arrayIndex,ListEntry entry);

    public PortFraming getRecord(int arrayIndex);
    public void setRecord(int arrayIndex,PortFraming entry);    
    public PortFraming getRecordCount(int arrayIndex);
    public void addRecord(int arrayIndex,PortFraming entry);
    
    public ElectricalStandard getTable(int arrayIndex);
    public void setTable(int arrayIndex, ElectricalStandard entry);    
    
    public int getSize();
    public SlotRange[] getPortArray();
    public void setPortSpec(int arrayIndex, SlotRange spec);
    
    public SlotRange getTimer(int index);
    
    public String getPortLabel(int portIndex);
    
    //get the port indices for a given array index
    public int[] getPortIndices(int arrayIndex);
    
    public PortTiming getValueObject(int index);
    public void setValueObject(int index, PortTiming settings);
    
    
    public TimeSourceType[] getPortMappings();
    public void setPortMapping(int index, TimeSourceType type);
    public TimeSourceType getDescriptor(int arrayIndex);
}
