package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of data records a message carries.
 * <p>
 * On the wire the list is a 16 bit record count followed by the records. A reply
 * carries the records of its request in the same order (a table walk gives the next
 * instances); it may carry fewer, and none at the end of a table.
 */
public class ColumnSink {

    private final List records = new ArrayList();

    public ColumnSink() {
    }

    public ColumnSink(DataRecord record) {
        add(record);
    }

    /**
     * Creates a list that the reply to the given request is read into.
     */
    public ColumnSink(ColumnSink request) {
        records.addAll(request.records);
    }

    public void add(DataRecord record) {
        Assertions2.requireNonNull(record);
        records.add(record);
    }

    public void write(DataRecord record) {
        add(record);
    }

    public boolean isEmpty() {
        return records.isEmpty();
    }

    public DataRecord[] getValues() {
        return (DataRecord[]) records.toArray(new DataRecord[records.size()]);
    }

    /**
     * Returns the status flags of the records; non-zero means the terminal refused the record.
     */
    public int[] getFlags() {
        int[] flags = new int[records.size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = ((DataRecord) records.get(i)).getFlags();
        }
        return flags;
    }

    public boolean hasError() {
        int[] flags = getFlags();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] != 0) {
                return true;
            }
        }
        return false;
    }

    public void write(DataOutputStream out, boolean values) throws IOException {
        out.writeShort(records.size());
        for (int i = 0; i < records.size(); i++) {
            ((DataRecord) records.get(i)).writeTo(out, values);
        }
    }

    public void read(DataInputStream in, boolean values) throws IOException {
        int count = in.readUnsignedShort();
        if (count > records.size()) {
            throw new IOException("Reply holds " + count + " records, " + records.size() + " were asked for");
        }
        for (int i = 0; i < count; i++) {
            ((DataRecord) records.get(i)).readFrom(in, values);
        }
        records.subList(count, records.size()).clear();
    }
}
