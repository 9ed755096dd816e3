package unnamed;

import java.util.EventObject;

public class ModelChangeEvent extends EventObject {

	private final ChangeKind change;
	private final Object value;

	public ModelChangeEvent(Object source, ChangeKind change, Object value) {
		super(source);
		Assertions2.requireNonNull(change);
		this.change = change;
		this.value = value;
	}

	public ChangeKind getChange() {
		return change;
	}

	public Object getValue() {
		return value;
	}
}
