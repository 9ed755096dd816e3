/*
 * Maps a PowerControl's diagnostic state to and from integer columns. request asks for two
 * columns, write sends the current state's duration value, and onResult decodes the reply back
 * into the model.
 */
package unnamed;

public class LoopbackStateItem extends TerminalOperation {
  private final PowerControl loopbackModel;

  public LoopbackStateItem(String description, Clock clock, Provider facade, PowerControl loopbackModel) {
    super(description, clock, facade);
    // A null model is rejected here, at construction, rather than on first use.
    Assertions2.requireNonNull(loopbackModel);
    this.loopbackModel = loopbackModel;
  }

  public void request(ColumnSink sink) {
    // onResult reads values[0] as the state code and values[1] as the mute flag, so these two
    // requests pair with that order.
    sink.add(new IntegerValue(getInputType(),  346, 0));
    sink.add(new IntegerValue(getInputType(),  525, 0));    
  }

  public void write(ColumnSink sink) {
    IntegerValue state = new IntegerValue(getInputType(),  346, 0);
    DiagnosticControlState diagnosticState = loopbackModel.getPower();
    // Only the state column is written; the mute flag is read in onResult but never sent back.
    state.init(diagnosticState.getDuration());
    sink.add(state);    
  }

  public void onResult(Object[] values) {
    IntegerValue stateValue = (IntegerValue)values[0];
    DiagnosticControlState startFwState = null;
    try {
      // A code with no matching state falls back to OFF, and the substitution is logged as a
      // change from the unknown code to Off.
      startFwState = DiagnosticControlState.fromDuration(stateValue.getValue());
    }
    catch (IllegalArgumentException e) {
      startFwState = DiagnosticControlState.OFF;
      logChange("IF loopback state", "Unknown (" + stateValue.getValue() + ")", "Off");
    }

    // Only exactly 1 counts as muted; 0 or any other value leaves it unmuted.
    boolean startMute = ((IntegerValue)values[1]).getValue() == 1;

    loopbackModel.setPower(startFwState);
    loopbackModel.setMuted(startMute);
    fail();
  }

}
