package unnamed;

/**
 * TributaryProvisioningState downloads the tributary provisioning settings.
 */
public class TributaryProvisioningState extends TerminalOperation
{

	/**
	 * Create a tributary download state for the specified entity.
	 */
	public TributaryProvisioningState(String entityName, Clock aClock,
		Provider aProv, TributaryConfig2 aConfig)
	{
		// chain up
		super(entityName, aClock, aProv);

		// check arguments
		Assertions2.requireNonNull(aConfig);

		// init members
		tributaries = aConfig;

	} // </constructor>

	/*************************************************************************
	 * Implementation
	 ***********/

	/*************************************************************************
	 * sendStart
	 ***********/
	public void prepare(ColumnSink aSink)
	{
		// tributary count request
		aSink.add(new IntegerValue(getInputType(), 100, 0));
	} // </function>

	/*************************************************************************
	 * begin
	 ***********/
	public void request(ColumnSink aSink)
	{
		// init state
		setStage(2);
		// A fresh download starts from base index 0 with an empty configuration, so tributaries
		// from an earlier run never remain.
		baseIndex = 0;

		// clear all existing information
		tributaries.clear();

		// send base requests
		sendBaseItems(aSink);

	} // </function>

	/*************************************************************************
	 * resend
	 ***********/
	public void retry(ColumnSink aSink)
	{
		// A retry resends the same base requests without clearing what was already received.
		sendBaseItems(aSink);
	} // </function>

	/*************************************************************************
	 * sendBaseItems
	 ***********/
	private void sendBaseItems(ColumnSink aSink)
	{
		// The five requests go in the order onResult reads its slots: name (101), commissioned
		// (103), encoding (106), line length (105), impedance (104).
		aSink.add(new DisplayStringObject(getInputType(), 101,
			baseIndex));
		aSink.add(new IntegerValue(getInputType(), 103,
			baseIndex));
		aSink.add(new IntegerValue(getInputType(), 106,
			baseIndex));
		aSink.add(new IntegerValue(getInputType(), 105,
			baseIndex));
		aSink.add(new IntegerValue(getInputType(),
			104, baseIndex));
	} // </function>

	/*************************************************************************
	 * startSending
	 ***********/
	public void write(ColumnSink aSink)
	{
		// init to first tributary settings
		lastIndex = tributaryCount;
		// The wire indices are 1-based, while getTributary is 0-based. For example, currentIndex 1
		// sends the tributary at position 0.
		currentIndex = 1;
		sendTributary(aSink);

	} // </function>

	/*************************************************************************
	 * sendNext
	 ***********/
	public void writeNext(ColumnSink aSink)
	{
		// next tributary index
		currentIndex++;

		// check if we are done
		if(currentIndex > lastIndex)
		{
			// done
			fail();
		}
		else
		{
			// send the next tributary information
			sendTributary(aSink);

		} // </else> not at end yet

	} // </function>

	/*************************************************************************
	 * sendTributary
	 ***********/
	private void sendTributary(ColumnSink aSink)
	{
		// get the settings for the current tributary
		Tributary tributary = tributaries.getTributary(currentIndex - 1);

		// send current tributary name
		DisplayStringObject dso = new DisplayStringObject(getOutputType(),
			101, currentIndex);
		dso.setValue(tributary.getName());
		aSink.add(dso);

		// send commissional status
		IntegerValue iv = new IntegerValue(getOutputType(),
			103, currentIndex);
		iv.init(TimeCodec.booleanToInt(tributary.isCommissioned()));
		aSink.add(iv);

		// send base settings
		iv = new IntegerValue(getOutputType(), 102, currentIndex);
		// Every tributary is sent the same base settings value from the configuration.
		iv.init(tributaries.getBaseSettings().getValue());
		aSink.add(iv);

		// send impedance index
		iv = new IntegerValue(getOutputType(), 104,
			currentIndex);
		iv.init(tributary.getImpedance().getValue());
		aSink.add(iv);

		// send encoding index
		iv = new IntegerValue(getOutputType(), 106,
			currentIndex);
		iv.init(tributary.getEncoding().getValue());
		aSink.add(iv);

		// send line length
		iv = new IntegerValue(getOutputType(), 105, currentIndex);
		// The long length is narrowed to int. The read side turns the int back with
		// TimeCodec.toUnsignedLong.
		iv.init((int)tributary.getLineLength());
		aSink.add(iv);

	} // </function>

	/*************************************************************************
	 * handleTributaryCount
	 ***********/
	public void onPrepared(Object[] aValues)
	{
		// attempt to validate the count
		int count = ((IntegerValue)aValues[0]).getValue();
		// A count of zero or less is rejected. tributaryCount then keeps its earlier value, which
		// is 0 on first use.
		if(count > 0)
		{
			// if we had a valid count, we can download tributary settings
			tributaryCount = count;
		}
		else
		{
			String[] lines =
			{
				"Software failure:",
				"The reported number of tributaries is less than 1.",
				"Cannot interpret the settings." };

			// bad response, fail
			addFailures(lines);
			fail();
		}
	} // </function>

