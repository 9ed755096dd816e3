package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class TxPowerParameter extends TerminalOperation {

	private final DecimalSettable radio;
	/**
	 * The fallback resolution is 0.5 (unscaled 5, scale 1).
	 */
	private final BigDecimal fallbackPower =
		new BigDecimal(BigInteger.valueOf(5), 1);
	
	public TxPowerParameter(
		final String description,
		final Clock delay,
		final Provider command,
		final DecimalSettable radio) {
	
		super(description, delay, command);
		
		Assertions2.requireNonNull(radio);
		
		this.radio = radio;
		
	}
	
	/**
	 * Request order fixes the response order: power at [0], resolution at [1], mute at [2].
	 */
	public void request(final ColumnSink commands) {
	
		/*
		 * Key 0x7d holds the TX power.
		 */
		commands.add(new IntegerValue(getInputType(), 0x7d, 0));
		
		/*
		 * Key 0x7e holds the TX power resolution.
		 */
		commands.add(new IntegerValue(getInputType(), 0x7e, 0));
		
		/*
		 * Key 0x81 holds the TX mute setting.
		 */
		commands.add(new IntegerValue(getInputType(), 0x81, 0));

	}
	
	public void write(final ColumnSink commands) {
		
		final BigDecimal SCALAR2 =
			new BigDecimal(
				BigInteger.valueOf(10), 0);
	
		/*
		 * Key 0x7d holds the TX power.
		 */
		final IntegerValue setRange = new IntegerValue(getOutputType(), 0x7d, 0);
		// Power is sent in tenths. 12.3 becomes 123, and 12.34 also becomes 123 because longValue
		// truncates.
		setRange.init((int) radio.getTxPower().multiply(SCALAR2).longValue());
		commands.add(setRange);
		
		/*
		 * Key 0x81 holds the TX mute setting.
		 */
		final IntegerValue setTxMute =
			new IntegerValue(getOutputType(), 0x81, 0);
		// Sends !isMuted(), so the device value is the inverse of the muted flag.
		setTxMute.init(
			TimeCodec.booleanToInt(!radio.isMuted()));
		commands.add(setTxMute);
		
	}
	
	public void onResult(final Object[] response) {
	

		/**
		 * Get the TX power.
		 */
		final IntegerValue responseATPC =
			(IntegerValue) response[0];
		
		// The raw integer is in tenths: 123 becomes 12.3.
		final BigDecimal price2 =
			new BigDecimal(
				BigInteger.valueOf(
					responseATPC.getValue()), 1);
					
		/**
		 * Get the TX power resolution.
		 */
		final IntegerValue responseP2 =
			(IntegerValue) response[1];
			
		final BigDecimal price = 
			new BigDecimal(
				BigInteger.valueOf(
					responseP2.getValue()), 1);
		
		// A resolution the radio rejects is logged and replaced by 0.5.
		try {

			radio.setValue(price, 1);
		
		} catch (Exception e) {
			
			logChange("TX Power Resolution", price.toString(), fallbackPower.toString());
			radio.setValue(fallbackPower, 1);	
				
		}
			
		// A rejected power is clamped into the radio's min and max, then logged. For example, 30.0
		// with a max of 20.0 becomes 20.0.
		try {
		
			radio.setTxPower(price2);
		
		} catch (Exception e) {
					
			/**
			 * Clamp the value to the supported range.
		  	 */
			final BigDecimal price3 =
				price2
				     .min(radio.getMaxTxPower())
				     .max(radio.getMinTxPower());

			logChange("TX Power", price2.toString(), price3.toString());

			radio.setTxPower(price3);
					
		}
		
		/**
		 * Get the TX mute setting.
		 */
		final IntegerValue responseMute =
			(IntegerValue) response[2];
		
		// A mute value that cannot be read falls back to unmuted.
		try {
		
			final boolean mute = TimeCodec.toBoolean(responseMute.getValue());
			radio.setMuted(mute);
		
		} catch (Exception e) {
						
			logChange("TX Power Muted", responseMute.toString(), "unmuted");
			radio.setMuted(false);
			
		}
		
		fail();

	}
	
}
