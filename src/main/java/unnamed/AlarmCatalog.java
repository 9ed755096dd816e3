/*
 * Fills a supplied AlarmRegistry with a fixed catalog of alarm types as soon as the object is
 * built. Each entry pairs a dotted ObjectId with a display name, an integer, a severity and a null
 * last argument. The ids form a tree: every grouping entry, whose id is a prefix of later ids,
 * carries severity NONE, while each entry with no children carries MINOR, MAJOR, CRITICAL or INFO.
 * The registry is cleared before any entry is added.
 */
package unnamed;

public class AlarmCatalog extends StatusItem
{
	/**
	 * Held in a final field and written only from populateAlarms, which runs once, from the
	 * constructor.
	 */
	private final AlarmRegistry alarmTable;

	/**
	 * Passes id to StatusItem, then validates and stores the registry and fills it, so the
	 * registry is modified during construction.
	 */
	public AlarmCatalog( String id, AlarmRegistry alarmTable )
	{
		super( id );
		
		// Rejects a null registry before anything is written, so populateAlarms never sees null.
		Assertions2.requireNonNull( alarmTable );
		this.alarmTable = alarmTable;
		
		// Must come after the field assignment above, since populateAlarms reads alarmTable; being
		// private, it cannot be replaced by a subclass.
		populateAlarms();
		return;
	}

