/*
 * Reads and writes a loopback timer setting through a two-field input: a name string and an
 * integer duration. request declares the fields. onResult turns the returned values into a
 * DiagnosticControlTimer stored under that name. write fills the same two fields from the stored
 * setting.
 */
package unnamed;

public class LoopbackDurationOption extends TerminalOperation{

  private final PropertyStore settings;

  public LoopbackDurationOption(final String name, final Clock clock,
                                final Provider provider,
                                final PropertyStore settings) {
    super(name, clock, provider);
    this.settings = settings;
  }

  public void request(final ColumnSink sink) {
    setStage(0);
    sink.add(new DisplayStringObject(getInputType(), 602, 0 ));
    sink.add(new IntegerValue(getInputType(), 603, 0));
  }

  public void onResult(final Object[] values) {
    // The values arrive in the order request added them: the string first, then the integer.
    final DisplayStringObject s = (DisplayStringObject)values[0];
    final String name = s.getValue();
    final IntegerValue duration = (IntegerValue)values[1];

    final DiagnosticControlTimer newValue = parseDuration(duration);
    settings.putValue(name, newValue);
    fail();
  }

  private DiagnosticControlTimer parseDuration(final IntegerValue duration) {
    DiagnosticControlTimer newValue;

    try {
      newValue = DiagnosticControlTimer.fromDuration(duration.getValue());
    }
    catch (IllegalArgumentException e) {
      newValue = new DiagnosticControlTimer();
      logChange("Bus loopback duration",
                 "Unknown (" + duration.getValue() + ")",
                 newValue.describe());
    }
    return newValue;
  }

  public void write(final ColumnSink sink) {
    final IntegerValue duration = new IntegerValue(getInputType(),
      603, 0);

    final DiagnosticControlTimer value = settings.getValue();
    duration.init(value.getDuration());

    final DisplayStringObject s = new DisplayStringObject(getInputType(),
      602, 0);

    // Both branches add the string before the integer so the layout matches request; an off timer
    // sends an empty name.
    if (value.isOn()) {
      s.setValue(settings.getLabel());
      sink.add(s);
      sink.add(duration);
    }
    else {
      s.setValue("");
      sink.add(s);
      sink.add(duration);
    }
  }
}
