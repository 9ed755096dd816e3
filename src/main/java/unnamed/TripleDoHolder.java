package unnamed;

/**
 * Interface between data accessibility of the triple do objects and the application.
 */
public class TripleDoHolder {
   /**
    * Interface for access to the first tributary option list.
    */
   private OptionSource first;

   /**
    * Interface for access to the second tributary option list.
    */
   private OptionSource second;

   /**
    * Interface for access to the third tributary option list.
    */
   private OptionSource third;

   /**
    * Owner of relevant objects.
    */
   private final ConfigConsistencyChecker owner;

   /**
    * Create the objects for the owner.
    * @param owner Owner of tracked objects.
    * @param priority Priority of the objects.
    */
   public TripleDoHolder(ConfigConsistencyChecker owner, ProtectionRole priority) {
      this.owner = owner;

      // All three option lists come from the same role. checkTriple compares them pairwise in this
      // order: tributary, bus tributary, STM mux.
      first = (OptionSource) ConfigConsistencyChecker.configOf(owner).connect(ModelName.tributaryModel, priority, true);
      second = (OptionSource) ConfigConsistencyChecker.configOf(owner).connect(ModelName.busTributaryModel, priority, true);
      third = (OptionSource) ConfigConsistencyChecker.configOf(owner).connect(ModelName.stmMuxModel, priority, true);

      // Each list is tracked as optional before any is released, as in SideComponents.
      owner.track(first, true);
      owner.track(second, true);
      owner.track(third, true);

      owner.release(first);
      owner.release(second);
      owner.release(third);
   }

   /**
    * Return the first tributary option list.
    * @return first tributary option list.
    */
   public OptionSource getFirst() {
      return first;
   }

   /**
    * Return the second tributary option list.
    * @return second tributary option list.
    */
   public OptionSource getSecond() {
      return second;
   }

   /**
    * Return the third tributary option list.
    * @return third tributary option list.
    */
   public OptionSource getThird() {
      return third;
   }
}
