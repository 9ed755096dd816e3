/*
 * Reads modem capabilities from the terminal and applies each one to the modem output. request
 * starts a fresh pass with the counter at zero. retry resends with the last counter that onResult
 * stored, so the terminal is asked again from that capability. onResult decodes a four-part
 * response into modulation, rate and channel count. It fails the operation on any value it cannot
 * interpret, and clears the modem output when capability 1 arrives.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * <code>CapabilityCommand</code> reads the modem capabilities from the
 * terminal, one capability per response, and passes each to the modem
 * output.
 */

public class CapabilityCommand
   extends TerminalOperation
{
   private final ModemOutput modemOutput;
   /**
    * Number of the last capability applied by onResult. It is zero before any result and is sent
    * as the value of all four request parameters.
    */
   private int lastCapability;

   public CapabilityCommand(
      final String name,
      final Clock clock,
      final Provider provider,
      final ModemOutput modemOutput)
   {
      super(name, clock, provider);

      Assertions2.requireNonNull(modemOutput);
      {
         this.modemOutput = modemOutput;
      }
   }


   public void request(final ColumnSink sink)
   {
      // Moving to stage 2 and zeroing the counter restarts the read from the first capability on
      // every call.
      this.setStage(2);
      this.lastCapability = 0;
      this.addParameters(sink);
   }


   public void retry(final ColumnSink sink)
   {
      // Unlike request, this keeps lastCapability, so a retry repeats the request for the last
      // applied capability.
      this.addParameters(sink);
   }


   private void addParameters(final ColumnSink sink)
   {
      sink.add(new IntegerValue(
         this.getInputType(),
         21,
         this.lastCapability));

      sink.add(new IntegerValue(
         this.getInputType(),
         18,
         this.lastCapability));

      sink.add(new IntegerValue(
         this.getInputType(),
         19,
         this.lastCapability));

      sink.add(new IntegerValue(
         this.getInputType(),
         20,
         this.lastCapability));
   }


   /*
    *   Events
    */

   public void write(final ColumnSink sink)
   {
      // No parameters to add
   }


   public void onResult(final Object[] response)
   {
      final int capability =
         ((DataRecord)response[0]).getPayload().getIntValue();

      final long rawSignalSpeed =
         TimeCodec.toUnsignedLong(((IntegerValue)response[0]).getValue());

      // Scale 3 puts the decimal point three digits in, so a raw value of 1544000 becomes
      // 1544.000.
      final BigDecimal signalSpeed =
         new BigDecimal(BigInteger.valueOf(rawSignalSpeed), 3);

      final IntegerValue val =
         (IntegerValue)response[1];

      final BandwidthModulationSetting modulation;
      try
      {
         modulation = BandwidthModulationSetting.create(
            val.getValue(), signalSpeed);
      }
      catch (IllegalArgumentException e)
      {
         addFailures(new String[]
         {
            "Software failure:",
            "Modem capability " + capability
               + " is using an unsupported "
               + " modulation type (" + val.getValue() + ").",
            "Cannot interpret the settings."
         });

         // The return skips the rest of the decoding, so the modem output is neither reset nor
         // configured.
         this.fail();
         return;
      }

      final IntegerValue val2 =
         (IntegerValue)response[2];

      final TributaryRate rate;
      try
      {
         rate = TributaryRate.fromCode(val2.getValue());
      }
      catch (IllegalArgumentException e)
      {
         addFailures(new String[]
         {
            "Software failure:",
            "Modem capability " + capability
               + " is using an unsupported "
               + " capacity type (" + val2.getValue() + ").",
            "Cannot interpret the settings."
         });

         this.fail();
         return;
      }

      final int channels =
         ((IntegerValue)response[3]).getValue();

      // A modulation code of zero fails the operation without adding any failure text.
      if (modulation.getModulationCode() == 0)
      {
         // No usable modulation
         this.fail();
         return;
      }

      // The first capability starts a new list
      if (capability == 1)
      {
         this.modemOutput.reset();
      }

      this.modemOutput.configure(rate, modulation, channels);
      // The counter is stored only on success, so a failed response leaves it where it was for the
      // next retry.
      this.lastCapability = capability;
   }


   public void onResult()
   {
      // Nothing to do
   }
}
