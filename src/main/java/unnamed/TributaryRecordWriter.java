/*
 * Moves 84 tributary settings between terminal records and an ItemHolder. To read, request creates
 * 84 blank Settings and sends query records with codes 544 to 547. onResult stores each returned
 * set of four records in the slot named by its first record, and finish hands the array to the
 * holder. To write, write takes the holder's items and sends the four records for position 1, and
 * each writeNext call sends the next position until 84 is passed. Values that cannot be decoded
 * are logged through logChange and a default is kept.
 */
package unnamed;

/**
 * Transform for converting between user interface and records for
 * tributaries.
 *
 */
public class TributaryRecordWriter extends TerminalOperation
{
	/**
	 * Receives the decoded settings and the shared capacity setting, and supplies the settings
	 * that write sends.
	 */
	private final ItemHolder provider;

	private int recordIndex;
	private int pendingCount = 0;
	/**
	 * Read buffer of 84 slots, where slot i holds tributary i+1.
	 */
	private Setting[] tributaries;

	/**
	 * 1-based position of the tributary being written, also used as the record index.
	 */
	private int position;
	private int recordTotal;
	private Setting[] sourceEntries;

	/**
	 * @param name
	 *            job name
	 * @param clock
	 *            event source for clock
	 * @param provider
	 *            data source for baseSettings
	 * @param tributaries
	 *            tributary handler
	 */
	public TributaryRecordWriter(String name, Clock clock, Provider provider, ItemHolder tributaries)
	{
		super(name, clock, provider);
		Assertions2.requireNonNull(tributaries);
		this.provider = tributaries;
	}

	/* start reading the tributaries */
	public void request(ColumnSink sink)
	{
		setStage(2);
		// Each read starts with fresh Settings, so values from an earlier read cannot remain.
		tributaries = new Setting[84];
		for (int i = 0; i < tributaries.length; i++)
		{
			tributaries[i] = new Setting();
		}

		recordIndex = 0;
		// The four request records all carry instance index 0.
		writeFixedRecords(sink);
	}

	public void retry(ColumnSink sink)
	{
		recordIndex++;
		writeFixedRecords(sink);
	}

	/* send the request records */
	private void writeFixedRecords(ColumnSink sink)
	{
		DisplayStringObject makeupCount = new DisplayStringObject(getInputType(),
				544, 0);
		sink.write(makeupCount);
		IntegerValue commissionMode = new IntegerValue(getInputType(),
				545, 0);
		sink.write(commissionMode);
		IntegerValue commissionState = new IntegerValue(getInputType(),
				546, 0);
		sink.write(commissionState);
		IntegerValue signalType = new IntegerValue(getInputType(), 547,
				0);
		sink.write(signalType);
	}

	/* store the records read for one tributary */
	public void onResult(Object[] data)
	{
		// The first record's payload gives the 1-based tributary number, which selects slot number
		// minus 1; numbers outside 1 to 84 throw ArrayIndexOutOfBoundsException.
		int tributaryLevel = ((DataRecord) data[0]).getPayload().getIntValue();

		tributaries[tributaryLevel - 1].setLevel(tributaryLevel);
		String labelValue = ((DisplayStringObject) data[0]).getValue();
		try
		{
			// If the label is rejected, it is truncated to Setting.getMaxLabelLength() and stored
			// again.
			tributaries[tributaryLevel - 1].setLabel(labelValue);
		}
		catch (IllegalArgumentException e)
		{
			labelValue = truncate("Tributary " + tributaryLevel + " name", labelValue, Setting
					.getMaxLabelLength());
			tributaries[tributaryLevel - 1].setLabel(labelValue);
		}

		IntegerValue capacityValue = (IntegerValue) data[1];
		// Capacity is one shared setting, so only tributary 1's value updates it; an unknown code
		// is logged together with the unchanged base setting.
		if (tributaryLevel == 1)
		{
			try
			{
				CapacitySetting capacity = CapacitySetting.fromValue(capacityValue.getValue());
				provider.setSelected(capacity);
			}
			catch (IllegalArgumentException e)
			{
				String level = "Unknown (" + capacityValue.getValue() + ")";
				logChange("Tributary " + tributaryLevel + " tributary type", level, provider
						.getBaseSettings().toString());
			}
		}

		// Stays false if the commission value cannot be converted, so an unknown state leaves the
		// tributary disabled.
		boolean enabled = false;

		IntegerValue commissionValue = (IntegerValue) data[2];
		try
		{
			enabled = TimeCodec.toBoolean(commissionValue.getValue());
		}
		catch (Exception e)
		{
			String level = "Unknown (" + commissionValue.getValue() + ")";
			logChange("Tributary " + tributaryLevel + " commissioned state", level, Boolean
					.toString(enabled));
		}

		tributaries[tributaryLevel - 1].setEnabled(enabled);

		IntegerValue synchronizationValue = (IntegerValue) data[3];
		try
		{
			// An unknown sync code keeps the Setting's current kind, and that kept kind is what
			// gets logged.
			SyncType kind = SyncType.fromCode(synchronizationValue.getValue());
			tributaries[tributaryLevel - 1].setKind(kind);
		}
		catch (IllegalArgumentException e)
		{
			logChange("Bus Tributary " + tributaryLevel + " signal label", "Unknown ("
					+ synchronizationValue.getValue() + ")", tributaries[tributaryLevel - 1]
					.getKind().toString());
		}
	}

	public void finish()
	{
		// Hands over all 84 slots, including any that received no result.
		provider.setItems(tributaries);
		super.finish();
	}

	/* start writing the tributaries */
	public void write(ColumnSink sink)
	{
		recordTotal = 84;
		position = 1;
		// The holder's array needs at least 84 entries, since writeRecord reads
		// sourceEntries[position - 1] for positions 1 to 84.
		sourceEntries = provider.getItems();

		writeRecord(sink);
	}

	public void writeNext(ColumnSink sink)
	{
		position++;
		// Once position 84 has been written, the next call runs fail() and sends nothing.
		if (position > recordTotal)
		{
			fail();
			return;
		}

		writeRecord(sink);
	}

	/* send data */
	private void writeRecord(ColumnSink sink)
	{
		Setting data = sourceEntries[position - 1];

		DisplayStringObject tributaryNameData = new DisplayStringObject(getOutputType(),
				544, this.position);
		tributaryNameData.setValue(data.getLabel());

		sink.write(tributaryNameData);

		IntegerValue tributaryTypeRecord = new IntegerValue(getOutputType(),
				545, this.position);
		// Every tributary's type record carries the same shared base setting value.
		tributaryTypeRecord.init(provider.getBaseSettings().getValue());

		sink.write(tributaryTypeRecord);

		IntegerValue commissionRecord = new IntegerValue(getOutputType(),
				546, this.position);
		// The enabled flag is written as its integer form from TimeCodec.
		commissionRecord.init(TimeCodec.booleanToInt(data.isEnabled()));

		sink.write(commissionRecord);

		IntegerValue synchronizationType = new IntegerValue(getOutputType(),
				547, this.position);
		synchronizationType.init(data.getKind().getCode());

		sink.write(synchronizationType);
	}
}
