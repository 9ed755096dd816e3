package unnamed;

/**
* This operation handles the online parameters portion of a
* unit-specific configuration editing sequence.
*
* <p>The online parameters are the manual online timers and locking paths
* for both RX and TX channels.</p>
*
*/
public class OnlineParameters
  extends TerminalOperation {
  private final OnlineController controller;

  /**
  * Creates a new OnlineParameters object with the specified name,
  * clock, provider and controller.
  *
  */
  public OnlineParameters(String name, Clock clock, Provider provider,
                          OnlineController ct) {
    super(name, clock, provider);
	  // The controller is required, because every method reads or writes it.
	  Assertions2.requireNonNull(ct);
  	controller = ct;
  }

  /**
  * Writes default values to the specified sink.
  *
  * @param sink the ColumnSink to be written to.
  */
  public void request(ColumnSink sink) {
    // Four columns, 248 to 251, each with default 0. write uses the same column numbers.
    sink.add(new IntegerValue(getInputType(), 248, 0));
    sink.add(new IntegerValue(getInputType(), 249, 0));
    sink.add(new IntegerValue(getInputType(), 250, 0));
    sink.add(new IntegerValue(getInputType(), 251, 0));
  }

  /**
  * Writes current values to the specified sink.
  *
  * @param sink the ColumnSink to be written to.
  */
  public void write(ColumnSink sink) {
    IntegerValue v = null;

    v = new IntegerValue(getOutputType(), 248, 0);
    v.init(controller.getMinimumValue());
    sink.add(v);

    v = new IntegerValue(getOutputType(), 249, 0);
    // Locking paths are sent as codes. onResult maps them back with ChannelMode.fromCode.
    v.init(controller.getLowerLimit().getCode());
    sink.add(v);

    v = new IntegerValue(getOutputType(), 250, 0);
    v.init(controller.getMaximumValue());
    sink.add(v);

    v = new IntegerValue(getOutputType(), 251, 0);
    v.init(controller.getUpperLimit().getCode());
    sink.add(v);
  }

  /**
  * Applies new parameter values. Invalid values are replaced by defaults
  * and reported.
  *
  * @param attrs attributes to be applied.
  */
  public void onResult(Object[] attrs) {
    // attrs is read by position: 0 and 1 are the Tx timer and locking path, 2 and 3 are the Rx
    // ones.
    IntegerValue hard = (IntegerValue) attrs[ 0];
    int hardint = 0;
    int hardocd = 0;
    // If the controller rejects a value with IllegalArgumentException, the default is applied
    // instead and the rejected value is logged.
    try {
      hardint = hard.getValue();
      controller.setMinimumValue(hardint);
    }
	  catch (IllegalArgumentException e) {
      controller.setMinimumValue(0);
      logChange("Manual Tx Online Timer",
                    Integer.toString(hard.getValue()),
                    "0");
    }

    IntegerValue harda = (IntegerValue) attrs[ 1];
    try {
      hardocd = harda.getValue();
      controller.setLowerLimit(ChannelMode.fromCode(hardocd));
    }
	  catch (IllegalArgumentException e) {
      controller.setLowerLimit(ChannelMode.DEFAULT_MODE);
      logChange("Manual Tx Online Locking Path",
                    "Unknown(" + harda.getValue() + ")",
                    ChannelMode.DEFAULT_MODE.toString());
    }

    IntegerValue sprite = (IntegerValue) attrs[ 2];
    int spriteint = 0;
    int spriteocd = 0;
    try {
      spriteint = sprite.getValue();
      controller.setMaximumValue(spriteint);
    }
	  catch (IllegalArgumentException e) {
      controller.setMaximumValue(0);
      logChange("Manual Rx Online Timer",
                    Integer.toString(sprite.getValue()),
                    "0");
    }

    IntegerValue spritea = (IntegerValue) attrs[ 3];
    try {
      spriteocd = spritea.getValue();
      controller.setUpperLimit(ChannelMode.fromCode(spriteocd));
    }
	  catch (IllegalArgumentException e) {
      controller.setUpperLimit(ChannelMode.DEFAULT_MODE);
      logChange("Manual Rx Online Locking Path",
                    "Unknown(" + spritea.getValue() + ")",
                    ChannelMode.DEFAULT_MODE.toString());
    }

    // Called once, after all four values have been applied or defaulted.
    finish();
  }
}
