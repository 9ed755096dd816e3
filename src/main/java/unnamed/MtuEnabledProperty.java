/*
 * Keeps MtuSetting's enabled flag in step with one integer value built with the constant 589.
 * request() queues its read, onResult() converts the reply with TimeCodec.toBoolean, and write()
 * sends the flag encoded by TimeCodec.booleanToInt.
 */
package unnamed;

public class MtuEnabledProperty extends TerminalOperation {

    private final MtuSetting mtuSetting;

    public MtuEnabledProperty(String role, Clock id, Provider label, MtuSetting mtuSetting) {
        super(role, id, label);

        Assertions2.requireNonNull(mtuSetting);

        this.mtuSetting = mtuSetting;
    }

    public void request(ColumnSink m) {
        m.add(new IntegerValue(getInputType(), 589, 0));
    }

    public void onResult(Object[] arr) {
        IntegerValue value = (IntegerValue) arr[0];
        try {
            mtuSetting.setEnabled(TimeCodec.toBoolean(value.getValue()));
        }
        catch(IllegalArgumentException e) {
            mtuSetting.setEnabled(false);
            logChange("Xp4 MTU Enabled",
                "Unknown",
                "false");
        }
        fail();
    }

    public void write(ColumnSink m) {
        IntegerValue value = new IntegerValue(getOutputType(), 589, 0);
        value.init(TimeCodec.booleanToInt(mtuSetting.isEnabled()));
        m.add(value);
    }
}