	/** Clears the alarm table and fills it with the NCC alarm types.
	*/
	private void populateAlarms()
	{
		// Called before any add, so the catalog entries go into a cleared table.
		alarmTable.clear();

		// hardware
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2"), "NCC",
			0, AlarmSeverity.NONE, null ) );
	
		// Hardware group: its children extend this id by one dotted component, such as 7.3.1.2.1.1
		// below, and like every grouping entry here it has severity NONE while its leaves carry
		// the real severities.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1"), "Hardware",
			1, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.1"), "Component failure",
			2, AlarmSeverity.NONE, null ) );
	
		// Within the component failure group only the FPGA load failure is CRITICAL; the other
		// component failures below are MINOR.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.1.1"), "FPGA software load failure",
			3, AlarmSeverity.CRITICAL, null ) );
		
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.1.2"), "RAM failure",
			4, AlarmSeverity.MINOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.1.3"), "Flash card failure",
			5, AlarmSeverity.MINOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.1.4"), "Fixed flash failure",
			6, AlarmSeverity.MINOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.1.5"), "ADC failure",
			7, AlarmSeverity.MINOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.1.6"), "RTC failure",
			8, AlarmSeverity.MINOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.1.7"), "Clock generator failure",
			9, AlarmSeverity.MINOR, null ) );
	
		// Power supply group; all six of its children are MINOR.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.2"), "Power supply",
			10, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.2.1"), "+5V digital supply",
			11, AlarmSeverity.MINOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.2.2"), "-5V digital supply",
			12, AlarmSeverity.MINOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.2.3"), "+3.3V digital supply",
			13, AlarmSeverity.MINOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.2.4"), "+2.5V digital supply",
			14, AlarmSeverity.MINOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.2.5"), "-48V supply",
			15, AlarmSeverity.MINOR, null ) );
	
		// The integer column is not in insertion order: this entry takes 68 between 15 and 16, so
		// the next free number cannot be read off the neighbouring entries.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.2.6"), "+1.8V digital supply",
			68, AlarmSeverity.MINOR, null) );
	
		// Temperature has no children of its own and carries MINOR directly under the hardware
		// group.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.3"), "Temperature",
			16, AlarmSeverity.MINOR, null ) );
	
		// The only MAJOR entry in the hardware group.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.4"), "Expansion NCC comms failure",
			69, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.1.7"), "NCC TDM clock failure",
			19, AlarmSeverity.MINOR, null ) );
	
		// software
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.2"), "Software",
			20, AlarmSeverity.NONE, null ) );
	
		// Software group leaves: corrupt configuration is CRITICAL, the next two are MAJOR, and
		// date and time not set is MINOR.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.2.1"), "Configuration corrupt ",
			21, AlarmSeverity.CRITICAL, null ) );
		
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.2.2"), "Configuration not supported",
			22, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.2.3"), "Software / hardware incompatible",
			23, AlarmSeverity.MAJOR, null ) );
		
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.2.4"), "Date and time not set",
			24, AlarmSeverity.MINOR, null ) );
	
		// slot management
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3"), "Slot management",
			25, AlarmSeverity.NONE, null ) );
	
		// Each slot follows one pattern: a NONE header 7.3.1.2.3.N, with child .1 for plug-in
		// missing and .2 for plug-in incorrect, both MAJOR.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.1"), "Slot 1",
			26, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.1.1"), "Slot 1 plug-in missing",
			27, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.1.2"), "Slot 1 plug-in incorrect",
			28, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.2"), "Slot 2",
			29, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.2.1"), "Slot 2 plug-in missing",
			30, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.2.2"), "Slot 2 plug-in incorrect",
			31, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.3"), "Slot 3",
			32, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.3.1"), "Slot 3 plug-in missing",
			33, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.3.2"), "Slot 3 plug-in incorrect",
			34, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.4"), "Slot 4",
			35, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.4.1"), "Slot 4 plug-in missing",
			36, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.4.2"), "Slot 4 plug-in incorrect",
			37, AlarmSeverity.MAJOR, null ) );
	
		// Slot 5 resumes the integer numbering at 44, because 38 to 43 are already used by the
		// diagnostic and informative entries added later.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.5"), "Slot 5",
			44, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.5.1"), "Slot 5 plug-in missing",
			45, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.5.2"), "Slot 5 plug-in incorrect",
			46, AlarmSeverity.MAJOR, null ) );
		
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.6"), "Slot 6",
			47, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.6.1"), "Slot 6 plug-in missing",
			48, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.6.2"), "Slot 6 plug-in incorrect",
			49, AlarmSeverity.MAJOR, null ) );
		
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.7"), "Slot 7",
			50, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.7.1"), "Slot 7 plug-in missing",
			51, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.7.2"), "Slot 7 plug-in incorrect",
			52, AlarmSeverity.MAJOR, null ) );
		
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.8"), "Slot 8",
			53, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.8.1"), "Slot 8 plug-in missing",
			54, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.8.2"), "Slot 8 plug-in incorrect",
			55, AlarmSeverity.MAJOR, null ) );
		
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.9"), "Slot 9",
			56, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.9.1"), "Slot 9 plug-in missing",
			57, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.9.2"), "Slot 9 plug-in incorrect",
			58, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.10"), "Slot 10",
			59, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.10.1"), "Slot 10 plug-in missing",
			60, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.10.2"), "Slot 10 plug-in incorrect",
			61, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.11"), "Slot 11",
			62, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.11.1"), "Slot 11 plug-in missing",
			63, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.11.2"), "Slot 11 plug-in incorrect",
			64, AlarmSeverity.MAJOR, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.12"), "Slot 12",
			65, AlarmSeverity.NONE, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.12.1"), "Slot 12 plug-in missing",
			66, AlarmSeverity.MAJOR, null ) );
	
		// Slot 12 ends the slot group at 67; adding a slot means a new header and two children,
		// each with an integer not used elsewhere.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.3.12.2"), "Slot 12 plug-in incorrect",
			67, AlarmSeverity.MAJOR, null ) );
		
		// diagnostics
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.4"), "Diagnostic",
			38, AlarmSeverity.NONE, null ) );
	
		// TDM clock lock is a MINOR leaf of the diagnostic group 7.3.1.2.4.
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.4.1"), "TDM clock locked to NCC",
			39, AlarmSeverity.MINOR, null ) );
	
		// diagnostics 2
		alarmTable.add( new AlarmType( new ObjectId( "7.3.1.2.4.2"), "Circuit loopback",
			71, AlarmSeverity.MINOR, null ) );
	
		// informative
		alarmTable.add( new AlarmType( new ObjectId( "7.3.2.2.1"), "Event system restart",
			40, AlarmSeverity.INFO, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.2.2.2"), "Unsupported configuration",
			41, AlarmSeverity.INFO, null ) );
	
		alarmTable.add( new AlarmType( new ObjectId( "7.3.2.2.3"), "Event log activity suspended",
			42, AlarmSeverity.INFO, null ) );
			
		alarmTable.add( new AlarmType( new ObjectId( "7.3.2.2.4"), "Event log activity resumed",
			43, AlarmSeverity.INFO, null ) );
		// Nothing else in this class writes to alarmTable after this point.
		return;
	}
}
