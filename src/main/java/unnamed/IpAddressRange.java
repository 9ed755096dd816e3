/*
 * Holds one address range bound to a PortLocation, with an enabled flag, an AddressHandler and an
 * MtuSize. Only the start address can change after construction.
 */
package unnamed;

public class IpAddressRange {
	private PortLocation interfaceRef;
	private AddressValue startAddress;
	private AddressValue endAddress;
	private boolean enabled;
	private AddressHandler handler;
	private MtuSize filter;

	public IpAddressRange(PortLocation interfaceRef, AddressValue startAddress,
			AddressValue endAddress, boolean enabled, AddressHandler handler,
			MtuSize filter) {
		// Only interfaceRef is checked; the addresses, handler and filter may be null.
		Assertions2.requireNonNull(interfaceRef);
		this.interfaceRef = interfaceRef;
		this.startAddress = startAddress;
		this.endAddress = endAddress;
		this.enabled = enabled;
		this.handler = handler;
		this.filter = filter;
	}

	public IpAddressRange(PortLocation interfaceRef, IpAddressRange range) {
		this.interfaceRef = interfaceRef;
		this.startAddress = new AddressValue("0.0.0.0");
		this.endAddress = new AddressValue("255.255.255.255");
		this.enabled = range.enabled;
		this.handler = range.handler;
		this.filter = range.filter;
	}

	public PortLocation getInterfaceRef() {
		return interfaceRef;
	}

	public AddressValue getStartAddress() {
		return startAddress;
	}

	public AddressValue getEndAddress() {
		return endAddress;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public AddressHandler getHandler() {
		return handler;
	}

	public MtuSize getFilter() {
		return filter;
	}

	public void setStartAddress(AddressValue startAddress) {
		// Applies the same non-null check the main constructor applies to interfaceRef.
		Assertions2.requireNonNull(startAddress);
		this.startAddress = startAddress;
	}
}
