package unnamed;

public class EventTableLoader extends BaseCatalog {
   private final AlarmRegistry registry;

   public EventTableLoader(String name, AlarmRegistry registry) {
      super(name);
      Assertions2.requireNonNull(registry);
      this.registry = registry;
      this.populate();
   }

   private void populate() {
      this.registry.clear();

      this.registry.add(new AlarmType(new ObjectId("7.3.1.9"), "FAN", 0, AlarmSeverity.CATEGORY, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.1.9.1"), "Hardware", 1, AlarmSeverity.CATEGORY, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.1.9.1.1"), "Fan failure", 2, AlarmSeverity.ALARM, null));

      int index = 3;
      this.registry.add(new AlarmType(new ObjectId("7.3.2.9.1"), "Event system restart", index++, AlarmSeverity.EVENT, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.2.9.2"), "Unsupported configuration", index++, AlarmSeverity.EVENT, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.2.9.3"), "Event log activity suspended", index++, AlarmSeverity.EVENT, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.2.9.4"), "Event log activity resumed", index++, AlarmSeverity.EVENT, null));
   }
}
