/*
 * Builds a fixed catalogue of alarm types and loads it into the registry passed to the
 * constructor. The constructor rejects a null registry, stores it, and at once calls
 * populateAlarms, so the registry is filled as soon as the object exists. Each entry pairs a
 * dotted object id with a label, an index, a severity and a null final argument. The ids form a
 * hierarchy by prefix: entries with severity NONE are grouping levels, and their children carry
 * the real severities.
 */
package unnamed;

public class NpcAlarmTreeModel extends StatusItem {

  private AlarmRegistry alarmCatalog = null;

  public NpcAlarmTreeModel(String description, AlarmRegistry alarmCatalog) {
    super(description);

    // Failing here gives the null error at construction time, before populateAlarms would
    // dereference the field.
    if (alarmCatalog == null)
      throw new NullPointerException();

    this.alarmCatalog = alarmCatalog;

    populateAlarms();
  }

  /**
   * Entries are added depth-first, each parent before its children, and the index argument counts
   * up by one in insertion order from 0 to 20. A new entry must keep that numbering continuous and
   * sit under the id prefix of its group. For example, "7.3.1.6.1.2.3" is under "7.3.1.6.1.2", the
   * power supply group.
   */
  private void populateAlarms(){
    // Clearing first means a repeated call does not stack a second copy of the list onto earlier
    // entries.
    alarmCatalog.clear();

    alarmCatalog.add(new AlarmType(
        new ObjectId("7.3.1.6"), "NPC", 0, AlarmSeverity.NONE ,null));

      alarmCatalog.add(new AlarmType(
          new ObjectId("7.3.1.6.1"), "Hardware", 1, AlarmSeverity.NONE ,null));

        alarmCatalog.add(new AlarmType(
            new ObjectId("7.3.1.6.1.1"), "Component failure", 2, AlarmSeverity.NONE ,null));

          alarmCatalog.add(new AlarmType(
              new ObjectId("7.3.1.6.1.1.1"), "FPGA software load failure", 3, AlarmSeverity.CRITICAL ,null));

          alarmCatalog.add(new AlarmType(
              new ObjectId("7.3.1.6.1.1.2"), "EEPROM failure", 4, AlarmSeverity.MINOR ,null));

          alarmCatalog.add(new AlarmType(
              new ObjectId("7.3.1.6.1.1.3"), "Clock generator failure", 5, AlarmSeverity.MINOR ,null));

        alarmCatalog.add(new AlarmType(
            new ObjectId("7.3.1.6.1.2"), "Redundant power supply", 6, AlarmSeverity.NONE ,null));

          alarmCatalog.add(new AlarmType(
              new ObjectId("7.3.1.6.1.2.1"), "+5V digital supply", 7, AlarmSeverity.MINOR ,null));

          alarmCatalog.add(new AlarmType(
              new ObjectId("7.3.1.6.1.2.2"), "+3.3V digital supply", 8, AlarmSeverity.MINOR ,null));

          alarmCatalog.add(new AlarmType(
              new ObjectId("7.3.1.6.1.2.3"), "-5V digital supply", 9, AlarmSeverity.MINOR ,null));

          alarmCatalog.add(new AlarmType(
              new ObjectId("7.3.1.6.1.2.4"), "-48V supply", 10, AlarmSeverity.MINOR ,null));

        alarmCatalog.add(new AlarmType(
            new ObjectId("7.3.1.6.1.3"), "NPC TDM clock failure", 11, AlarmSeverity.MINOR ,null));

      alarmCatalog.add(new AlarmType(
          new ObjectId("7.3.1.6.2"), "Software", 12, AlarmSeverity.NONE ,null));

        alarmCatalog.add(new AlarmType(
            new ObjectId("7.3.1.6.2.1"), "Configuration not supported", 13, AlarmSeverity.MAJOR ,null));

        alarmCatalog.add(new AlarmType(
            new ObjectId("7.3.1.6.2.2"), "Software / hardware incompatible", 14, AlarmSeverity.MAJOR ,null));

      alarmCatalog.add(new AlarmType(
          new ObjectId("7.3.1.6.3"), "Diagnostic", 15, AlarmSeverity.NONE ,null));

        alarmCatalog.add(new AlarmType(
            new ObjectId("7.3.1.6.3.1"), "TDM clock locked to NPC", 16, AlarmSeverity.MINOR ,null));

    alarmCatalog.add(new AlarmType(
        new ObjectId("7.3.2.6.1"), "Event system restart", 17, AlarmSeverity.INFO ,null));

    alarmCatalog.add(new AlarmType(
        new ObjectId("7.3.2.6.2"), "Unsupported configuration", 18, AlarmSeverity.INFO ,null));

    alarmCatalog.add(new AlarmType(
        new ObjectId("7.3.2.6.3"), "Event log activity suspended", 19, AlarmSeverity.INFO ,null));

    alarmCatalog.add(new AlarmType(
        new ObjectId("7.3.2.6.4"), "Event log activity resumed", 20, AlarmSeverity.INFO ,null));
  }
}
