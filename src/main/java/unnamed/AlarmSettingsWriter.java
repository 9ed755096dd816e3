/*
 * Reads a table of alarm destinations from a column source into an AlarmDestinationTable, then
 * writes that table back out row by row. request clears the table and asks for columns 112 to 115.
 * onResult decodes each returned row into an alarm code, a band set, a label and an address, and
 * stores a Destination unless the row is an all-empty placeholder. write starts an iteration over
 * the table, and each writeNext emits the next entry until step passes the table size, when it
 * calls fail. A row that cannot be decoded is dropped with a correction note and does not stop the
 * read.
 */
package unnamed;

import java.util.Iterator;

public class AlarmSettingsWriter extends TerminalOperation {

	private final AlarmDestinationTable target;
	/**
	 * Row index used by the header request; request resets it to 0 before each read.
	 */
	private int row = 0;

	/**
	 * Iteration state shared by write and writeNext: step is the 1-based row being written, count
	 * is the table size taken when write began, iterator is the table cursor and current is the
	 * entry last taken from it.
	 */
	private int step;
	private Destination current;
	private Iterator iterator;
	private int count;

	/**
	 * Marker address: a row with this address and otherwise empty fields is skipped on read, and
	 * this address is written for the blank row.
	 */
	private static final AddressValue anyAddress = AddressValue.parse("0.0.0.0");

	public AlarmSettingsWriter(String name, Clock clock, Provider provider,
			AlarmDestinationTable target) {
		super(name, clock, provider);
		Assertions2.requireNonNull(target);
		this.target = target;
	}

	public void request(ColumnSink out) {
		setStage(2);
		row = 0;
		// Clearing first means the table holds only rows from this read.
		target.clear();
		writeHeader(out);
	}

	private void writeHeader(ColumnSink out) {
		out.add(new OctetStringValue(getInputType(), 112, row));
		out.add(new OctetStringValue(getInputType(), 113, row));
		out.add(new DisplayStringObject(getInputType(), 114, row));
		out.add(new OctetStringValue(getInputType(), 115, row));
	}

	public void onResult(Object[] os) {
		// Read outside the try, so a failure here is not turned into a correction note.
		int actionNumber = ((DataRecord) os[0]).getPayload().getIntValue();
		try {
			DisplayStringObject text = (DisplayStringObject) os[2];
			AddressValue address = decodeKey(os[3]);

			int alarmCode = decodeAlarmCode(os[0]);
			int[] bands = decodeBands(os[1]);
			if (isIgnorable(address, text.getValue(), alarmCode, bands))
				return;

			SlotId slotId = decodeTarget(os[2]);

			target.add(new Destination(address, slotId, alarmCode), bands);
		} catch (Exception e) {
			addCorrection("Action "
					+ actionNumber + " ignored.");
		}
	}

	private boolean isIgnorable(AddressValue address, String text, int code,
			int[] bands) {
		return anyAddress.equals(address)
				&& text.equals("")
				&& code == -2
				&& bands.length == 0;
	}

	private int decodeAlarmCode(Object o) {
		return parseAlarmCode((OctetStringValue) o);
	}

	private int parseAlarmCode(OctetStringValue field) {
		byte[] bs = field.getData();
		int length = bs.length;
		int number = field.getPayload().getIntValue();
		// The field length picks the format. A 1-byte legacy value is read from byte 0 and noted
		// as converted, an 8-byte value is read from its last byte, and any other length yields
		// -1.
		switch (length) {
		case 1:
			addCorrection("Alarm action at row "
					+ number + " converted to new format.");
			return decodeCodeByte(bs, 0);
		case 8:
			return decodeCodeByte(bs, 7);
		}
		return -1;
	}

	/**
	 * Maps the raw byte so that 0 becomes -2, 1 to 4 pass through unchanged, and anything else,
	 * for example 9, becomes -1.
	 */
	private int decodeCodeByte(byte[] bs, int i) {
		int value = TimeCodec.toUnsignedByte(bs[i]);
		if (value == 0)
			return -2;
		else if (value >= 1 && value <= 4)
			return value;
		return -1;
	}

	private int[] decodeBands(Object o) {
		return TimeCodec.bitsToIndices(((OctetStringValue) o).getData());
	}

	private SlotId decodeTarget(Object o) {
		return SlotId.parse(((DisplayStringObject) o).toString());
	}

	private AddressValue decodeKey(Object o) {
		return AddressValue.fromBytes(((OctetStringValue) o).getData());
	}

	public void write(ColumnSink out) {
		count = target.size();
		step = 1;
		iterator = target.iterator();
		writeEntry(out);
	}

	public void writeNext(ColumnSink out) {
		step++;
		if (step > count) {
			fail();
			return;
		}
		writeEntry(out);
	}

	/**
	 * last is true only when the iterator is already empty at this step. Because writeNext stops
	 * once step exceeds count, this happens only when write runs on an empty table, which then
	 * emits one blank row: index 0, no bands, empty label and 0.0.0.0.
	 */
	private void writeEntry(ColumnSink out) {
		boolean last = !iterator.hasNext();
		if (!last)
			this.current = (Destination) iterator.next();

		writeIndex(out, last);
		writeKind(out, last);
		writeLabel(out, last);
		writeLevel(out, last);
	}

	private void writeIndex(ColumnSink out, boolean last) {
		OctetStringValue field = new OctetStringValue(getOutputType(), 112, step);
		if (!last)
			field.setData(encodeInt(current.getIndex()));
		else
			field.setData(encodeInt(0));
		out.add(field);
	}

	/**
	 * Matches the 8-byte layout that parseAlarmCode reads: only the low 8 bits are kept, in the
	 * last byte, so 3 gives seven zero bytes followed by 3.
	 */
	private byte[] encodeInt(int i) {
		return new byte[] { 0, 0, 0, 0, 0, 0, 0, (byte) i };
	}

	private void writeKind(ColumnSink out, boolean last) {
		OctetStringValue field = new OctetStringValue(getOutputType(), 113, step);
		if (!last)
			field.setData(encodeIds(target.getChildren(current)));
		else
			field.setData(encodeInt(0));
		out.add(field);
	}

	/**
	 * Collects the codes of the entry's child alarm types and packs them into a bit field with
	 * TimeCodec.
	 */
	private byte[] encodeIds(AlarmType[] types) {
		int[] indices = new int[types.length];
		for (int i = 0; i < types.length; i++)
			indices[i] = types[i].getCode();
		return TimeCodec.indicesToBits(indices);
	}

	private void writeLevel(ColumnSink out, boolean last) {
		OctetStringValue field = new OctetStringValue(getOutputType(), 115, step);
		if (!last)
			field.setData(current.getSource().toBytes());
		else
			field.setData(anyAddress.toBytes());
		out.add(field);
	}

	private void writeLabel(ColumnSink out, boolean last) {
		OctetStringValue field = new OctetStringValue(getOutputType(), 114, step);
		if (!last)
			field.setData(current.getTarget().getKey().getBytes());
		else
			field.setData("".getBytes());
		out.add(field);
	}

}
