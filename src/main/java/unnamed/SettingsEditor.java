/*
 * Reads and writes five port settings through a PortSettingsAccessor. request asks for five
 * entries, each with the input type and value 0. write sends the same five entries with the output
 * type, each filled from the accessor. onResult decodes five results by position, in the same
 * order write emits them, back into the accessor. A value that fails to decode is logged next to
 * the accessor's current value and leaves that setting unchanged. The threshold is held as a
 * BigDecimal ratio and exchanged as code 1, 10 or 100.
 */
package unnamed;

import java.math.BigDecimal;

public class SettingsEditor extends TerminalOperation {
  // Attributes
  // Accessor
  private final PortSettingsAccessor accessor;

  // Constants
  private static final BigDecimal RATIO_1;
  private static final BigDecimal RATIO_10;
  private static final BigDecimal RATIO_100;

  static {
    // codeForRatio compares with equals, which for BigDecimal also checks scale, so only values
    // equal in both value and scale to these constants get code 1, 10 or 100.
    RATIO_1 = new BigDecimal(1E-8);          // 10^-8
    RATIO_10 = new BigDecimal(1E-7);         // 10^-7
    RATIO_100 = new BigDecimal(1E-6);        // 10^-6
  }

  // Constructors
  // Constructs the editor
  public SettingsEditor(String id, Clock clock, Provider provider,
                        PortSettingsAccessor client) {
    // Inherited
    super(id, clock, provider);

    // Validate and assign
    Assertions2.requireNonNull(client);

    accessor = client;
  }

  // Methods
  // Writes the header
  public void request(ColumnSink sink) {
    sink.write(new IntegerValue(getInputType(), 538, 0));
    sink.write(new IntegerValue(getInputType(), 539, 0));
    sink.write(new IntegerValue(getInputType(), 540, 0));
    sink.write(new IntegerValue(getInputType(), 541, 0));
    sink.write(new IntegerValue(getInputType(), 542, 0));
  }

  // Writes the footer
  public void write(ColumnSink sink) {
    // Operation mode
    IntegerValue opMode = new IntegerValue(
        getOutputType(), 538, 0);
    opMode.init(accessor.getSettings().getValue());
    sink.write(opMode);

    // Network media
    IntegerValue mediaType = new IntegerValue(
        getOutputType(), 539, 0);
    mediaType.init(accessor.getLimits().getCode());
    sink.write(mediaType);

    // Frame type
    IntegerValue vcType = new IntegerValue(
        getOutputType(), 540, 0);
    vcType.init(accessor.getProfile().getValue());
    sink.write(vcType);

    // NMS
    IntegerValue overheadRate = new IntegerValue(
        getOutputType(), 541, 0);
    overheadRate.init(accessor.getSohMode().getCode());
    sink.write(overheadRate);

    // Signal degrade threshold
    IntegerValue degradeRatio = new IntegerValue(
        getOutputType(), 542, 0);
    // codeForRatio turns the ratio into a code and is the inverse of the ratioForCode call used in
    // onResult.
    degradeRatio.init(
        codeForRatio(accessor.getRatio()));
    sink.write(degradeRatio);
  }

  // Applies all values
  public void onResult(Object[] values) {
    // STM operation mode
    IntegerValue opMode = (IntegerValue) values[0];
    // Each setting is decoded in its own try, so one bad value does not stop the others from being
    // applied.
    try {
      // Apply
      ClockMode2 mode = ClockMode2.fromValue(opMode.getValue());
      accessor.setSettings(mode);
    } catch (Exception e) {
      logChange("STM operation mode",
          "Unknown (" + opMode.getValue() + ")", accessor.getSettings().toString());
    }

    // STM media type
    IntegerValue mediaType = (IntegerValue) values[1];
    try {
      // Apply
      FramingType limits = FramingType.fromCode(mediaType.getValue());
      accessor.setLimits(limits);
    } catch (Exception e) {
      logChange("STM media type",
          "Unknown (" + mediaType.getValue() + ")", accessor.getLimits().toString());
    }

    // Frame type
    IntegerValue frameType = (IntegerValue) values[2];
    // An IllegalStateException from decoding or applying the frame type is logged as an invalid
    // setting, and any other exception as an unknown code.
    try {
      // Apply
      VcType profile = VcType.fromValue(frameType.getValue());
      accessor.setProfile(profile);
    } catch (IllegalStateException e) {
      logChange("STM frame type", "Invalid setting", accessor.getProfile().toString());
    } catch (Exception e) {
      logChange("STM frame type",
          "Unknown (" + frameType.getValue() + ")", accessor.getProfile().toString());
    }

    // Transport protocol
    IntegerValue opRate = (IntegerValue) values[3];
    try {
      // Get
      OverheadRate mode = OverheadRate.fromCode(opRate.getValue());
      accessor.setSohMode(mode);
    } catch (Exception e) {
      logChange("NMS transport mode",
          "Unknown (" + opRate.getValue() + ")", accessor.getSohMode().toString());
    }

    // BER
    IntegerValue ber = (IntegerValue) values[4];
    try {
      // Codes other than 1, 10 and 100 make ratioForCode throw, so the catch logs the code instead
      // of applying it.
      accessor.setRatio(ratioForCode(ber.getValue()));
    } catch (Exception e) {
      logChange("Signal degrade threshold",
          "Unknown (" + ber.getValue() + ")", accessor.getFormatter().format(accessor.getRatio()));
    }

    // Flag failure
    fail();
  }

  // Converts a value to a ratio
  private BigDecimal ratioForCode(int code) {
    BigDecimal retVal;
    // For example, code 10 returns the RATIO_10 object itself, and codeForRatio maps it straight
    // back to 10.
    switch (code) {
      case 1:
        retVal = RATIO_1;
        break;
      case 10:
        retVal = RATIO_10;
        break;
      case 100:
        retVal = RATIO_100;
        break;
      default:
        throw new IllegalArgumentException();
    }
    return retVal;
  }

  // Converts a ratio to a code
  private int codeForRatio(BigDecimal ratio) {
    assert ratio != null;
    int retVal;
    // A ratio equal to none of the constants is divided by RATIO_1, rounding up at the ratio's own
    // scale, and the quotient is truncated to an int.
    if (ratio.equals(RATIO_1))
      retVal = 1;
    else if (ratio.equals(RATIO_10))
      retVal = 10;
    else if (ratio.equals(RATIO_100))
      retVal = 100;
    else
      retVal = ratio.divide(RATIO_1,
          BigDecimal.ROUND_UP).intValue();
    return retVal;
  }
}
