/*
 * Requests four calibration values, can write three of them back, and applies read results to a
 * ThresholdSetting. request queues four input items with codes 117, 121, 116 and 120. onResult
 * expects the replies in that order: it decodes the first, third and fourth as unsigned and the
 * second as signed. write emits items only when the setting reports available, active and
 * read-only, and it scales each decimal by 1000 into an int.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class CalibrationSettings extends TerminalOperation
{

    public CalibrationSettings(String label, Clock clock, Provider sink, ThresholdSetting calibration)
    {
        super(label, clock, sink);
        // An unscaled value of 25 with scale 3 gives 0.025, the fallback frequency resolution.
        resolutionStep = new BigDecimal(BigInteger.valueOf(25L), 3);
        Assertions2.requireNonNull(calibration);
        this.calibration = calibration;
    }

    public void request(ColumnSink packBuilder)
    {
        unnamed.IntegerValue frequencyResolution = new unnamed.IntegerValue(getInputType(), 117, 0);
        packBuilder.add(frequencyResolution);
        unnamed.IntegerValue rxTxSpacing = new unnamed.IntegerValue(getInputType(), 121, 0);
        packBuilder.add(rxTxSpacing);
        unnamed.IntegerValue txFrequency = new unnamed.IntegerValue(getInputType(), 116, 0);
        packBuilder.add(txFrequency);
        unnamed.IntegerValue rxFrequency = new unnamed.IntegerValue(getInputType(), 120, 0);
        packBuilder.add(rxFrequency);
    }

    public void write(ColumnSink packBuilder)
    {
        // Each value is multiplied by 1000 and truncated through longValue to an int. For example,
        // 0.025 is sent as 25 and 12.5 as 12500.
        BigDecimal calibrationScale = new BigDecimal(BigInteger.valueOf(1000L));
        if(calibration.isAvailable() && calibration.isActive3() && calibration.isReadOnly())
        {
            unnamed.IntegerValue rxTxSpacing = new unnamed.IntegerValue(getOutputType(), 121, 0);
            rxTxSpacing.init((int)calibration.getStep().multiply(calibrationScale).longValue());
            packBuilder.add(rxTxSpacing);
            unnamed.IntegerValue txFrequency = new unnamed.IntegerValue(getOutputType(), 116, 0);
            txFrequency.init((int)calibration.getNominal().multiply(calibrationScale).longValue());
            packBuilder.add(txFrequency);
            unnamed.IntegerValue rxFrequency = new unnamed.IntegerValue(getOutputType(), 120, 0);
            rxFrequency.init((int)calibration.getOffset().multiply(calibrationScale).longValue());
            packBuilder.add(rxFrequency);
        }
    }

    public void onResult(Object value[])
    {
        BigDecimal frequencyResolution = TimeCodec.readUnsignedDecimal((unnamed.IntegerValue)value[0]);
        BigDecimal rxTxSpacing = TimeCodec.readDecimal((unnamed.IntegerValue)value[1]);
        BigDecimal txFrequency = TimeCodec.readUnsignedDecimal((unnamed.IntegerValue)value[2]);
        BigDecimal rxFrequency = TimeCodec.readUnsignedDecimal((unnamed.IntegerValue)value[3]);
        try
        {
            // An IllegalStateException stops the whole result with a three-line failure message.
            // Any other exception is logged and replaced by the 0.025 step, so processing
            // continues.
            calibration.setValue(frequencyResolution, 3);
        }
        catch(IllegalStateException e)
        {
            addFailures(describeFault(e));
            fail();
            return;
        }
        catch(Exception e)
        {
            logChange("Frequency Resolution", frequencyResolution.toString(), resolutionStep.toString());
            calibration.setValue(resolutionStep, 3);
        }
        // After the resolution is set, a non-null name from the setting is treated as an error
        // message and ends processing.
        String error = calibration.getName3();
        if(error != null)
        {
            addFailure(error);
            fail();
            return;
        }
        // All three read values are stored first. For each flag that is false, the blocks below
        // swap the matching value for the setting's own substitute and log the change: getFloor
        // for the offset, getMaximum for the minimum and getRange for the threshold.
        calibration.setMinimum(txFrequency);
        calibration.setOffset(rxTxSpacing);
        calibration.setThreshold(rxFrequency);
        BigDecimal returnedValue;
        if(!calibration.isReadOnly())
        {
            returnedValue = calibration.getFloor();
            logChange("TX/RX Spacing", rxTxSpacing.toString(), returnedValue.toString());
            calibration.setOffset(returnedValue);
        }
        if(!calibration.isActive3())
        {
            returnedValue = calibration.getMaximum();
            logChange("TX Frequency", txFrequency.toString(), returnedValue.toString());
            calibration.setMinimum(returnedValue);
        }
        if(!calibration.isAvailable())
        {
            returnedValue = calibration.getRange();
            logChange("RX Frequency", rxFrequency.toString(), returnedValue.toString());
            calibration.setThreshold(returnedValue);
        }
        // Every path that gets past the checks above also ends here with fail().
        fail();
    }

    private String[] describeFault(IllegalStateException e)
    {
        // Builds the three lines passed to addFailures and puts the exception message in the
        // second line.
        return (new String[] {
            "Software failure:", (new StringBuilder()).append("Invalid frequency calibration - ").append(e.getMessage()).append("").toString(), "Cannot interpret the settings."
        });
    }

    private final ThresholdSetting calibration;
    private final BigDecimal resolutionStep;
}
