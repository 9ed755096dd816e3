/*
 * Fills a given AlarmRegistry with a fixed set of AlarmType entries, each built from a dotted
 * ObjectId, a display name, an int, an AlarmSeverity and null. The constructor passes the registry
 * to Assertions2.requireNonNull, stores it and then runs populate, so creating a catalog clears
 * whatever the registry held and refills it.
 */
package unnamed;

public class AuxAlarmCatalog extends StatusItem {
    private final AlarmRegistry tree;

    public AuxAlarmCatalog(String name, AlarmRegistry tree) {
        super(name);
        Assertions2.requireNonNull(tree);
        this.tree = tree;
        // Runs after the field is set, because populate adds entries through it.
        populate();
    }

    private void populate() {
        // clear runs before any add, so the entries below go into an emptied registry rather than
        // being appended to earlier contents.
        this.tree.clear();
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5"), "AUX", 0, AlarmSeverity.NONE, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.1"), "Hardware", 1, AlarmSeverity.NONE, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.1.1"), "Alarm inputs", 2, AlarmSeverity.NONE, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.1.1.1"), "Alarm input one", 3, AlarmSeverity.MINOR, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.1.1.2"), "Alarm input two", 4, AlarmSeverity.MINOR, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.1.2"), "Auxiliary channel clock fail", 5, AlarmSeverity.MINOR, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.2"), "Software", 6, AlarmSeverity.NONE, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.2.1"), "Configuration not supported", 7, AlarmSeverity.WARNING, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.3"), "Diagnostic", 8, AlarmSeverity.NONE, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.3.1"), "Auxiliary", 9, AlarmSeverity.NONE, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.3.1.1"), "Auxiliary 1", 10, AlarmSeverity.NONE, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.3.1.1.1"), "Aux 1 radio facing loopback", 11, AlarmSeverity.MINOR, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.1.5.3.1.1.2"), "Aux 1 line facing loopback", 12, AlarmSeverity.MINOR, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.1"), "Event system restart", 15, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.2"), "Unsupported configuration", 18, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.3"), "Event log activity suspended", 16, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.4"), "Event log activity resumed", 17, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.5"), "Alarm output one activated", 19, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.6"), "Alarm output one deactivated", 20, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.7"), "Alarm output two activated", 21, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.8"), "Alarm output two deactivated", 22, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.9"), "Alarm output three activated", 23, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.10"), "Alarm output three deactivated", 24, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.11"), "Alarm output four activated", 25, AlarmSeverity.INFO, null));
        this.tree.add(new AlarmType(new ObjectId("7.4.2.5.12"), "Alarm output four deactivated", 26, AlarmSeverity.INFO, null));
    }
}
