/*
 * Keeps an array of ConnectionSettings2 whose size is set by the index callback. Each slot is
 * initialised from the template's first channel.
 */
package unnamed;

public class SlotBank
  extends ModelNode
  implements IndexedCallback, PortView {

  private ConnectionSettings2[]        slots;
  private final ChannelModel2 template;

  /** Creates a new instance of SlotBank */
  public SlotBank(String name, ChannelModel2 template) {
    super(name);
    Assertions2.requireNonNull(template);
    this.template = template;
    addDependency(this.template);
  }
  
  public void onIndexChanged(int v) {
    allocateSlots(v);
  }

  /**
   * slots is null until onIndexChanged has run at least once.
   */
  public int getSlotCount() { return slots.length; }

  //----------------------------------------------------------------------
  // Internals only below this point
  //

  private ConnectionSettings2 createSlot() {
    ConnectionSettings2 tmp = new ConnectionSettings2();
    // The template must hold at least one channel.
    tmp.setSlotRange(template.getChannels()[0]);
    return tmp;
  }

  private void allocateSlots(int size) {
    // Each call replaces the whole array, so settings made on earlier slots are lost.
    slots = new ConnectionSettings2[size];
    for (int i = 0; i < slots.length; i++) {
      slots[i] = createSlot();
    }
  }
}
