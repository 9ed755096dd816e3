package unnamed;

/**
 * Interface between data accessibility of the do set object and the application.
 */
public class DoHolder {
   /**
    * Interface to access the do set.
    */
   private OptionSource value;

   /**
    * Owner of relevant objects.
    */
   private final ConfigConsistencyChecker owner;

   /**
    * Create the objects for the owner.
    * @param owner Owner of tracked objects.
    * @param priority Priority of the objects.
    */
   public DoHolder(ConfigConsistencyChecker owner, ProtectionRole priority) {
      this.owner = owner;

      // The tributary model is connected at the given role and cast to OptionSource. isReading
      // later also casts this value to Identifiable.
      value = (OptionSource) ConfigConsistencyChecker.configOf(owner).connect(ModelName.tributaryModel, priority, true);

      // The model is tracked as optional before it is released to the owner.
      owner.track(value, true);

      owner.release(value);
   }

   /**
    * Return the do set.
    * @return do set.
    */
   public OptionSource getValue() {
      return value;
   }
}
