/*
 * Fills a caller-supplied AlarmRegistry with a fixed hierarchy of alarm types as soon as the
 * object is constructed. The constructor rejects a null registry, keeps it, and then calls
 * buildFaultTree. That method clears the registry and adds 52 AlarmType entries in a set order.
 * Parent/child structure is carried only by the dotted ObjectId strings: each child extends its
 * parent's id by one component, under the root 7.3.1.7. The registry object is held rather than
 * rebuilt, so a second instance built over the same registry clears it and refills it with the
 * same entries.
 */
package unnamed;

public class DacEsFaultTree extends StatusItem
{

	/*****************************************************************
	 *	Private members.
	 ****************************************************************/

	private AlarmRegistry		faultTree	= null;	// {@link AlarmRegistry AlarmRegistry} for

													// this card.

	/*****************************************************************
	 *	Construction.
	 ****************************************************************/

	/**
	 * Constructs a new DacEsFaultTree.
	 * 
	 * @param name
	 *            a String containing the {@link #getName() name} for this
	 *            DacEsFaultTree.
	 * @param aFaultTree
	 *            Alarm registry for the fault tree.
	 */
	public DacEsFaultTree(String name, AlarmRegistry aFaultTree)
	{
		// The superclass constructor must run first, so a null registry is rejected only after
		// StatusItem has already handled the name.
		super(name);

		if(aFaultTree == null)
		{
			// Thrown without a message; the object is never completed, so the registry stays
			// untouched.
			throw new NullPointerException();
		}

		// The registry is stored by reference, so the entries added below go into the caller's own
		// object.
		faultTree = aFaultTree;

		// Runs after the field is assigned; with the two steps swapped, faultTree.clear() would be
		// called on null and throw.
		buildFaultTree();
	}

	/*****************************************************************
	 *	Private Methods.
	 ****************************************************************/

