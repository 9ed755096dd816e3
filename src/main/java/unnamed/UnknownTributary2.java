/*
 * A link that exposes a single entry. Its primary address must have the SDH_DAC root, which is
 * checked only with assertions enabled. Its root type is PROTECTED_DATA when a secondary is
 * present and DATA otherwise. The entry's value comes from the primary route, its label is the
 * title followed by " NMS", and its children are the channels of the secondary node.
 */
package unnamed;

public class UnknownTributary2 extends Link {

	public UnknownTributary2(String name, Clock clock, Processor processor,
			TreeNode2 node) {
		super(name, clock, processor, node);
	}

	public void setPrimary(PortDescriptor address) {
		if (!assertionsDisabled && address.getRoot() != CardType.SDH_DAC)
			throw new AssertionError();
		else {
			super.setPrimary(address);
			return;
		}
	}

	public CardType getRoot() {
		if (hasSecondary())
			return CardType.PROTECTED_DATA;
		else
			return CardType.DATA;
	}

	public int getCount() {
		return 1;
	}

	public PortLocation getValue(int i) {
		checkIndex(i);
		return PortLocation.fromSlotId(getPrimaryRoute());
	}

	public String getLabel(int i) {
		checkIndex(i);
		return (new StringBuffer()).append(getTitle()).append(" NMS").toString();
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

	static final boolean assertionsDisabled = !UnknownTributary2.class.desiredAssertionStatus();

}
