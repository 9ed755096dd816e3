package unnamed;

/**
 * Adds to StatusItem only the registry reference and the fill done during construction.
 */
public class TribAlarmTree extends StatusItem {

    /**
     * Final and set once in the constructor. The builder reads it, so it must be assigned before
     * buildAlarmTree runs, and the constructor's order ensures that.
     */
    private final AlarmRegistry registry;

    /**
     * Takes the item's name, which goes straight to StatusItem, and the registry to fill. On
     * return, buildAlarmTree has already cleared and refilled that registry.
     */
    public TribAlarmTree(String name, AlarmRegistry registry) {
        // Java requires the superclass constructor to run first, so StatusItem is built with the
        // name even when the registry check below then fails.
        super(name);

        // A null registry is rejected here with a bare NullPointerException that carries no
        // message, before the field is set or the tree is built. Without the check, the failure
        // would surface only at registry.clear() inside the builder.
        if (registry == null) {
            throw new NullPointerException();
        }

        // Stored only after the check passes, so the field is never null once the constructor
        // completes.
        this.registry = registry;

        // Because the build runs in the constructor, every constructed instance has already reset
        // and filled its registry. Creating a second TribAlarmTree on the same registry repeats
        // the clear and the same 172 adds. Because buildAlarmTree is private it cannot be
        // overridden, so no subclass code runs here on a half-built object.
        buildAlarmTree();
    }

