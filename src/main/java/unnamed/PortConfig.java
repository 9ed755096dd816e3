/*
 * Reads and writes a terminal port's capacity, modulation, bandwidth and aux-port count, all held
 * in an ExtendedPropertyTable. request queues four integer reads, write queues three integer
 * values built from the table, and onResult applies the read values back into the table. Any code
 * the enums or the table reject is replaced by a fallback and logged through logChange.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class PortConfig extends TerminalOperation
{

	private final ExtendedPropertyTable settings;

	private static final BigDecimal THOUSAND =
		new BigDecimal(BigInteger.valueOf(1000), 0);

	public PortConfig(String name, Clock clock, Provider gateway, ExtendedPropertyTable settings)
	{
		super(name, clock, gateway);
		Assertions2.requireNonNull(settings);
		this.settings = settings;
	}
	
	public void request(ColumnSink collector)
	{
		IntegerValue param = new IntegerValue(getInputType(), 17, 0);
		collector.add(param);
		
		param = new IntegerValue(getInputType(), 13, 0);
		collector.add(param);
			
		param = new IntegerValue(getInputType(), 14, 0);
		collector.add(param);
		
		param = new IntegerValue(getInputType(), 16, 0);
		collector.add(param);

	}

	public void write(ColumnSink collector)
	{
		IntegerValue port = new IntegerValue(getOutputType(), 14, 0);
		int terminalRate = settings.getCapacity().getCode();
		port.init(terminalRate);
		collector.add(port);
		
		port = new IntegerValue(getOutputType(), 13, 0);
		int modCode = settings.getModulation().getModulationCode();
		port.init(modCode);
		collector.add(port);
		
		port = new IntegerValue(getOutputType(), 17, 0);
		// Bandwidth is scaled by 1000 and truncated to a whole number, so 2.5 becomes 2500 and
		// 2.5004 also becomes 2500.
		int bw = (int) settings.getModulation().getBandwidth().multiply(THOUSAND).longValue();
		port.init(bw);
		collector.add(port);
	}

	public void onResult(Object[] values)
	{
		// Values are read by position in the order request added them: index 0 is id 17, index 1
		// is 13, index 2 is 14 and index 3 is 16, matching the ids write uses for bandwidth,
		// modulation and capacity.
		applyCapacity(values[2]);
		applyBandwidth(values[0], values[1]);
		applyAuxPorts(values[3]);
		fail();
	}

	private void applyBandwidth(Object mbw, Object mod)
	{
		BigDecimal bw = TimeCodec.toUnsignedDecimal(((IntegerValue)mbw).getValue());
		IntegerValue modValue = (IntegerValue) mod;
		try
		{
			BandwidthModulationSetting modulation =
				BandwidthModulationSetting.create(modValue.getValue(), bw);
			settings.setModulation(modulation);
		}
		catch (IllegalArgumentException e)
		{
			// When the pair is rejected, the table keeps its current modulation, and that
			// modulation's name is logged as the value kept.
			logChange("Bandwidth/Modulation", "Unknown" + " (" + modValue.getValue() + ", " + bw + ")", settings.getModulation().getName());
		}
	}

	private void applyCapacity(Object tr)
	{
		IntegerValue param = (IntegerValue) tr;
		try
		{
			TributaryRate capacity = TributaryRate.fromCode(param.getValue());
			settings.setCapacity(capacity);
		}
		catch (IllegalArgumentException e)
		{
			settings.setCapacity(TributaryRate.UNKNOWN);
			logChange("Capacity", "Unknown" + " (" + param.getValue() + ")", TributaryRate.UNKNOWN.getLabel());
		}
	}

	private void applyAuxPorts(Object p)
	{
		IntegerValue param = (IntegerValue)p;
		try
		{
			settings.refreshEntry(param.getValue());
		}
		catch (IllegalArgumentException e)
		{
			settings.refreshEntry(0);
			logChange("Number of Aux Ports", param.getValue() + "", "" + 0);
		}
	}
}
