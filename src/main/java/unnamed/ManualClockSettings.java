/*
 * Exchanges three integer fields for a manual clock: the online timer, the clock source code and a
 * source-available flag. request registers all three fields. write sends only the timer and the
 * source, and their order depends on the timer. onResult reads the replies by position, stores
 * them in the clock model, and replaces each invalid value with a default that it logs.
 */
package unnamed;

public class ManualClockSettings extends TerminalOperation {
    private final ClockModel clock;

    /**
     * CTOR.
     *
     * @param name       name
     * @param timeSource clock
     * @param provider   provider
     * @param clockModel clock model
     */
    public ManualClockSettings(String name, Clock timeSource, Provider provider, ClockModel clockModel) {
        super(name, timeSource, provider);

        // A null clock model is rejected before it is stored.
        Assertions2.requireNonNull(clockModel);

        clock = clockModel;
    }

   public void request(ColumnSink sink) {
      SecurityContext context = getInputType();

        // Field 1
        IntegerValue i1 = new IntegerValue(context, 526, 0);
        sink.add(i1);

        // Field 2
        IntegerValue i2 = new IntegerValue(context, 527, 0);
        sink.add(i2);

        // Field 3
        IntegerValue i3 = new IntegerValue(context, 566, 0);
        sink.add(i3);
    }

    /**
     * {@inheritDoc}
     */
   public void write(ColumnSink sink) {
        int timer = clock.getOnlineTimer();

        IntegerValue i1 = new IntegerValue(getOutputType(), 526, 0);
        i1.init(timer);

        IntegerValue i2 = new IntegerValue(getOutputType(), 527, 0);
        i2.init(clock.getClockSource().getCode());

        // When the timer equals the OFF duration, the timer field is added before the source
        // field; otherwise the source field goes first.
        if (timer == DiagnosticControlState.OFF.getDuration()) {
            sink.add(i1);
            sink.add(i2);
        } else {
            sink.add(i2);
            sink.add(i1);
        }
    }

    /**
     * {@inheritDoc}
     */
   public void onResult(Object[] values) {
        // The values must be in request order: timer, source, then availability.
        IntegerValue timerValue = (IntegerValue) values[0];
        try {
            int v1 = timerValue.getValue();

            clock.setOnlineTimer(v1);
        } catch (IllegalArgumentException e) {
            clock.setOnlineTimer(0);
            logChange("Manual Clock Online Timer", Integer.toString(timerValue.getValue()), "0");
        }

        IntegerValue sourceValue = (IntegerValue) values[1];
        try {
            // An unknown source code makes fromCode throw, so Mode2.DEFAULT is stored and the
            // unknown code is logged.
            Mode2 v2 = Mode2.fromCode(sourceValue.getValue());

            clock.setClockSource(v2);
        } catch (IllegalArgumentException e) {
            clock.setClockSource(Mode2.DEFAULT);
            logChange("Manual Online Clock Source", "Unknown(" + sourceValue.getValue() + ")", Mode2.DEFAULT.toString());
        }

        int v3 = ((IntegerValue) values[2]).getValue();

        // Only 0 and 1 are valid, and 1 means available. Any other value, e.g. 7, is stored as
        // unavailable and logged as Unknown(7).
        if (v3==0 || v3==1) {
           clock.setSourceAvailable(v3==1);
        } else {
           clock.setSourceAvailable(false);
           logChange("Manual Online Clock Source Available", "Unknown("+ v3 +")", "false");
        }

      fail();
    }
}
