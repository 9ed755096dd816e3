package unnamed;

/**
 * Acts as a holder for an address value along with also representing a reference.
 */
public class ReferenceHolder extends ModelNode implements AddressListener, ReferenceAware {
   /**
    * This is null until the first handleEvent call.
    */
   private AddressValue reference;

   /**
    * Create a name for the reference holder.
    * @param name Reference name
    */
   public ReferenceHolder(String name) {
      super(name);
   }

   /**
    * Update the current address.
    * @param address address value.
    */
   public void handleEvent(AddressValue address) {
      // Each event replaces the previous address, so the latest one wins.
      reference = address;
   }

   /**
    * Implements the ReferenceAware interface, returning the reference value.
    * @return the reference value.
    */
   public AddressValue getReference() {
      return reference;
   }
}
