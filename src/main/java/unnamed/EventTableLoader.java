/*
 * Fills the given alarm registry with a fixed table of alarm types as soon as it is constructed.
 */
package unnamed;

public class EventTableLoader extends StatusItem {
   private final AlarmRegistry registry;

   public EventTableLoader(String name, AlarmRegistry registry) {
      super(name);
      Assertions2.requireNonNull(registry);
      this.registry = registry;
      this.populate();
   }

   private void populate() {
      // Clearing first drops any entries already in the shared registry, so afterwards it holds
      // only these seven types.
      this.registry.clear();

      this.registry.add(new AlarmType(new ObjectId("7.3.1.9"), "FAN", 0, AlarmSeverity.NONE, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.1.9.1"), "Hardware", 1, AlarmSeverity.NONE, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.1.9.1.1"), "Fan failure", 2, AlarmSeverity.MINOR, null));

      // The last four take positions 3 to 6 in order, after the fixed 0 to 2 above.
      int index = 3;
      this.registry.add(new AlarmType(new ObjectId("7.3.2.9.1"), "Event system restart", index++, AlarmSeverity.INFO, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.2.9.2"), "Unsupported configuration", index++, AlarmSeverity.INFO, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.2.9.3"), "Event log activity suspended", index++, AlarmSeverity.INFO, null));
      this.registry.add(new AlarmType(new ObjectId("7.3.2.9.4"), "Event log activity resumed", index++, AlarmSeverity.INFO, null));
   }
}
