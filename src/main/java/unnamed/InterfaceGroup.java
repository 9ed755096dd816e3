package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is used to store and represent the settings of the network
 * interfaces on a given device.  It relies on a map of port -> ModemSettings
 * to keep track of the settings for the various standard interfaces.
 */
public class InterfaceGroup extends ModelNode implements ComponentMarker,
		ItemSource {

	/**
	 * Keyed by ResolvableName. savedEntries is keyed by resolve() and holds the settings of ports
	 * that stopped being known, so createEntry can restore them.
	 */
	private Map entries = new HashMap();
	private Map savedEntries = new HashMap();
	private PortCollection table;
	private static final AddressValue defaultAddress;
	private boolean modified = false;

	static {
		defaultAddress = AddressValue.parse("192.168.255.225");
	}

	public InterfaceGroup(String name, PortCollection table) {
		super(name);
		Assertions2.requireNonNull(table);
		this.table = table;
		addDependency(this.table);
		addChild(this.table);
		setForwarding(false);
	}

	/**
	 * Gets the IP address of a particular interface
	 *
	 * @return the IP address of the interface.
	 */
	public AddressValue getAddress(ResolvableName port) {
		// requireEntry throws IllegalArgumentException for a port with no entry. Every per-port
		// getter and setter shares this.
		return requireEntry(port).getPrimary();
	}

	/**
	 * Gets the gateway address of a particular interface
	 *
	 * @return the gateway address of the interface.
	 */
	public AddressValue getGateway(ResolvableName port) {
		return requireEntry(port).getSecondary();
	}

	/**
	 * Gets whether or not a particular interface is enabled
	 *
	 * @return true if the interface is enabled; false otherwise.
	 */
	public boolean isEnabled(ResolvableName port) {
		return requireEntry(port).isActive();
	}

	/**
	 * Gets the mode of a particular interface
	 *
	 * @return the mode of the interface.
	 */
	public AddressHandler getMode(ResolvableName port) {
		return requireEntry(port).getOptions();
	}


	/**
	 * Returns the MTU of a particular interface
	 *
	 * @return an MtuSize with the desired MTU values
	 */
	public MtuSize getStatus(ResolvableName port) {
		return requireEntry(port).getExtra();
	}

	/**
	 * Sets the IP address of a particular interface.
	 *
	 * @param address
	 *          the desired IP address of the interface
	 */
	public void setAddress(ResolvableName port, AddressValue address) {
		// setChanged is raised only when the value actually differs, so repeating the same set
		// does not mark the group changed.
		if (!requireEntry(port).getPrimary().equals(address)) {
			requireEntry(port).setPrimary(address);
			setChanged(true);
		}
	}

	/**
	 * Sets the gateway address of this interface.
	 *
	 * @param address
	 *          the desired gateway address of the interface
	 */
	public void setGateway(ResolvableName port, AddressValue address) {
		if (!requireEntry(port).getSecondary().equals(address)) {
			requireEntry(port).setSecondary(address);
			setChanged(true);
		}
	}

	/**
	 * Sets whether or not this interface is enabled.
	 *
	 * @param enabled
	 *          true to enable this interface; false to disabled it.
	 */
	public void setEnabled(ResolvableName port, boolean enabled) {
		// Parsed as (!isActive()) == enabled, which is true exactly when the requested state
		// differs from the current one.
		if (!requireEntry(port).isActive() == enabled) {
			requireEntry(port).setActive(enabled);
			setChanged(true);
		}
	}

	/**
	 * Sets the mode of this interface.
	 *
	 * @param mode
	 *          the desired mode.
	 */
	public void setMode(ResolvableName port, AddressHandler mode) {
		if (!((Object) requireEntry(port).getOptions()).equals(mode)) {
			requireEntry(port).setOptions(mode);
			setChanged(true);
		}
	}

	/**
	 * Sets the MTU default status of a particular interface. Only the
	 * ethernet interface is changed.
	 *
	 * @param mtu
	 *          an MtuSize with the desired MTU values
	 */
	public void setStatus(ResolvableName port, MtuSize mtu) {
		if (!requireEntry(port).getExtra().equals(mtu)) {
			// Only the ETHERNET entry stores an MTU. For any other port the request is dropped
			// without error.
			if (port.getKey().equals(PortLocation.ETHERNET)) {
				requireEntry(port).setExtra(mtu);
				setChanged(true);
			}
		}
	}


	/**
	 * Indicates whether or not the current status is what we consider the
	 * default state: every interface other than ethernet has the default
	 * MTU status.
	 *
	 * @return true if the current status is default; false otherwise.
	 */
	public boolean isFullyDefault() {
		ResolvableName[] ResolvableName = getEntries();
		for (int i = 0; i < ResolvableName.length; i++) {
			if (!ResolvableName[i].getKey().equals(PortLocation.ETHERNET)) {
				if (!getStatus(ResolvableName[i]).equals(MtuSize.MTU_1500)) {
					return false;
				}
			}
		}
		return true;

	}

	/**
	 * Indicates whether or not the InterfaceGroup has been modified.
	 *
	 * @return true if the InterfaceGroup has been modified; false otherwise.
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * Searches the interface entries for an entry with the specified IP address.
	 *
	 * @param address
	 *          the AddressValue to be located.
	 * @return the ResolvableName that matches address, or null if no match can be
	 *         found.
	 */
	public ResolvableName findEntryByAddress(AddressValue address) {
		Assertions2.requireNonNull(address);
		// HashMap order is unspecified, so when several ports match, which one is returned is not
		// defined.
		Iterator i = entries.keySet().iterator();
		while (i.hasNext()) {
			ResolvableName port = (ResolvableName) i.next();
			// Also matches the MAINT default address when that port's address is unset.
			if (matchesAddress(address, port)) {
				return port;
			}
		}
		return null;
	}

	/**
	 * Gets the address that will be used by the device for the port specified.
	 *
	 * @param port
	 *          the port to get the address of
	 * @return the AddressValue this InterfaceGroup is configured to use for the
	 *         specified port
	 */
	public AddressValue getResolvedAddress(ResolvableName port) {
		Assertions2.requireNonNull(port);

		AddressValue addr = getAddress(port);

		addr = resolveAddress(port, addr);

		// A null stored address stays null through resolveAddress and ends up here. Unknown ports
		// have already thrown in getAddress.
		if (addr == null) {
			throw new IllegalArgumentException();
		}
		return addr;
	}

	/**
	 * Determines whether this InterfaceGroup object is internally consistent. To be
	 * internally consistent, either all the interfaces must be enabled or none
	 * of them, and the maintenance interface must be disabled.
	 *
	 * @return true if this interface group is internally consistent; false
	 *         otherwise.
	 */

	public boolean isConsistent() {
		// getEntry throws IllegalArgumentException if there is no MAINT entry. matchesEnabled
		// ignores ports that have no entry.
		return ((matchesEnabled(true) || matchesEnabled(false))
						&& !isEnabled(getEntry(PortLocation.MAINT)));
	}

	/**
	 * Returns a ResolvableName for the given interface. If the specified
	 * interface is not found, an IllegalArgumentException is thrown.
	 *
	 * @param type
	 *          the PortLocation corresponding to the desired interface
	 * @return a ResolvableName for the specified interface
	 */

	public ResolvableName getEntry(PortLocation type) {
		ResolvableName port = findEntry(type);
		if (port == null) {
			throw new IllegalArgumentException("Interface type " + type
					+ " is unknown!");
		}
		return port;
	}

	private ResolvableName findEntry(PortLocation type) {
		Iterator i = entries.keySet().iterator();
		while (i.hasNext()) {
			ResolvableName port = (ResolvableName) i.next();
			// Keys are compared by identity, so PortLocation values must be the shared instances.
			// Returns the first match in HashMap order, or null.
			if (port.getKey() == type) {
				return port;
			}
		}
		return null;
	}

	/**
	 * Gets the enabled state of the ethernet interface.
	 *
	 * @return true if the ethernet interface is enabled; false otherwise.
	 * @throws IllegalStateException
	 *           if the interface is not internally consistent
	 */
	public boolean isUplinkEnabled() {
		if (!isConsistent()) {
			throw new IllegalStateException();
		}
		return isEnabled(getEntry(PortLocation.ETHERNET));
	}

	/**
	 * Sets the enabled state of all the interfaces. The maintenance interface
	 * is always disabled.
	 *
	 * @param enable
	 *          true to enable all the interfaces; false to disable.
	 */
	public void setEnabledAll(boolean enable) {
		// MAINT is disabled after the bulk update, so it ends up disabled whatever applyEnabled
		// set.
		applyEnabled(enable);
		setBaseEnabled(false);
	}

	/**
	 * Gets a binary state value based on the modes of the interfaces.
	 *
	 * @return true if all interfaces are in the same selectable mode and the
	 *         maintenance interface is in MODE_A; false otherwise.
	 */
	public boolean isModeSelected() {
		// Modes are compared by identity. Throws IllegalArgumentException when no MAINT entry
		// exists.
		return (((allModesEqual(AddressHandler.MODE_A))
						|| (allModesEqual(AddressHandler.MODE_G)) || (allModesEqual(AddressHandler.MODE_B))) && (getMode(getEntry(PortLocation.MAINT)) == AddressHandler.MODE_A));
	}

	/**
	 * Gets the mode of the ethernet interface.
	 *
	 * @return the mode of the ethernet interface
	 * @throws IllegalStateException
	 *           if no common mode is selected
	 */
	public AddressHandler getUplinkMode() {
		if (!isModeSelected()) {
			throw new IllegalStateException();
		}
		return getMode(getEntry(PortLocation.ETHERNET));
	}

	/**
	 * Sets the mode of all interfaces to the specified mode; the maintenance
	 * interface is set to MODE_A.
	 *
	 * @param mode
	 *          the desired mode of the interfaces.
	 */
	public void setUplinkMode(AddressHandler mode) {
		applyMode(mode);
		// Runs after applyMode, so MAINT always ends in MODE_A.
		setMode(getEntry(PortLocation.MAINT), AddressHandler.MODE_A);
	}

	private boolean matchesEnabled(boolean state) {
		// With no matching entries this returns true for both states.
		PortLocation[] ports = PortLocation.ports();
		for (int i = 0; i < ports.length; i++) {
			ResolvableName port = findEntry(ports[i]);
			if (port != null) {
				if (isEnabled(port) != state) {
					return false;
				}
			}
		}
		return true;
	}

	private void applyEnabled(boolean state) {
		PortLocation[] ports = PortLocation.ports();
		for (int i = 0; i < ports.length; i++) {
			ResolvableName port = findEntry(ports[i]);
			if (port != null) {
				setEnabled(port, state);
			}
		}
	}

	private void setBaseEnabled(boolean state) {
		setEnabled(getEntry(PortLocation.MAINT), state);
	}

	private void applyMode(AddressHandler mode) {
		PortLocation[] ports = PortLocation.ports();
		for (int i = 0; i < ports.length; i++) {
			ResolvableName port = findEntry(ports[i]);
			if (port != null) {
				setMode(port, mode);
			}
		}
	}

	private boolean allModesEqual(AddressHandler mode) {
		PortLocation[] ports = PortLocation.ports();
		for (int i = 0; i < ports.length; i++) {
			ResolvableName port = findEntry(ports[i]);
			if (port != null) {
				if ((getMode(port) != mode)) {
					return false;
				}
			}
		}
		return true;
	}

	private AddressValue resolveAddress(ResolvableName port, AddressValue address) {
		if (address == null) {
			return null;
		}

		AddressValue resolved = lookupDefaultAddress(port, address);
		return (resolved != null) ? resolved : address;
	}

	private boolean matchesAddress(AddressValue addr, ResolvableName port) {
		final AddressValue address = getAddress(port);
		return (addr.equals(address) || (addr.equals(lookupDefaultAddress(port,
				address))));
	}

	/**
	 * Stores the settings of the item's interface.
	 *
	 * @return null on success, or a message if the interface is not present
	 */
	public String getLabel(IpAddressRange item) {
		Assertions2.requireNonNull(item);

		PortLocation type = item.getInterfaceRef();
		// Despite its name, this method stores the item's settings. It returns null on success, or
		// a message.
		ResolvableName port = table.findPort(type);

		if (port == null) {
			return checkInterface(item);
		}

		ModemSettings entry = new ModemSettings(port,
						item.getStartAddress(),
						item.getEndAddress(),
						item.isEnabled(),
						item.getHandler(),
						item.getFilter());
		// Replaces any existing entry that has the same profile key.
		entries.put(entry.getProfile(), entry);
		return null;
	}

	private String checkInterface(IpAddressRange item) {
		// The defaults below all read the ETHERNET entry, and getEntry throws without it, so that
		// case is reported first.
		if (findEntry(PortLocation.ETHERNET) == null) {
			return describeDefaultsError(item);
		}
		if (isZeroAddress(item)
						&& !(hasWrongEnabled(item) || hasWrongMode(item))) {
			return null;
		}
		return describeUnknownError(item);
	}

	private boolean hasWrongMode(IpAddressRange item) {
		return !(((Object) item.getHandler()).equals(getDefaultMode()));
	}

	private boolean hasWrongEnabled(IpAddressRange item) {
		// Parsed as (!isEnabled()) == default, which is true when the item differs from the
		// default.
		return (!(item.isEnabled()) == getDefaultEnabled());
	}

	private String describeDefaultsError(IpAddressRange item) {
		return "Interface " + item.getInterfaceRef() + " defaults incorrect";
	}

	private String describeUnknownError(IpAddressRange item) {
		return "Interface " + item.getInterfaceRef() + " unknown; set to defaults";
	}

	/**
	 * @param item the item to check
	 * @return true if the item's start address is 0.0.0.0
	 */
	private boolean isZeroAddress(IpAddressRange item) {
		return item.getStartAddress().equals(AddressValue.parse("0.0.0.0"));
	}

	public void clearEntries() {
		entries.clear();
	}

	public void initColumns() {
		// Entries must exist before super.initColumns runs.
		refresh12();
		super.initColumns();
	}

	public void onRefresh() {
		// Archived settings are discarded, so they are not restored after a refresh.
		savedEntries.clear();
		super.onRefresh();
	}

	public ResolvableName[] getEntries() {
		// Returns a sorted copy. ResolvableName must be Comparable, and changing the array does
		// not affect the map.
		List list = new ArrayList(entries.keySet());
		Collections.sort(list);
		return (ResolvableName[]) list.toArray(new ResolvableName[0]);
	}

	public void onEvent(EventAttributes r) {
		// Archiving must run before refresh12, so that returning ports get their saved settings
		// rather than defaults.
		archiveUnused();
		refresh12();
		setChanged(true);
	}

	private void archiveUnused() {
		Iterator i = entries.keySet().iterator();
		while (i.hasNext()) {
			ResolvableName port = (ResolvableName) i.next();
			if (!port.isKnown()) {
				savedEntries.put(port.resolve(), requireEntry(port));
				// Removing through the iterator avoids ConcurrentModificationException while
				// iterating the key set.
				i.remove();
			}
		}
	}

	public void refresh12() {
		ResolvableName[] ports = table.getPorts();
		for (int i = 0; i < ports.length; i++) {
			ResolvableName resolvableName = ports[i];
			// Existing entries are kept. Only new ports get an entry.
			if (!(entries.containsKey(resolvableName))) {
				ModemSettings item = createEntry(resolvableName);
				entries.put(resolvableName, item);
			}
		}
	}

	private ModemSettings createEntry(ResolvableName resolvable) {
		ModemSettings result;

		// A restored entry stays in savedEntries until onRefresh and is re-pointed at the new
		// ResolvableName. Fresh defaults need an ETHERNET entry; otherwise getEntry throws.
		if (savedEntries.containsKey(resolvable.resolve())) {
			result = (ModemSettings) savedEntries.get(resolvable
					.resolve());
			result.setProfile(resolvable);
		} else {
			result = new ModemSettings(resolvable,
							AddressValue.parse("0.0.0.0"),
							AddressValue.parse("255.255.255.255"),
							getDefaultEnabled(),
							getDefaultMode(),
							getDefaultStatus());
		}

		return result;
	}

	private MtuSize getDefaultStatus() {
		return getStatus(getEntry(PortLocation.ETHERNET));
	}

	private AddressHandler getDefaultMode() {
		return getMode(getEntry(PortLocation.ETHERNET));
	}

	private boolean getDefaultEnabled() {
		return isEnabled(getEntry(PortLocation.ETHERNET));
	}

	/**
	 * Returns the modes used by InterfaceGroup items
	 * @return an array of modes
	 */
	public static AddressHandler[] getModes() {
		return new AddressHandler[]{
						AddressHandler.MODE_A,
						AddressHandler.MODE_G,
						AddressHandler.MODE_B};
	}

	public IpAddressRange[] getItems() {
		List items = new ArrayList();
		// Rows 1 to 18 inclusive, giving 18 items. Rows without an entry get ETHERNET-based
		// defaults.
		for (int i = 1; i < 19; i++) {
			items.add(getSettings(PortLocation.fromRow(i)));
		}
		return (IpAddressRange[]) items.toArray(new IpAddressRange[items.size()]);
	}

	private IpAddressRange getSettings(PortLocation port) {
		final ResolvableName resolvableName = findEntry(port);
		if (resolvableName == null) {
			return new IpAddressRange(port,
							AddressValue.parse("0.0.0.0"),
							AddressValue.parse("255.255.255.255"),
							getDefaultEnabled(),
							getDefaultMode(),
							getDefaultStatus());
		} else {
			return new IpAddressRange(port,
							getAddress(resolvableName),
							getGateway(resolvableName),
							isEnabled(resolvableName),
							getMode(resolvableName),
							getStatus(resolvableName));
		}
	}

	private AddressValue lookupDefaultAddress(ResolvableName resourceName, AddressValue addr) {
		// Only checked when assertions are enabled.
		assert (resourceName != null);

		AddressValue ret = null;
		// The maintenance interface falls back to the default address when unset.
		if ((resourceName.getKey() == PortLocation.MAINT)
						&& ((addr == null) || (addr.equals(AddressValue.parse("0.0.0.0"))))) {
			ret = defaultAddress;
		}
		return ret;
	}

	private ModemSettings requireEntry(ResolvableName ResolvableName) {
		Assertions2.requireNonNull(ResolvableName);
		if (!entries.containsKey(ResolvableName)) {
			throw new IllegalArgumentException("InterfaceType " + ResolvableName + " is not addressed.");
		}
		return (ModemSettings) entries.get(ResolvableName);
	}
}
