/*
 * Carries a required change type and an optional value, which may be null, for a change raised by
 * the given source.
 */
package unnamed;

import java.util.EventObject;

public class ModelChangeEvent extends EventObject {

	private final ChangeType change;
	private final Object value;

	public ModelChangeEvent(Object source, ChangeType change, Object value) {
		super(source);
		Assertions2.requireNonNull(change);
		this.change = change;
		this.value = value;
	}

	public ChangeType getChange() {
		return change;
	}

	public Object getValue() {
		return value;
	}
}
