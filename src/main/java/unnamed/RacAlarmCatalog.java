/*
 * Empties a caller-supplied AlarmRegistry, then fills it with the RAC alarm and event types during
 * construction. Each AlarmType pairs a dotted ObjectId, a label, an int and a severity, and the
 * ids form a tree rooted at 7.3.1.3. Every entry whose id prefixes another's is INDETERMINATE,
 * while leaves carry MINOR, MAJOR, CRITICAL or INFO. The list holds 110 entries whose ints are all
 * distinct, covering 0 to 111 except 103 and 104, though not in list order.
 */
package unnamed;

public class RacAlarmCatalog extends StatusItem
{
    /**
     * Set by the constructor before defineAlarms runs, which writes every entry through it.
     */
    private AlarmRegistry registry = null;

    public RacAlarmCatalog(String instance, AlarmRegistry registry )
    {
        super(instance);
        // Java requires super(instance) to run first, so the StatusItem part already exists when a
        // null registry raises NullPointerException. In that case nothing is stored and no alarms
        // are added.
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
        // Clearing makes the registry hold exactly this list. Whatever it held before is dropped,
        // including entries from an IduAlarmCatalog built on the same registry, and a later
        // catalog that also clears will drop these in turn.
        registry.clear();
        
        registry.add(new AlarmType(new ObjectId("7.3.1.3"),               "RAC",                           0,    AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1"),             "Hardware",                      1,    AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1"),           "Component failure",             2,    AlarmSeverity.INDETERMINATE, null));
        // Component failure holds two parallel groups: .1.1.1 for RAC parts and .1.1.2 for ODU
        // parts. Several labels appear in both, such as FPGA software load failure, Clock
        // generator failure, Demodulator failure and Cable demodulator failure. A label alone
        // therefore does not identify an entry; the ObjectId and the int do.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.1"),         "RAC component failure",         3,    AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.1.1"),       "Fuse blown",                    4,    AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.1.2"),       "FPGA software load failure",    5,    AlarmSeverity.CRITICAL,     null));
        // EEPROM failure is the only MINOR leaf in the RAC component group; the other seven are
        // CRITICAL.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.1.3"),       "EEPROM failure",                6,    AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.1.4"),       "Clock generator failure",       7,    AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.1.5"),       "Modulator failure",             8,    AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.1.6"),       "Demodulator failure",           9,   AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.1.7"),       "Synth RAC cable LO failure",   10,   AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.1.8"),       "Cable demodulator failure",    11,   AlarmSeverity.CRITICAL,     null));
        // ODU component leaves run .2.1 to .2.17 in numeric arc order, so .2.10 follows .2.9 here
        // even though a plain string sort would place it right after .2.1.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2"),         "ODU component failure",        12,   AlarmSeverity.INDETERMINATE, null));
        // The first five ODU parts, ints 13 to 17, are MINOR. Every leaf from the Tx LO
        // synthesiser at 18 through Cable NCO failure at 29 is CRITICAL.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.1"),       "ADC failure",                  13,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.2"),       "DAC failure",                  14,   AlarmSeverity.MINOR,        null));       
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.3"),       "RAM failure",                  15,   AlarmSeverity.MINOR,        null));        
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.4"),       "Flash card failure",           16,   AlarmSeverity.MINOR,        null));        
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.5"),       "Fixed flash failure",          17,   AlarmSeverity.MINOR,        null));  
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.6"),       "Synthesiser Tx LO failure",    18,   AlarmSeverity.CRITICAL,     null));  
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.7"),       "Synthesiser Rx LO failure",    19,   AlarmSeverity.CRITICAL,     null));   
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.8"),       "Synthesiser ODU cable LO",     20,   AlarmSeverity.CRITICAL,     null));   
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.9"),       "Synthesiser Tx IF failure",    21,   AlarmSeverity.CRITICAL,     null));  
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.10"),      "Synthesiser Rx IF failure",    22,   AlarmSeverity.CRITICAL,     null));        
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.11"),      "FPGA software load failure",   23,   AlarmSeverity.CRITICAL,     null));        
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.12"),      "Clock generator failure",      24,   AlarmSeverity.CRITICAL,     null));   
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.13"),      "Tuner failure",                25,   AlarmSeverity.CRITICAL,     null));   
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.14"),      "Demodulator failure",          26,   AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.15"),      "Tx NCO failure",               27,   AlarmSeverity.CRITICAL,     null));  
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.16"),      "Cable demodulator failure",    28,   AlarmSeverity.CRITICAL,     null));  
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.1.2.17"),      "Cable NCO failure",            29,   AlarmSeverity.CRITICAL,     null));                     
    
        // Power supply leaves .2.1 to .2.8 take 31 to 38 in list order and are all MINOR.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.2"),           "Power supply",                 30,   AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.2.1"),         "+5V digital supply",           31,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.2.2"),         "+3.3V digital supply",         32,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.2.3"),         "+2.5V digital supply",         33,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.2.4"),         "-5V digital supply",           34,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.2.5"),         "ODU PA current",               35,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.2.6"),         "RAC -48V supply",              36,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.2.7"),         "ODU -48V supply",              37,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.2.8"),         "+1.8V digital supply",         38,   AlarmSeverity.MINOR,        null));
        
        // Temperature is a grouping node here with three MINOR leaves, whereas in the IDU catalog
        // it is itself a MINOR leaf.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.3"),           "Temperature",                  39,   AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.3.1"),         "IF temperature",               40,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.3.2"),         "Power detector temperature",   41,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.3.3"),         "Transceiver Rx temperature",   42,   AlarmSeverity.MINOR,        null));
 
        // ODU communications failure hangs directly under Hardware with no intermediate group. As
        // a leaf it carries a real severity, MAJOR.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.1.4"),           "ODU communications failure",   43,   AlarmSeverity.MAJOR,        null));   
 
        // All three Software leaves, .2.1 to .2.3, are MAJOR.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.2"),             "Software",                     44,   AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.2.1"),           "Configuration not supported",  45,   AlarmSeverity.MAJOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.2.2"),           "Software / hardware incompatible",  46,  AlarmSeverity.MAJOR,    null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.2.3"),           "Remote communications failure",    47,  AlarmSeverity.MAJOR,    null));
        
        // This ODU node sits under Software, and its one child repeats the label of .2.2. The two
        // differ only by id and by int, 46 against 49.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.2.4"),           "ODU",                          48,   AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.2.4.1"),         "Software / hardware incompatible",  49,  AlarmSeverity.MAJOR,    null));

        // All Diagnostic leaves are MINOR, and their ints leave list order here.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3"),            "Diagnostic",                    50,   AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.1"),          "Bus facing IF loopback",        51,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.2"),          "Tx power mute",                 52,  AlarmSeverity.MINOR,        null));      
        // From here on an entry's int no longer equals its 0-based position in the list. Post
        // distorter disabled sits at position 53 but takes 92, and ATPC disabled, at position 54,
        // takes 53.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.3"),          "Post distorter disabled",       92,   AlarmSeverity.MINOR,        null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.4"),          "ATPC disabled",                 53,  AlarmSeverity.MINOR,        null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.5"),          "Interferer scan test",          54,  AlarmSeverity.MINOR,        null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.6"),          "Fade margin test",              55,  AlarmSeverity.MINOR,        null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.7"),          "Online RAC manual lock",        56,  AlarmSeverity.MINOR,        null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.8"),          "Tx manual lock",                57,  AlarmSeverity.MINOR,        null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.9"),          "Rx manual lock",                58,  AlarmSeverity.MINOR,        null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.3.10"),          "Bus facing digital loopback",  59,  AlarmSeverity.MINOR,        null));          
 
        // Radio Link opens with two leaves of different weight: Traffic path down is CRITICAL,
        // while Cannot switch is MINOR.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4"),             "Radio Link",                   60,   AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.1"),           "Traffic path down",             61,   AlarmSeverity.CRITICAL,    null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.2"),           "Cannot switch",                62,  AlarmSeverity.MINOR,      null));
 
        // Path failure splits into a Tx group (.4.3.1) and an Rx group (.4.3.2), and every leaf
        // under both is CRITICAL.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3"),          "Path failure",                   63,   AlarmSeverity.INDETERMINATE,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1"),        "Tx path failure",               64,   AlarmSeverity.INDETERMINATE,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1.1"),      "Tx synthesiser not locked",     65,   AlarmSeverity.CRITICAL,      null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1.2"),      "Transceiver Tx failure",        66,  AlarmSeverity.CRITICAL,      null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1.3"),      "Tx power failure",              67,  AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1.4"),      "Tx IF synthesiser not locked",  68,  AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1.5"),      "Modulator not locked",          69,  AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1.6"),      "RAC Tx cable IF synth not locked",  70,  AlarmSeverity.CRITICAL,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1.7"),      "ODU Tx cable IF synth not locked",  71,  AlarmSeverity.CRITICAL,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1.8"),      "ODU cable demodulator not locked",   72,  AlarmSeverity.CRITICAL,  null));
        // The last Tx leaf takes 110 instead of following 72 in sequence.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.1.9"),      "ODU Tx cable unplugged",              110,   AlarmSeverity.CRITICAL,  null));
 
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.2"),        "Rx path failure",               73,  AlarmSeverity.INDETERMINATE,   null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.2.1"),      "Rx synthesiser not locked",      74,  AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.2.2"),      "Rx IF synthesiser not locked",   75,  AlarmSeverity.CRITICAL,     null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.2.3"),      "Demodulator not locked",         76,  AlarmSeverity.CRITICAL,     null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.2.4"),      "Rx frame sync not locked",       77,  AlarmSeverity.CRITICAL,     null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.2.5"),      "RAC cable demodulator not locked",    78,  AlarmSeverity.CRITICAL,  null));      
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.2.6"),      "Tuner not locked",               79,  AlarmSeverity.CRITICAL,     null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.2.7"),      "ODU cable modulator not locked",      80,  AlarmSeverity.CRITICAL,   null));
        // Likewise, the last Rx leaf takes 109 instead of following 80.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.3.2.8"),      "ODU Rx cable unplugged",                  109,  AlarmSeverity.CRITICAL, null));
        
        // Path warning mirrors Path failure with Tx and Rx branches, but its leaves are MINOR. The
        // Rx branch goes one level deeper, grouping leaves under Signal warning (.4.4.2.1) and
        // Error warning (.4.4.2.2).
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4"),             "Path warning",               81,  AlarmSeverity.INDETERMINATE, null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.1"),           "Tx path warning",           82,  AlarmSeverity.INDETERMINATE,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.1.1"),           "Forward power below threshold",   83,  AlarmSeverity.MINOR,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2"),         "Rx path warning",   84,  AlarmSeverity.INDETERMINATE,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2.1"),         "Signal warning",   85,  AlarmSeverity.INDETERMINATE,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2.1.1"),         "RSL below threshold",   86,  AlarmSeverity.MINOR,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2.2"),         "Error warning",   87,  AlarmSeverity.INDETERMINATE,  null));
        // Error warning leaves .2.2.1 to .2.2.4 take 88 to 91 in list order.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2.2.1"),         "ESR threshold exceeded",   88,  AlarmSeverity.MINOR,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2.2.2"),         "SESR threshold exceeded",   89,  AlarmSeverity.MINOR,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2.2.3"),         "10-3 BER threshold exceeded",   90,  AlarmSeverity.MINOR,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2.2.4"),         "10-6 BER threshold exceeded",   91,  AlarmSeverity.MINOR,  null));
        // Both XPIC leaves sit directly under Rx path warning rather than under Signal or Error
        // warning. They take 108 and 111 rather than continuing from 91.
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2.3"),         "XPIC cable unplugged",            108,  AlarmSeverity.MINOR,  null));
        registry.add(new AlarmType(new ObjectId("7.3.1.3.4.4.2.4"),         "XPIC failure",                    111,  AlarmSeverity.MINOR,  null));
 
        registry.add(new AlarmType(new ObjectId("7.3.2.3.1"),            "Event system restart",           93,  AlarmSeverity.INFO,        null));
        // Unsupported configuration takes 101 between 93 and 94. In this branch the ints follow
        // arc order only from .3 to .9, which take 94 to 100.
        registry.add(new AlarmType(new ObjectId("7.3.2.3.2"),            "Unsupported configuration",      101,  AlarmSeverity.INFO,        null));
        registry.add(new AlarmType(new ObjectId("7.3.2.3.3"),            "Event log activity suspended",   94,  AlarmSeverity.INFO,        null));
        registry.add(new AlarmType(new ObjectId("7.3.2.3.4"),            "Event log activity resumed",     95,  AlarmSeverity.INFO,        null));
        registry.add(new AlarmType(new ObjectId("7.3.2.3.5"),            "ATPC active",                    96,  AlarmSeverity.INFO,        null));
        registry.add(new AlarmType(new ObjectId("7.3.2.3.6"),            "ATPC inactive",                  97,  AlarmSeverity.INFO,        null));
        registry.add(new AlarmType(new ObjectId("7.3.2.3.7"),            "AIS transmitted",                98,  AlarmSeverity.INFO,        null));
        registry.add(new AlarmType(new ObjectId("7.3.2.3.8"),            "AIS transmission ceased",        99,  AlarmSeverity.INFO,        null));
        registry.add(new AlarmType(new ObjectId("7.3.2.3.9"),            "Rx performance monitoring reset",100, AlarmSeverity.INFO,        null));
        // Arc .10 takes 102, since 101 is already used at .2.
        registry.add(new AlarmType(new ObjectId("7.3.2.3.10"),           "ATPC max power for 15 minutes",  102,  AlarmSeverity.INFO,        null));
        
        // The last three take 105 to 107, and no entry in this list uses 103 or 104.
        registry.add(new AlarmType(new ObjectId("7.3.2.3.11"),           "Set power out of range",         105,  AlarmSeverity.INFO,        null));
        registry.add(new AlarmType(new ObjectId("7.3.2.3.12"),           "ATPC max power max out of range", 106, AlarmSeverity.INFO,        null));
        registry.add(new AlarmType(new ObjectId("7.3.2.3.13"),           "ATPC min power max out of range", 107, AlarmSeverity.INFO,        null));
        
    }

}