	/*****************************************************************
	 *	Build the fault tree for the DAC/ES card. <function> buildFaultTree
	 ****************************************************************/
	private void buildFaultTree()
	{
		// Clearing first means the registry ends up holding exactly this tree, with no leftovers
		// or duplicates from earlier contents or an earlier build.
		faultTree.clear();

		// The third argument starts at 0 here and rises by one with each add, ending at 51,
		// whatever the depth. Every entry that has children is INFO; every leaf is MINOR, MAJOR or
		// CRITICAL. The last argument is null for all entries.
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7"), "DAC ES", 0,
			AlarmSeverity.INFO, null));
		// Level 1
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.1"), "Hardware", 1,
			AlarmSeverity.INFO, null));
		// Level 2
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.1.1"),
			"Component failure", 2, AlarmSeverity.INFO, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.1.1.1"),
			"FPGA software load failure", 3, AlarmSeverity.MAJOR, null));
		// Shows that the third argument follows insertion order, not depth: this entry sits at
		// level 3 but gets 4.
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.1.1.2"),
			"EEPROM failure", 4, AlarmSeverity.MINOR, null));
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.1.1.3"),
			"Switch access failure", 5, AlarmSeverity.MAJOR, null));
		// Level 1
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.2"), "Software", 6,
			AlarmSeverity.INFO, null));
		// Level 2
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.2.1"),
			"Configuration not supported", 7, AlarmSeverity.CRITICAL, null));
		// The only two CRITICAL entries in the tree are this one and its sibling above, both under
		// Software.
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.2.2"),
			"Software / hardware incompatible", 8, AlarmSeverity.CRITICAL, null));
		// Level 1
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3"), "Diagnostic", 9,
			AlarmSeverity.INFO, null));
		// Level 2
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1"), "Traffic", 10,
			AlarmSeverity.INFO, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.1"), "Channel", 11,
			AlarmSeverity.INFO, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.1.1"),
			"Channel 1", 12, AlarmSeverity.INFO, null));
		// Level 5
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.1.1.1"),
			"Channel 1 PRBS active", 13, AlarmSeverity.MINOR, null));
		// Each diagnostic channel N uses the shape 7.3.1.7.3.1.1.N, with its PRBS leaf at .1 and
		// its loopback leaf at .2.
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.1.1.2"),
			"Channel 1 loopback active", 14, AlarmSeverity.MINOR, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.1.2"),
			"Channel 2", 15, AlarmSeverity.INFO, null));
		// Level 5
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.1.2.1"),
			"Channel 2 PRBS active", 16, AlarmSeverity.MINOR, null));
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.1.2.2"),
			"Channel 2 loopback active", 17, AlarmSeverity.MINOR, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2"), "Port", 18,
			AlarmSeverity.INFO, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.1"), "Port 1",
			19, AlarmSeverity.INFO, null));
		// Level 5
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.1.1"),
			"Port 1 loopback active", 20, AlarmSeverity.MINOR, null));
		// Ports 1 to 4 repeat one shape: Port N sits at 7.3.1.7.3.1.2.N with loopback at .1 and
		// monitoring at .2. Its number is 19 + 3(N-1), so Port 3 gets 25.
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.1.2"),
			"Port 1 monitoring", 21, AlarmSeverity.MINOR, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.2"), "Port 2",
			22, AlarmSeverity.INFO, null));
		// Level 5
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.2.1"),
			"Port 2 loopback active", 23, AlarmSeverity.MINOR, null));
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.2.2"),
			"Port 2 monitoring", 24, AlarmSeverity.MINOR, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.3"), "Port 3",
			25, AlarmSeverity.INFO, null));
		// Level 5
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.3.1"),
			"Port 3 loopback active", 26, AlarmSeverity.MINOR, null));
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.3.2"),
			"Port 3 monitoring", 27, AlarmSeverity.MINOR, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.4"), "Port 4",
			28, AlarmSeverity.INFO, null));
		// Level 5
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.4.1"),
			"Port 4 loopback active", 29, AlarmSeverity.MINOR, null));
		// After Port 4's last leaf comes Direct link, a level-3 leaf with no children, unlike its
		// Channel and Port siblings.
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.2.4.2"),
			"Port 4 monitoring", 30, AlarmSeverity.MINOR, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.3.1.3"),
			"Direct link", 31, AlarmSeverity.MINOR, null));
		// Level 1
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4"), "Traffic error",
			32, AlarmSeverity.INFO, null));
		// Level 2
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.1"),
			"Transport channel failure", 33, AlarmSeverity.INFO, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.1.1"), "Channel 1",
			34, AlarmSeverity.INFO, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.1.1.1"),
			"Channel 1 switch packet errors", 35, AlarmSeverity.MINOR, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.1.2"), "Channel 2",
			36, AlarmSeverity.INFO, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.1.2.1"),
			"Channel 2 switch packet errors", 37, AlarmSeverity.MINOR, null));
		// Level 2
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.2"),
			"Port failure", 38, AlarmSeverity.INFO, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.2.1"), "Port 1", 39,
			AlarmSeverity.INFO, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.2.1.1"),
			"Port 1 link failure", 40, AlarmSeverity.MINOR, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.2.2"), "Port 2", 41,
			AlarmSeverity.INFO, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.2.2.1"),
			"Port 2 link failure", 42, AlarmSeverity.MINOR, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.2.3"), "Port 3", 43,
			AlarmSeverity.INFO, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.2.3.1"),
			"Port 3 link failure", 44, AlarmSeverity.MINOR, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.2.4"), "Port 4", 45,
			AlarmSeverity.INFO, null));
		// Level 4
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.2.4.1"),
			"Port 4 link failure", 46, AlarmSeverity.MINOR, null));
		// Level 2
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.3"),
			"Excessive dropped frames", 47, AlarmSeverity.INFO, null));
		// Level 3
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.3.1"),
			"10% of frames dropped", 48, AlarmSeverity.MINOR, null));
		// The four dropped-frame thresholds are sibling leaves under Excessive dropped frames.
		// Each percentage doubles the previous one: 10, 20, 40, 80.
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.3.2"),
			"20% of frames dropped", 49, AlarmSeverity.MINOR, null));
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.3.3"),
			"40% of frames dropped", 50, AlarmSeverity.MINOR, null));
		// The final add; the third-argument sequence ends at 51, giving 52 entries in total.
		faultTree.add(new AlarmType(new ObjectId("7.3.1.7.4.3.4"),
			"80% of frames dropped", 51, AlarmSeverity.MINOR, null));
	} // </function> with-in the class

} // </class>
