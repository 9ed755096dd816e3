package unnamed;

/**
 * Interface used for accessing and setting polarity.
 */
public interface PolarityHolder extends LoopbackStatusSource {
   /**
    * Accessor to the polarity variable.
    * @return Polarity type.
    */
   PolarityType getPolarity();

   /**
    * Set the polarity.
    * @param polarity Polarity type.
    */
   void setPolarity(PolarityType polarity);

   /**
    * Get name.
    * @return Name.
    */
   String getName();

   /**
    * Set name.
    * @param name Name.
    */
   void setName(String name);
}
