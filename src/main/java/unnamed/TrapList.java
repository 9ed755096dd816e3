/*
 * Model node that holds an ordered list of TrapTarget entries. The index-based setters change one
 * field of the entry at that index, and they mark the node changed only when the new value differs
 * from the old one. removeAt always marks a change, add passes the caller's flag on to setChanged,
 * and clear leaves the flag alone. getType always returns 5.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TrapList extends ModelNode implements TrapCollection {

	/**
	 * Raw list; add is the only insertion path, and it puts in only non-null TrapTarget entries.
	 */
	private List traps = new ArrayList();

	public TrapList(final String alias) {
		super(alias);
	}

	/**
	 * An out-of-range index throws IndexOutOfBoundsException from the list before anything is
	 * marked changed.
	 */
	public void removeAt(final int index) {
		traps.remove(index);
		setChanged(true);
	}

	public TrapTarget get(final int index) {
		return (TrapTarget) traps.get(index);
	}

	public void clear() {
		traps.clear();
	}

	public void add(final TrapTarget target, final boolean changed) {
		Assertions2.requireNonNull(target);
		traps.add(target);
		setChanged(changed);
	}

	public int size() {
		return traps.size();
	}

	public TrapTarget[] toArray() {
		final TrapTarget[] array = new TrapTarget[traps.size()];
		// Copies element by element into a new typed array, so changing the array does not change
		// the list, although the entries themselves are shared.
		for (var i = 0; i < traps.size(); i++) {
			array[i] = (TrapTarget) traps.get(i);
		}
		return array;
	}

	public int getType() {
		return 0x5;
	}

	public void setEnabled(final int index, final boolean flag) {
		final var target = (TrapTarget) traps.get(index);
		if (target.isEnabled() != flag) {
			target.setEnabled(flag);
			setChanged(true);
		}
	}

	public void setAddress(final int index, final AddressValue addr) {
		final var target = (TrapTarget) traps.get(index);
		// Addresses are compared with equals, so an equal but distinct address is not stored and
		// does not mark a change.
		if (!target.getAddress().equals(addr)) {
			target.setAddress(addr);
			setChanged(true);
		}
	}

	public void setPort(final int index, final int port) {
		final var target = (TrapTarget) traps.get(index);
		if (target.getPort() != port) {
			target.setPort(port);
			setChanged(true);
		}
	}

	public void setTimeout(final int index, final int timeout) {
		final var target = (TrapTarget) traps.get(index);
		if (target.getTimeout() != timeout) {
			target.setTimeout(timeout);
			setChanged(true);
		}
	}

	public void setVersion(final int index, final OperationMode ver) {
		final var target = (TrapTarget) traps.get(index);
		// Modes are compared with equals, so re-applying the same OperationMode leaves the changed
		// flag untouched.
		if (!target.getVersion().equals(ver)) {
			target.setVersion(ver);
			setChanged(true);
		}
	}
}
