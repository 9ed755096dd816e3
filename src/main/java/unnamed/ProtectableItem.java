package unnamed;

/**
 * A protection pairing offered to the user, with whether it can be chosen
 * (false when one of its plug-ins is already protected).
 */
public class ProtectableItem extends PhysicalLocationPair {
   private final boolean protectable;

   public ProtectableItem(PhysicalLocation first, PhysicalLocation second, boolean protectable) {
      super(first, second);
      this.protectable = protectable;
   }

   public boolean isProtected() {
      return protectable;
   }
}
