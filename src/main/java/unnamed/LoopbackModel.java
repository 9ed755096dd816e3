/*
 * Model node that holds a power state and a mute flag, with a status source registered as both
 * dependency and child. The editability of the status source is sampled twice: once when start
 * runs and again on every event. isOn requires both samples to be false, while isMuted requires
 * both to be true and the mute flag to be set. setPower and setMuted mark the node changed.
 */
package unnamed;

public class LoopbackModel extends ModelNode implements PowerControl {
	private DiagnosticControlState power = DiagnosticControlState.OFF;
	private boolean muted = false;
	private StatusSource status;
	private boolean editableAtStart;
	private boolean editableAtChange;

	public LoopbackModel(final String string, final StatusSource statusSource) {
		super(string);
		Assertions2.requireNonNull(statusSource);
		status = statusSource;
		addDependency(status);
		addChild(statusSource);
		init();
		// The node itself starts out non-editable.
		setEditable(false);
	}

	public DiagnosticControlState getPower() {
		return power;
	}

	public void setPower(final DiagnosticControlState s) {
		if (s == null) {
			throw new NullPointerException();
		}

		power = s;
		onMessage("if loopback = " + s);
		setChanged(true);
	}

	public boolean isMuted() {
		// Example: muted=true with the source editable at start but not at the last event yields
		// false.
		return muted && editableAtChange && editableAtStart;
	}

	public boolean isOn() {
		return !editableAtStart && !editableAtChange;
	}

	public void setMuted(final boolean b) {
		muted = b;
		setChanged(true);
	}

	public void onEvent(final EventAttributes info) {
		super.onEvent(info);
		editableAtChange = status.isEditable();
		fireUpdate();
	}

	public void start() {
		editableAtStart = status.isEditable();
		super.start();
	}

	public boolean isRefreshable() {
		// Refreshing also needs the status source to have been editable when start ran.
		return super.isRefreshable() && editableAtStart;
	}

}
