package unnamed;

/**
 * Grouping of side components for access.
 */
public class SideComponents {
   /**
    * The capacity interface used by the side components.
    */
   private RedundancyPair capacity;

   /**
    * The power settings interface for the side components.
    */
   private PowerSettings txRx;

   /**
    * The decimal setting interface for the side components.
    */
   private DecimalSetting txPower;

   /**
    * The decimal parameter interface for the side components.
    */
   private DecimalParameter atpc;

   /**
    * The polarity holder.
    */
   private PolarityHolder polarity;

   /**
    * Owner of this object.
    */
   private final ConfigConsistencyChecker owner;

   /**
    * Create the sides for the given owner at the given priority level. We will track each component.
    * @param owner Owner of the components.
    * @param priorityLevel Priority level at which to create the components for the given owner.
    */
   public SideComponents(ConfigConsistencyChecker owner, ProtectionRole priorityLevel) {
      this.owner = owner;

      // All five models are connected at the same role. Each cast fails with ClassCastException if
      // the model has another type.
      txRx = (PowerSettings) ConfigConsistencyChecker.configOf(owner).connect(ModelName.frequencyRangesModel, priorityLevel, true);

      capacity = (RedundancyPair) ConfigConsistencyChecker.configOf(owner).connect(ModelName.modemModel, priorityLevel, true);

      txPower = (DecimalSetting) ConfigConsistencyChecker.configOf(owner).connect(ModelName.txPowerModel, priorityLevel, true);

      atpc = (DecimalParameter) ConfigConsistencyChecker.configOf(owner).connect(ModelName.atpcModel, priorityLevel, true);

      polarity = (PolarityHolder) ConfigConsistencyChecker.configOf(owner).connect(ModelName.peerModel, priorityLevel, true);

      // Every model is tracked as optional before any is released. Keep this order when adding a
      // model here.
      owner.track(txRx, true);
      owner.track(capacity, true);
      owner.track(txPower, true);
      owner.track(atpc, true);
      owner.track(polarity, true);

      owner.release(txRx);
      owner.release(capacity);
      owner.release(txPower);
      owner.release(atpc);
      owner.release(polarity);
   }

   /**
    * Return the capacity setting.
    * @return the capacity setting.
    */
   public RedundancyPair getCapacity() {
      return capacity;
   }

   /**
    * Return the TX/Rx spacing.
    * @return the TX/Rx spacing.
    */
   public PowerSettings getTxRx() {
      return txRx;
   }

   /**
    * Return the TX power.
    * @return the TX power.
    */
   public DecimalSetting getTxPower() {
      return txPower;
   }

   /**
    * Return the ATPC setting.
    * @return the ATPC setting.
    */
   public DecimalParameter getAtpc() {
      return atpc;
   }

   /**
    * Return the polarity.
    * @return the polarity.
    */
   public PolarityHolder getPolarity() {
      return polarity;
   }
}
