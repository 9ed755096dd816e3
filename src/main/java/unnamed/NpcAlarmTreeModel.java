package unnamed;

public class NpcAlarmTreeModel extends BaseCatalog {

  private AlarmCatalog alarmCatalog = null;

  public NpcAlarmTreeModel(String description, AlarmCatalog alarmCatalog) {
    super(description);

    if (alarmCatalog == null)
      throw new NullPointerException();

    this.alarmCatalog = alarmCatalog;

    populateAlarms();
  }

  private void populateAlarms(){
    alarmCatalog.clear();

    alarmCatalog.add(new AlarmEntry(
        new ComponentFilter("7.3.1.6"), "NPC", 0, AlarmType.CATEGORY ,null));

      alarmCatalog.add(new AlarmEntry(
          new ComponentFilter("7.3.1.6.1"), "Hardware", 1, AlarmType.CATEGORY ,null));

        alarmCatalog.add(new AlarmEntry(
            new ComponentFilter("7.3.1.6.1.1"), "Component failure", 2, AlarmType.CATEGORY ,null));

          alarmCatalog.add(new AlarmEntry(
              new ComponentFilter("7.3.1.6.1.1.1"), "FPGA software load failure", 3, AlarmType.LOAD_FAILURE ,null));

          alarmCatalog.add(new AlarmEntry(
              new ComponentFilter("7.3.1.6.1.1.2"), "EEPROM failure", 4, AlarmType.FAULT ,null));

          alarmCatalog.add(new AlarmEntry(
              new ComponentFilter("7.3.1.6.1.1.3"), "Clock generator failure", 5, AlarmType.FAULT ,null));

        alarmCatalog.add(new AlarmEntry(
            new ComponentFilter("7.3.1.6.1.2"), "Redundant power supply", 6, AlarmType.CATEGORY ,null));

          alarmCatalog.add(new AlarmEntry(
              new ComponentFilter("7.3.1.6.1.2.1"), "+5V digital supply", 7, AlarmType.FAULT ,null));

          alarmCatalog.add(new AlarmEntry(
              new ComponentFilter("7.3.1.6.1.2.2"), "+3.3V digital supply", 8, AlarmType.FAULT ,null));

          alarmCatalog.add(new AlarmEntry(
              new ComponentFilter("7.3.1.6.1.2.3"), "-5V digital supply", 9, AlarmType.FAULT ,null));

          alarmCatalog.add(new AlarmEntry(
              new ComponentFilter("7.3.1.6.1.2.4"), "-48V supply", 10, AlarmType.FAULT ,null));

        alarmCatalog.add(new AlarmEntry(
            new ComponentFilter("7.3.1.6.1.3"), "NPC TDM clock failure", 11, AlarmType.FAULT ,null));

      alarmCatalog.add(new AlarmEntry(
          new ComponentFilter("7.3.1.6.2"), "Software", 12, AlarmType.CATEGORY ,null));

        alarmCatalog.add(new AlarmEntry(
            new ComponentFilter("7.3.1.6.2.1"), "Configuration not supported", 13, AlarmType.INCOMPATIBILITY ,null));

        alarmCatalog.add(new AlarmEntry(
            new ComponentFilter("7.3.1.6.2.2"), "Software / hardware incompatible", 14, AlarmType.INCOMPATIBILITY ,null));

      alarmCatalog.add(new AlarmEntry(
          new ComponentFilter("7.3.1.6.3"), "Diagnostic", 15, AlarmType.CATEGORY ,null));

        alarmCatalog.add(new AlarmEntry(
            new ComponentFilter("7.3.1.6.3.1"), "TDM clock locked to NPC", 16, AlarmType.FAULT ,null));

    alarmCatalog.add(new AlarmEntry(
        new ComponentFilter("7.3.2.6.1"), "Event system restart", 17, AlarmType.EVENT ,null));

    alarmCatalog.add(new AlarmEntry(
        new ComponentFilter("7.3.2.6.2"), "Unsupported configuration", 18, AlarmType.EVENT ,null));

    alarmCatalog.add(new AlarmEntry(
        new ComponentFilter("7.3.2.6.3"), "Event log activity suspended", 19, AlarmType.EVENT ,null));

    alarmCatalog.add(new AlarmEntry(
        new ComponentFilter("7.3.2.6.4"), "Event log activity resumed", 20, AlarmType.EVENT ,null));
  }
}
