/*
 * Mutable value that describes one trap destination: address, port, retry count, timeout, enabled
 * and acknowledged flags, and an operation mode. The no-argument constructor copies each value
 * from a shared default (port 162, 0 retries, timeout 10, enabled, acknowledged, PROVISION mode).
 * equals and hashCode use all seven fields, and clone copies them onto the result of Object.clone.
 */
package unnamed;

public class TrapTarget implements Cloneable {
	private AddressValue address;
	private int port;
	private int retries;
	private int timeout;
	private boolean enabled;
	private boolean acknowledged;
	private OperationMode version;
	/**
	 * Source of the values that the no-argument constructor copies.
	 */
	private static final TrapTarget DEFAULT = new TrapTarget(new AddressValue("127.0.0.1"), 162, 0, 10, true, true, OperationMode.PROVISION);

	public TrapTarget(final AddressValue address, final int port, final int retries, final int timeout, final boolean enabled,
			final boolean ack, final OperationMode version) {
		Assertions2.requireNonNull(address, version);
		this.address = address;
		this.port = port;
		this.retries = retries;
		this.timeout = timeout;
		this.enabled = enabled;
		acknowledged = ack;
		this.version = version;
	}

	public TrapTarget() {
		// A new AddressValue is built from the default's string form, so a target never holds the
		// default's address object itself.
		address = new AddressValue(TrapTarget.DEFAULT.getAddress().toString());
		port = TrapTarget.DEFAULT.getPort();
		retries = TrapTarget.DEFAULT.getRetries();
		timeout = TrapTarget.DEFAULT.getTimeout();
		enabled = TrapTarget.DEFAULT.isEnabled();
		acknowledged = TrapTarget.DEFAULT.isAcknowledged();
		// The mode is set directly to PROVISION, which is the same mode the default carries.
		version = OperationMode.PROVISION;
	}

	public AddressValue getAddress() {
		return address;
	}

	public void setAddress(final AddressValue address) {
		Assertions2.requireNonNull(address);
		this.address = address;
	}

	public int getPort() {
		return port;
	}

	/**
	 * Port, retries and timeout are stored without any range check.
	 */
	public void setPort(final int port) {
		this.port = port;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(final int retries) {
		this.retries = retries;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(final int timeout) {
		this.timeout = timeout;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isAcknowledged() {
		return acknowledged;
	}

	public void setAcknowledged(final boolean acknowledged) {
		this.acknowledged = acknowledged;
	}

	public OperationMode getVersion() {
		return version;
	}

	public void setVersion(final OperationMode version) {
		Assertions2.requireNonNull(version);
		this.version = version;
	}

	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TrapTarget)) {
			return false;
		}
		final TrapTarget that = (TrapTarget) o;
		// Every field takes part, as it does in hashCode, so equal targets produce equal hashes.
		if (acknowledged != that.acknowledged) {
			return false;
		}
		if (retries != that.retries) {
			return false;
		}
		if (enabled != that.enabled) {
			return false;
		}
		if (timeout != that.timeout) {
			return false;
		}
		if (port != that.port) {
			return false;
		}
		if (!address.equals(that.address)) {
			return false;
		}
		if (!version.equals(that.version)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Fields are folded in a fixed order with the multiplier 29, and the booleans count as 1
		// or 0; for example, with address hash h and port 162 the second step gives 29*h+162.
		int result = address.hashCode();
		result = 29 * result + port;
		result = 29 * result + retries;
		result = 29 * result + timeout;
		result = 29 * result + (enabled ? 1 : 0);
		result = 29 * result + (acknowledged ? 1 : 0);
		result = 29 * result + version.hashCode();
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		// Object.clone already copies every field, so the setters re-assign the same values; the
		// address and mode objects are shared with the original, not duplicated.
		final TrapTarget target = (TrapTarget) super.clone();
		target.setAddress(address);
		target.setEnabled(enabled);
		target.setPort(port);
		target.setTimeout(timeout);
		target.setRetries(retries);
		target.setAcknowledged(acknowledged);
		target.setVersion(version);
		return target;
	}
}
