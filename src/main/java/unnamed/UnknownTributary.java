/*
 * Link with no child ports. Its card type depends on whether a secondary is attached: protected
 * tributary with one, plain tributary without.
 */
package unnamed;

public class UnknownTributary extends Link implements ControlSource{
  public UnknownTributary(final String name, final Clock clock, final Processor provider, final TreeNode2 modelNode) {
    super(name, clock, provider, modelNode);
  }

  public void setPrimary(final PortDescriptor portDescriptor) {
    // Checked only when assertions are enabled; otherwise the card type is not enforced here.
    assert portDescriptor.getRoot() == CardType.DAC;

    super.setPrimary(portDescriptor);
  }

  public CardType getRoot(){
    return hasSecondary() ? CardType.PROTECTED_TRIBUTARY : CardType.TRIBUTARY;
  }

  public int getChildCount(){
    return 0;
  }

  public PortLocation getItem(final int index){
    checkIndex(index);
    // With no children, any index that reaches here is unexpected; with assertions off, the call
    // returns null after checkIndex.
    assert false;
    return null;
  }

  public String getLabel(final int index) {
    checkIndex(index);
    assert false;
    return "";
  }

  public String getUnknownName() {
    return "Unknown Tributary";
  }

  public String getProtectedName() {
    return "Unknown Protected Tributary";
  }

  public CommunicationMode[] getChildren() {
    return getChannels(getSecondaryNode());
  }
}
