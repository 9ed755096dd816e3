package unnamed;

/**
 * Builds Oid's for indexed nodes.
 */
public class OidBuilder extends PortBase {
   private final String prefix;

   /**
    * Constructor.
    *
    * @param name Name of component.
    * @param deviceHandle device handle.
    * @param itemListener item listener.
    * @param isF2Sync flag selecting the "7.4.1.5" prefix with one node instead of the "7.3.1.5" prefix with three.
    */
   public OidBuilder(String name, DeviceHandle deviceHandle, ItemListener itemListener, boolean isF2Sync) {
      super(name, deviceHandle, itemListener);
      // isF2Sync chooses the prefix and the node count together. These two must stay paired.
      if (isF2Sync) {
         prefix = "7.4.1.5";
         setCount(1);
      }
      else {
         prefix = "7.3.1.5";
         setCount(3);
      }
   }

   /**
    * Generates a component filter based on the prefix and the index.
    *
    * @param index Index of the node.
    *
    * @return A component filter based on the prefix and the index.
    */
   public ObjectId buildPrimaryOid(int index) {
      return new ObjectId(prefix + ".3.1." + (index + 1) + ".1");
   }

   /**
    * Generates a component filter based on the prefix and the index.
    *
    * @param index Index of the node.
    *
    * @return A component filter based on the prefix and the index.
    */
   public ObjectId buildSecondaryOid(int index) {
      return new ObjectId(prefix + ".3.1." + (index + 1) + ".2");
   }
}
