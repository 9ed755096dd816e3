package unnamed;

public class IduAlarmCatalog extends StatusItem
{
    private AlarmRegistry registry = null;

    public IduAlarmCatalog(String instance, AlarmRegistry registry )
    {
        super(instance);
        // Java requires super(instance) to run first, so the StatusItem part already exists when a
        // null registry raises NullPointerException. In that case no alarms are defined.
        if (registry == null)
        {
            throw new NullPointerException();
        }
        this.registry = registry;
        // Populating from the constructor means the registry is complete as soon as the catalog
        // exists.
        defineAlarms();
    }
    
    private void defineAlarms()
    {
        // Clearing makes the registry hold exactly these 22 entries. A RacAlarmCatalog built later
        // on the same registry clears it again and replaces them.
        registry.clear();
        
        registry.add(new AlarmType(new ObjectId("7.4.1.2"),             "IDU",                        0,    AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1"),           "Hardware",                   1,    AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.1"),         "Component failure",          2,    AlarmSeverity.INDETERMINATE, null));
        // FPGA software load failure is the only CRITICAL component leaf; the other six are MINOR.
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.1.1"),       "FPGA software load failure", 3,    AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.1.2"),       "RAM failure",                4,    AlarmSeverity.MINOR,        null));   
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.1.3"),       "Flash card failure",         5,    AlarmSeverity.MINOR,        null));        
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.1.4"),       "Fixed flash failure",        6,    AlarmSeverity.MINOR,        null));       
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.1.5"),       "ADC failure",                7,    AlarmSeverity.MINOR,        null));       
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.1.6"),       "RTC failure",                8,    AlarmSeverity.MINOR,        null));        
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.1.7"),       "Clock generator failure",    9,    AlarmSeverity.MINOR,        null));  
        
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.2"),         "Power supply",               10,   AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.2.1"),       "+5V digital supply",         11,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.2.2"),       "-5V digital supply",         12,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.2.3"),       "+3.3V digital supply",       13,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.2.4"),       "+1.8V digital supply",       14,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.2.5"),       "-48V supply",                15,   AlarmSeverity.MINOR,        null));
        
        // Temperature has no children here, so unlike the other Hardware groups it is a leaf with
        // MINOR severity.
        registry.add(new AlarmType(new ObjectId("7.4.1.2.1.3"),         "Temperature",                16,   AlarmSeverity.MINOR,        null));
       
        // Software leaves range from CRITICAL for a corrupt configuration down to MINOR for an
        // unset date and time.
        registry.add(new AlarmType(new ObjectId("7.4.1.2.2"),           "Software",                   17,   AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.2.1"),         "Configuration corrupt ",     18,  AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.2.2"),         "Configuration not supported",19,  AlarmSeverity.MAJOR,        null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.2.3"),         "Software / hardware incompatible", 20,  AlarmSeverity.MAJOR, null));
        registry.add(new AlarmType(new ObjectId("7.4.1.2.2.4"),         "Date and time not set",      21,  AlarmSeverity.MINOR,     null));
 
    }


}
