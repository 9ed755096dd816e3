/*
 * Terminal operation that reads three integer fields and writes one for loopback control. request
 * queues reads for codes 345, 347 and 348. onResult maps each returned value, in the same order,
 * to a DiagnosticControlState; an unrecognised value falls back to OFF and is logged as a change.
 * The three states are then pushed into the control listener. write sends the duration of the
 * current digital loopback state back under code 345.
 */
package unnamed;

public class LoopbackSetting extends TerminalOperation {

	private final LoopbackControlListener control;

	public LoopbackSetting(final String string, final Clock clock, final Provider waiter, final LoopbackControlListener control) {
		super(string, clock, waiter);
		Assertions2.requireNonNull(control);
		this.control = control;
	}

	public void request(final ColumnSink sink) {
		// The order matters: onResult reads data[0], data[1] and data[2] as digital loopback, FEC
		// disable and modulation disable respectively.
		sink.add(new IntegerValue(getInputType(), 345, 0));
		sink.add(new IntegerValue(getInputType(), 347, 0));
		sink.add(new IntegerValue(getInputType(), 348, 0));
	}

	public void write(final ColumnSink sink) {
		final IntegerValue iv = new IntegerValue(getInputType(), 345, 0);
		// The value written is the state's duration, the same form that fromDuration decodes in
		// onResult.
		iv.init(control.getDigitalLoopback().getDuration());
		sink.add(iv);
	}

	public void onResult(final Object[] data) {
		DiagnosticControlState ifState;
		final IntegerValue ifLoopback = (IntegerValue) data[0];
		try {
			ifState = DiagnosticControlState.fromDuration(ifLoopback.getValue());
		} catch (IllegalArgumentException e) {
			// An unrecognised value becomes OFF, so the remaining two fields are still decoded and
			// applied.
			ifState = DiagnosticControlState.OFF;
			logChange("Digital loopback state", "Unknown (" + ifLoopback.getValue() + ")", "Off");
		}

		DiagnosticControlState fecState;
		final IntegerValue fecLoopback = (IntegerValue) data[1];
		try {
			fecState = DiagnosticControlState.fromDuration(fecLoopback.getValue());
		} catch (IllegalArgumentException e) {
			fecState = DiagnosticControlState.OFF;
			logChange("FEC disable state", "Unknown (" + fecLoopback.getValue() + ")", "Off");
		}

		DiagnosticControlState modState;
		final IntegerValue modLoopback = (IntegerValue) data[2];
		try {
			modState = DiagnosticControlState.fromDuration(modLoopback.getValue());
		} catch (IllegalArgumentException e) {
			modState = DiagnosticControlState.OFF;
			logChange("Modulation disable state", "Unknown (" + modLoopback.getValue() + ")", "Off");
		}

		// both flags are raised while the three states are applied
		control.setFecAllowed(true);
		control.setModulationAllowed(true);
		control.setDigitalLoopback(ifState);
		control.setFecDisable(fecState);
		control.setModulationDisable(modState);
		// The allow flags are lowered again only after all three states have been set.
		control.setFecAllowed(false);
		control.setModulationAllowed(false);
		// fail runs unconditionally after the states are applied, whether or not any value was
		// unrecognised.
		fail();
	}
}