    /**
     * Clears the registry and fills it with the tributary alarm tree.
     */
    private void buildAlarmTree() {

        // Entries from any earlier fill, or entries added to this registry by other code, are
        // dropped here before the tree is added. This step is what keeps a repeated build from
        // stacking a second copy of the tree.
        registry.clear();


        //Alarm Type (ID, Description, AlarmCode, Severity)

        registry.add(new AlarmType(new ObjectId("7.4.1.4"), "TRIB", 0, AlarmSeverity.NONE, null));

        // Every entry passes null as its fifth argument and gives a description that need not be
        // unique, while the ObjectId and the integer code differ on each line. Hardware, Software
        // and Diagnostic at 7.4.1.4.1 to .3 sit directly under the root entry with code 0, and
        // Tributary at 7.4.1.4.4 comes after all the Diagnostic entries.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.1"), "Hardware", 1, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.1.1"), "Component failure", 2, AlarmSeverity.NONE, null));

        // The first leaf has no entries below it and is one of the two kinds given CRITICAL
        // severity; the other is the per-tributary LOS entries further down.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.1.1.1"), "LIU failure", 3, AlarmSeverity.CRITICAL, null));

        // The Software group has a single leaf below it.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.2"), "Software", 4, AlarmSeverity.NONE, null));

        // The only MAJOR entry in the tree.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.2.1"), "Configuration not supported", 5, AlarmSeverity.MAJOR, null));

        // Diagnostic groups per-tributary entries whose leaves are all WARNING. Its subtree runs
        // from code 6 to 88 and ends just before the Tributary branch at 89.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.3"), "Diagnostic", 6, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1"), "Traffic", 7, AlarmSeverity.NONE, null));

        // The same description Tributary appears again at 7.4.1.4.4 with code 89, so a description
        // alone does not identify an entry; the ObjectId and code tell them apart.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1"), "Tributary", 8, AlarmSeverity.NONE, null));

        // From here, sixteen tributary blocks repeat one pattern. Tributary n sits at
        // 7.4.1.4.3.1.1.n with code 5n + 4, and its four leaves k = 1 to 4 sit at
        // 7.4.1.4.3.1.1.n.k with code 5n + 4 + k. For n = 1 that gives 9 here and 10 to 13 for the
        // leaves below.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.1"), "Tributary 1", 9, AlarmSeverity.NONE, null));

        // Leaf order within each block is fixed as output AIS, radio facing loopback, line facing
        // loopback, then link test. This matches k = 1 to 4 in both the last ID component and the
        // code offset.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.1.1"), "Trib 1 output AIS enabled", 10, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.1.2"), "Trib 1 radio facing loopback", 11, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.1.3"), "Trib 1 line facing loopback", 12, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.1.4"), "Trib 1 link test enabled", 13, AlarmSeverity.WARNING, null));

        // Check of the formula: n = 2 gives 5 × 2 + 4 = 14, and the leaves take 15 to 18.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.2"), "Tributary 2", 14, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.2.1"), "Trib 2 output AIS enabled", 15, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.2.2"), "Trib 2 radio facing loopback", 16, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.2.3"), "Trib 2 line facing loopback", 17, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.2.4"), "Trib 2 link test enabled", 18, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.3"), "Tributary 3", 19, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.3.1"), "Trib 3 output AIS enabled", 20, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.3.2"), "Trib 3 radio facing loopback", 21, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.3.3"), "Trib 3 line facing loopback", 22, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.3.4"), "Trib 3 link test enabled", 23, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.4"), "Tributary 4", 24, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.4.1"), "Trib 4 output AIS enabled", 25, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.4.2"), "Trib 4 radio facing loopback", 26, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.4.3"), "Trib 4 line facing loopback", 27, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.4.4"), "Trib 4 link test enabled", 28, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.5"), "Tributary 5", 29, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.5.1"), "Trib 5 output AIS enabled", 30, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.5.2"), "Trib 5 radio facing loopback", 31, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.5.3"), "Trib 5 line facing loopback", 32, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.5.4"), "Trib 5 link test enabled", 33, AlarmSeverity.WARNING, null));

        // n = 6 gives 5 × 6 + 4 = 34, with leaves 35 to 38.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.6"), "Tributary 6", 34, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.6.1"), "Trib 6 output AIS enabled", 35, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.6.2"), "Trib 6 radio facing loopback", 36, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.6.3"), "Trib 6 line facing loopback", 37, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.6.4"), "Trib 6 link test enabled", 38, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.7"), "Tributary 7", 39, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.7.1"), "Trib 7 output AIS enabled", 40, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.7.2"), "Trib 7 radio facing loopback", 41, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.7.3"), "Trib 7 line facing loopback", 42, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.7.4"), "Trib 7 link test enabled", 43, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.8"), "Tributary 8", 44, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.8.1"), "Trib 8 output AIS enabled", 45, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.8.2"), "Trib 8 radio facing loopback", 46, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.8.3"), "Trib 8 line facing loopback", 47, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.8.4"), "Trib 8 link test enabled", 48, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.9"), "Tributary 9", 49, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.9.1"), "Trib 9 output AIS enabled", 50, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.9.2"), "Trib 9 radio facing loopback", 51, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.9.3"), "Trib 9 line facing loopback", 52, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.9.4"), "Trib 9 link test enabled", 53, AlarmSeverity.WARNING, null));

        // For n = 10 the ID gains a two-digit component, 7.4.1.4.3.1.1.10, while the code still
        // follows 5 × 10 + 4 = 54.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.10"), "Tributary 10", 54, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.10.1"), "Trib 10 output AIS enabled", 55, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.10.2"), "Trib 10 radio facing loopback", 56, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.10.3"), "Trib 10 line facing loopback", 57, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.10.4"), "Trib 10 link test enabled", 58, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.11"), "Tributary 11", 59, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.11.1"), "Trib 11 output AIS enabled", 60, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.11.2"), "Trib 11 radio facing loopback", 61, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.11.3"), "Trib 11 line facing loopback", 62, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.11.4"), "Trib 11 link test enabled", 63, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.12"), "Tributary 12", 64, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.12.1"), "Trib 12 output AIS enabled", 65, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.12.2"), "Trib 12 radio facing loopback", 66, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.12.3"), "Trib 12 line facing loopback", 67, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.12.4"), "Trib 12 link test enabled", 68, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.13"), "Tributary 13", 69, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.13.1"), "Trib 13 output AIS enabled", 70, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.13.2"), "Trib 13 radio facing loopback", 71, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.13.3"), "Trib 13 line facing loopback", 72, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.13.4"), "Trib 13 link test enabled", 73, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.14"), "Tributary 14", 74, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.14.1"), "Trib 14 output AIS enabled", 75, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.14.2"), "Trib 14 radio facing loopback", 76, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.14.3"), "Trib 14 line facing loopback", 77, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.14.4"), "Trib 14 link test enabled", 78, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.15"), "Tributary 15", 79, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.15.1"), "Trib 15 output AIS enabled", 80, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.15.2"), "Trib 15 radio facing loopback", 81, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.15.3"), "Trib 15 line facing loopback", 82, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.15.4"), "Trib 15 link test enabled", 83, AlarmSeverity.WARNING, null));

        // Last diagnostic block, n = 16: the header takes 84 and the leaves 85 to 88, so these
        // blocks hold 16 × 5 = 80 entries from 9 to 88.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.16"), "Tributary 16", 84, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.16.1"), "Trib 16 output AIS enabled", 85, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.16.2"), "Trib 16 radio facing loopback", 86, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.16.3"), "Trib 16 line facing loopback", 87, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.3.1.1.16.4"), "Trib 16 link test enabled", 88, AlarmSeverity.WARNING, null));

        // Second top-level tributary branch, code 89, which splits into a failure group and a
        // warning group. It reuses tributary numbers 1 to 16 as ID components but gives them codes
        // of its own.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4"), "Tributary", 89, AlarmSeverity.NONE, null));

        // Failure group: one header per tributary, plus a single LOS leaf for each.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1"), "Tributary failure", 90, AlarmSeverity.NONE, null));

        // Tributary n here sits at 7.4.1.4.4.1.n with code 2n + 89, and its LOS leaf sits at
        // 7.4.1.4.4.1.n.1 with code 2n + 90. For n = 1 these are 91 and 92.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.1"), "Tributary 1", 91, AlarmSeverity.NONE, null));

        // Every LOS leaf is CRITICAL, the same severity as the hardware LIU failure entry.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.1.1"), "Trib 1 LOS", 92, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.2"), "Tributary 2", 93, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.2.1"), "Trib 2 LOS", 94, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.3"), "Tributary 3", 95, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.3.1"), "Trib 3 LOS", 96, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.4"), "Tributary 4", 97, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.4.1"), "Trib 4 LOS", 98, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.5"), "Tributary 5", 99, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.5.1"), "Trib 5 LOS", 100, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.6"), "Tributary 6", 101, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.6.1"), "Trib 6 LOS", 102, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.7"), "Tributary 7", 103, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.7.1"), "Trib 7 LOS", 104, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.8"), "Tributary 8", 105, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.8.1"), "Trib 8 LOS", 106, AlarmSeverity.CRITICAL, null));

        // n = 9 gives 2 × 9 + 89 = 107 for the header and 108 for its LOS leaf.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.9"), "Tributary 9", 107, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.9.1"), "Trib 9 LOS", 108, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.10"), "Tributary 10", 109, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.10.1"), "Trib 10 LOS", 110, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.11"), "Tributary 11", 111, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.11.1"), "Trib 11 LOS", 112, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.12"), "Tributary 12", 113, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.12.1"), "Trib 12 LOS", 114, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.13"), "Tributary 13", 115, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.13.1"), "Trib 13 LOS", 116, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.14"), "Tributary 14", 117, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.14.1"), "Trib 14 LOS", 118, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.15"), "Tributary 15", 119, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.15.1"), "Trib 15 LOS", 120, AlarmSeverity.CRITICAL, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.16"), "Tributary 16", 121, AlarmSeverity.NONE, null));

        // Last failure leaf, n = 16: 2 × 16 + 90 = 122, which closes the 32 entries from 91 to
        // 122.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.1.16.1"), "Trib 16 LOS", 122, AlarmSeverity.CRITICAL, null));

        // Warning group, code 123, whose per-tributary leaves are all WARNING.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2"), "Tributary warning", 123, AlarmSeverity.NONE, null));

        // Tributary n here sits at 7.4.1.4.4.2.n with code 3n + 121. It is followed by
        // uncommissioned traffic at .n.1 with 3n + 122 and AIS at .n.2 with 3n + 123, so n = 1
        // yields 124, 125 and 126.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.1"), "Tributary 1", 124, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.1.1"), "Trib 1 uncommissioned traffic", 125, AlarmSeverity.WARNING, null));

        // The AIS leaf comes last in each warning block, so the next block's header takes the code
        // one higher: 126 here, then 127 for Tributary 2.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.1.2"), "Trib 1 AIS", 126, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.2"), "Tributary 2", 127, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.2.1"), "Trib 2 uncommissioned traffic", 128, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.2.2"), "Trib 2 AIS", 129, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.3"), "Tributary 3", 130, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.3.1"), "Trib 3 uncommissioned traffic", 131, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.3.2"), "Trib 3 AIS", 132, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.4"), "Tributary 4", 133, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.4.1"), "Trib 4 uncommissioned traffic", 134, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.4.2"), "Trib 4 AIS", 135, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.5"), "Tributary 5", 136, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.5.1"), "Trib 5 uncommissioned traffic", 137, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.5.2"), "Trib 5 AIS", 138, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.6"), "Tributary 6", 139, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.6.1"), "Trib 6 uncommissioned traffic", 140, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.6.2"), "Trib 6 AIS", 141, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.7"), "Tributary 7", 142, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.7.1"), "Trib 7 uncommissioned traffic", 143, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.7.2"), "Trib 7 AIS", 144, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.8"), "Tributary 8", 145, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.8.1"), "Trib 8 uncommissioned traffic", 146, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.8.2"), "Trib 8 AIS", 147, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.9"), "Tributary 9", 148, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.9.1"), "Trib 9 uncommissioned traffic", 149, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.9.2"), "Trib 9 AIS", 150, AlarmSeverity.WARNING, null));

        // n = 10 gives 3 × 10 + 121 = 151, then 152 and 153 for its two leaves.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.10"), "Tributary 10", 151, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.10.1"), "Trib 10 uncommissioned traffic", 152, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.10.2"), "Trib 10 AIS", 153, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.11"), "Tributary 11", 154, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.11.1"), "Trib 11 uncommissioned traffic", 155, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.11.2"), "Trib 11 AIS", 156, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.12"), "Tributary 12", 157, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.12.1"), "Trib 12 uncommissioned traffic", 158, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.12.2"), "Trib 12 AIS", 159, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.13"), "Tributary 13", 160, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.13.1"), "Trib 13 uncommissioned traffic", 161, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.13.2"), "Trib 13 AIS", 162, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.14"), "Tributary 14", 163, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.14.1"), "Trib 14 uncommissioned traffic", 164, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.14.2"), "Trib 14 AIS", 165, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.15"), "Tributary 15", 166, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.15.1"), "Trib 15 uncommissioned traffic", 167, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.15.2"), "Trib 15 AIS", 168, AlarmSeverity.WARNING, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.16"), "Tributary 16", 169, AlarmSeverity.NONE, null));

        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.16.1"), "Trib 16 uncommissioned traffic", 170, AlarmSeverity.WARNING, null));

        // The final entry, n = 16, takes code 3 × 16 + 123 = 171. Across all 172 entries, each
        // code from 0 to 171 is used exactly once, in the order the entries are added.
        registry.add(new AlarmType(new ObjectId("7.4.1.4.4.2.16.2"), "Trib 16 AIS", 171, AlarmSeverity.WARNING, null));

    }

}
