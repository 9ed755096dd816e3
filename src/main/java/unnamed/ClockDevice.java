package unnamed;

/**
 * Purpose: Implement a physical clock effectively represented by an Object. TimingDevices are a
 * particular type of LogicalComponent.
 */
public class ClockDevice extends LogicalComponent implements PortDescriptor, ChangeListener2 {
   /*
    * The protection group model.
    */
   private final ComponentListModel listModel;

   /*
    * Used for building the clock record models we provide.
    */
   private final ClockHelper clockHelper;

   /*
    * The protected component this device is a leg of.
    */
   private Link parent;

   /**
    * Constructor - Track the component list model and create a clock helper.
    *
    * @param timerName Name of the clock.
    * @param priority Priority of the timing device.
    * @param clock Clock to create timer tasks with.
    * @param componentItem component item.
    * @param executor Listener executor.
    * @param node parent node.
    */
   public ClockDevice(String timerName, ProtectionRole priority, Clock clock, Definition componentItem, Processor executor, TreeNode2 node) {
      // The superclass must be built before connect() can be called on this device.
      super(timerName, priority, clock, componentItem, executor, node);

      // The protection group model is looked up at this device's own role. It is cast without a
      // check, so a model of another type fails here with ClassCastException.
      listModel = (ComponentListModel) connect(ModelName.PROTECTION_GROUP, priority, true);

      // This assert only runs with assertions enabled. Otherwise a null model reaches the
      // dependency and the helper unchecked.
      assert listModel != null;

      // The group model is registered as a dependency before the helper is built from it.
      addFlaggedDependency(listModel, true);

      clockHelper = new ClockHelper(this, listModel);
   }

   /**
    * Set the protected component this device is a leg of.
    *
    * @param parent The protected component.
    */
   public void setParent(Link parent) {
      this.parent = parent;
   }

   /**
    * @return the clock table.
    */
   public CapacitySetting getCapacity() {
      // getInfoType returns this same table, so both accessors always agree.
      return clockHelper.getClockTable();
   }

   public CapacitySetting getInfoType() {
      return getCapacity();
   }

   /**
    * Clock record model.
    */
   public ConnectionType[] getPorts() {
      return clockHelper.getClockRecords();
   }

   /**
    * Return the activity flag for the given clock record.
    *
    * @param clocKRecord The clock record of interest.
    * @return the activity flag for the given clock record.
    */
   public boolean hasPort(ConnectionType clocKRecord) {
      return clockHelper.isClockActive(clocKRecord);
   }

   /**
    * Return the index for the given clock record.
    *
    * @param clockRecord The clock record of interest.
    * @return the index for the given clock record.
    */
   public int getPortCount(ConnectionType clockRecord) {
      return clockHelper.getClockIndex(clockRecord);
   }

   /**
    * Return the clock record name given its index within its item.
    *
    * @param item The clock record name of interest.
    * @param index Index of the clock record.
    * @return The clock record name given its index within its item.
    */
   public String getPortLabel(ConnectionType item, int index) {
      return clockHelper.getClockName(item, index);
   }

   /**
    * Return the label associated with this clock record.
    *
    * @param item label associated with this clock record.
    *
    * @return the label associated  with this clock record.
    */
   public String getLabel(ConnectionType item) {
      // The item argument is ignored, so every clock record gets the same helper label. describe()
      // shares this result.
      return clockHelper.getLabel();
   }

   public String describe(ConnectionType item) {
      return getLabel(item);
   }

   /**
    * Return the array of clock states.
    *
    * @return the array of clock states.
    */
   public CommunicationMode[] getClockStates() {
      return clockHelper.getClockStates();
   }

   /**
    * Start this component.
    */
   public void start() {
      // The helper starts before the superclass and, in onStopped, stops before it. Keep this
      // mirrored order when adding steps.
      clockHelper.start();
      super.start();
   }

   /**
    * Stop has been called for this component.
    */
   public void onStopped() {
      clockHelper.stop();
      super.onStopped();
   }

   /**
    * Event to let us know state has changed.
    *
    * @param event Event causing this update.
    */
   public void onChange(EventAttributes event) {
      // The event itself is not examined. Any change simply fires an update.
      fireUpdate();
   }
}
