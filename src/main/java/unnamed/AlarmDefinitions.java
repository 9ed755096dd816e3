package unnamed;

public class AlarmDefinitions extends StatusItem{
    private AlarmRegistry alarmTable = null;

    public AlarmDefinitions(String description, AlarmRegistry alarmTable) {
        super(description);
        Assertions2.requireNonNull(alarmTable);
        this.alarmTable = alarmTable;
        populateAlarms();
    }

    private void populateAlarms() {
        alarmTable.clear();
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5"), "AUX", 0, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1"), "Hardware", 1, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.1"), "Alarm inputs", 2, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.1.1"), "Alarm input one", 3, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.1.2"), "Alarm input two", 4, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.1.3"), "Alarm input three", 5, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.1.4"), "Alarm input four", 6, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.1.5"), "Alarm input five", 7, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.1.6"), "Alarm input six", 8, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.2"), "Component failure", 9, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.2.1"), "FPGA software load failure", 10, AlarmSeverity.CRITICAL, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.3"), "Auxiliary channel clock fail", 13, AlarmSeverity.CRITICAL, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.3.1"), "Auxiliary channel 1 clock fail", 46, AlarmSeverity.CRITICAL, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.3.2"), "Auxiliary channel 2 clock fail", 47, AlarmSeverity.CRITICAL, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.1.3.3"), "Auxiliary channel 3 clock fail", 48, AlarmSeverity.CRITICAL, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.2"), "Software", 14, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.2.1"), "Configuration not supported", 15, AlarmSeverity.MAJOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.2.2"), "Software / hardware incompatible", 16, AlarmSeverity.MAJOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3"), "Diagnostic", 17, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1"), "Auxiliary", 18, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1.1"), "Auxiliary 1", 19, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1.1.1"), "Aux 1 bus facing loop back", 20, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1.1.2"), "Aux 1 line facing loop back", 21, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1.2"), "Auxiliary 2", 24, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1.2.1"), "Aux 2 bus facing loop back", 25, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1.2.2"), "Aux 2 line facing loop back", 26, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1.3"), "Auxiliary 3", 29, AlarmSeverity.NONE, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1.3.1"), "Aux 3 bus facing loop back", 30, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.1.5.3.1.3.2"), "Aux 3 line facing loop back", 31, AlarmSeverity.MINOR, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.1"), "Event system restart", 34, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.2"), "Unsupported configuration", 37, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.3"), "Event log activity suspended", 35, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.4"), "Event log activity resumed", 36, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.5"), "Alarm output one activated", 38, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.6"), "Alarm output one deactivated", 39, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.7"), "Alarm output two activated", 40, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.8"), "Alarm output two deactivated", 41, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.9"), "Alarm output three activated", 42, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.10"), "Alarm output three deactivated", 43, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.11"), "Alarm output four activated", 44, AlarmSeverity.INFO, null));
        alarmTable.add(new AlarmType(new ObjectId("7.3.2.5.12"), "Alarm output four deactivated", 45, AlarmSeverity.INFO, null));
    }
}