	/*************************************************************************
	 * handleTributaryReply
	 ***********/
	public void onResult(Object[] aValues)
	{

		// get the Object Id for this tributary
		int tribNum = ((DataRecord)aValues[0]).getPayload().getIntValue();

		// create a tributary from the settings in the current message
		Tributary tributary = new Tributary();
		// tribNum comes from the reply's payload. The download ends when it equals tributaryCount,
		// so the reply carrying the highest number closes it.
		tributary.setIndex(tribNum);

		// decode name
		String name = ((DisplayStringObject)aValues[0]).getValue();
		// A name the tributary rejects is replaced by the default name, and logChange records the
		// old and new value.
		try
		{
			tributary.setName(name);
		}
		catch(IllegalArgumentException e)
		{
			// invalid, set default name
			tributary.setName(logChange("Tributary "
				+ tribNum + " name", name, Tributary.getDefaultName()));
		}

		// decode commisioning status
		boolean commissioned;
		try
		{
			// Any value TimeCodec refuses counts as not commissioned.
			commissioned = TimeCodec.toBoolean(((IntegerValue)aValues[1])
				.getValue());
		}
		catch(IllegalArgumentException x)
		{
			// invalid value: default to not commissioned
			commissioned = false;

			// invalid, report and set default value
			logChange("Tributary "
				+ tribNum + " commissioned", "Unknown", new Boolean(commissioned)
				.toString());
		}
		tributary.setCommissioned(commissioned);

		// get encoding index and set index for tributary
		if(tributaries.hasEncoding())
		{
			// The slots are fixed (encoding 2, line length 3, impedance 4). A field the card does
			// not support is skipped and keeps the Tributary's own value.
			IntegerValue intValue = (IntegerValue)aValues[2];

			// get encoding
			Encoding enc;
			// Fallback has two steps. An unknown code becomes Encoding.DEFAULT, and if the card
			// rejects that, the card's default encoding is used instead.
			try
			{
				// get encoding
				enc = Encoding.fromValue(intValue.getValue());
			}
			catch(IllegalArgumentException e)
			{
				// unknown value, report and set default
				logChange("Tributary "
					+ tribNum + " encoding", new Integer(intValue.getValue())
					.toString(), Encoding.DEFAULT.toString());
				enc = Encoding.DEFAULT;
			}

			// check if this is valid for this card
			if(!tributaries.isValidEncoding(enc))
			{
				// invalid, report and set the card's default
				logChange("Tributary "
					+ tribNum + " encoding", enc.toString(),
					tributaries.getDefaultEncoding().toString());
				enc = tributaries.getDefaultEncoding();
			}

			// set the encoding for the current tributary
			tributary.setEncoding(enc);

		} // </if> for setting encoding

		// get line length
		if(tributaries.hasLineLength())
		{
			IntegerValue intValue = (IntegerValue)aValues[3];
			// The raw int is read as unsigned, so a negative int becomes a large length rather
			// than a negative one.
			long length = TimeCodec.toUnsignedLong(intValue.getValue());

			// check if this is valid for this card
			if(!tributaries.isValidLineLength(length))
			{
				// invalid, report and set default line length
				logChange("Tributary "
					+ tribNum + " line length", Long.toString(length),
					Long.toString(tributaries.getDefaultLineLength()));
				length = tributaries.getDefaultLineLength();
			}

			// set the line length for the current tributary
			tributary.setLineLength(length);

		} // </if> for setting line length

		// get impedance index and set index for tributary
		if(tributaries.hasImpedance())
		{
			IntegerValue intValue = (IntegerValue)aValues[4];

			// get impedance
			Impedance imp;
			// Same two-step fallback as encoding: first Impedance.DEFAULT, then the card's default
			// if the card rejects it.
			try
			{
				// get impedance
				imp = Impedance.fromValue(intValue.getValue());
			}
			catch(IllegalArgumentException e)
			{
				// unknown value, report and set default
				logChange("Tributary "
					+ tribNum + " impedance", new Integer(intValue.getValue())
					.toString(), Impedance.DEFAULT.toString());
				imp = Impedance.DEFAULT;
			}

			// check if this is valid for this card
			if(!tributaries.isValidImpedance(imp))
			{
				// invalid, report and set the card's default
				logChange("Tributary "
					+ tribNum + " impedance", imp.toString(),
					tributaries.getDefaultImpedance().toString());
				imp = tributaries.getDefaultImpedance();
			}

			// set the impedance for the current tributary
			tributary.setImpedance(imp);

		} // </if> for setting impedance

		// set the configuration for the current tributary
		tributaries.addTributary(tributary);

		// check if we are done
		if(tribNum == tributaryCount)
		{
			// we're done
			fail();
		}

	} // </function>

	/*************************************************************************
	 * cleanup
	 ***********/
	public void cleanup()
	{
		// nothing to do
	} // </function>

	/*************************************************************************
	 *	Private members
	 ***********/
	private int tributaryCount = 0;	// Number of tributaries.
	private final TributaryConfig2 tributaries; // Tributary set for this card.

	// temp state
	private int baseIndex; // index of base value

	private int currentIndex; // current trib being processed
	private int lastIndex; // last trib to be processed

} // </class>
