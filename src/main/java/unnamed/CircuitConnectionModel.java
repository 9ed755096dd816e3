/*
 * Exposes the connections held in a store as numbered rows of seven columns (label, medium code,
 * commissioned flag, two point names and their slots), and rebuilds the store from such rows when
 * they are read back. For writing, write starts at row 1 and each writeNext moves on one row; rows
 * past the store's count, up to maxRows, are padded with blank values, and any row beyond that
 * fails. For reading, prepare asks for a count column, onPrepared sets maxRows from it, request
 * names the seven columns, and onResult turns each row into a stored connection.
 */
package unnamed;

public class CircuitConnectionModel extends TerminalOperation {
    private final CircuitConnectionStore source;
    /**
     * maxRows starts at 128; write raises it to at least the store's count, and onPrepared
     * replaces it with any positive reported count.
     */
    private int rowCount, currentRow, maxRows = 128;

    public CircuitConnectionModel(String foundation, Clock clock, Provider session, CircuitConnectionStore source) {
        super(foundation, clock, session);

        Assertions2.requireNonNull(source);

        this.source = source;
    }

    public void prepare(ColumnSink buffer) {
        buffer.add(new IntegerValue(getInputType(), 523, 0));
    }

    public void request(ColumnSink buffer) {
        setStage(2);

        buffer.add(new DisplayStringObject(getInputType(), 316, 0));
        buffer.add(new IntegerValue(getInputType(), 317, 0));
        buffer.add(new IntegerValue(getInputType(), 318, 0));
        buffer.add(new DisplayStringObject(getInputType(), 320, 0));
        buffer.add(new IntegerValue(getInputType(), 321, 0));
        buffer.add(new DisplayStringObject(getInputType(), 323, 0));
        buffer.add(new IntegerValue(getInputType(), 324, 0));
    }

    public void write(ColumnSink buffer) {
        rowCount = source.getConnectionCount();
        // Keeps the padding range covering every stored row: with 200 connections and maxRows 128
        // it becomes 200, so no stored row reaches fail.
        maxRows = Math.max(maxRows, rowCount);
        // Rows are 1-based: writeRow reads the store at currentRow - 1 and tags each column with
        // currentRow.
        currentRow = 1;

        writeRow(buffer);
    }

    public void writeNext(ColumnSink buffer) {
        ++currentRow;

        writeRow(buffer);
    }

    private void writeRow(ColumnSink buffer) {
        boolean required;
        String label, pointA, pointB;
        int type, slotA, slotB;

        // With rowCount 3 and maxRows 128, rows 1 to 3 come from the store, rows 4 to 128 are
        // blank, and row 129 fails.
        if (currentRow <= rowCount) {
            int index = currentRow - 1;
            // The casts below depend on this element order; a different order throws
            // ClassCastException.
            Object [] values = source.getConnectionRow(index);

            label = (String) values[0];
            type = ((ConnectionMedium) values[1]).getCode();
            required = ((Boolean) values[2]).booleanValue();
            pointA = (String) values[3];
            slotA = ((Integer) values[4]).intValue();
            pointB = (String) values[5];
            slotB = ((Integer) values[6]).intValue();
        }
        else if (currentRow <= maxRows) {
            label = "";
            type = ConnectionMedium.DEFAULT.getCode();
            required = false;
            pointA = "";
            slotA = 0;
            pointB = "";
            slotB = 0;
        }
        else {
            fail();
            // Returning here means no columns are added for a failed row.
            return;
        }

        // Set up the Label
        DisplayStringObject labelObject = new DisplayStringObject(getOutputType(), 316, currentRow);
        labelObject.setValue(label);
        buffer.add(labelObject);

        // Set up the Type
        IntegerValue typeObject = new IntegerValue(getOutputType(), 317, currentRow);
        typeObject.init(type);
        buffer.add(typeObject);

        // Set up the Commissioned
        IntegerValue presentObject = new IntegerValue(getOutputType(), 318, currentRow);
        presentObject.init(TimeCodec.booleanToInt(required));
        buffer.add(presentObject);

        // Set up the PointA
        DisplayStringObject pointAObject = new DisplayStringObject(getOutputType(), 320, currentRow);
        pointAObject.setValue(pointA);
        buffer.add(pointAObject);

        // Set up the SlotA
        IntegerValue slotAObject = new IntegerValue(getOutputType(), 321, currentRow);
        slotAObject.init(slotA);
        buffer.add(slotAObject);

        // Set up the PointB
        DisplayStringObject pointBObject = new DisplayStringObject(getOutputType(), 323, currentRow);
        pointBObject.setValue(pointB);
        buffer.add(pointBObject);

        // Set up the SlotB
        IntegerValue slotBObject = new IntegerValue(getOutputType(), 324, currentRow);
        slotBObject.init(slotB);
        buffer.add(slotBObject);
    }

    public void onPrepared(Object [] rows) {
        int count = ((IntegerValue) rows[0]).getValue();

        // A count of zero or less empties the store and fails instead of reading any rows.
        if (count > 0) {
            maxRows = count;
        }
        else {
            source.removeAllConnections();
            fail();
        }
    }

    public void onResult(Object [] rows) {
        int oid = ((DataRecord) rows[0]).getPayload().getIntValue();
        // When the first column's payload value is 1, the store is emptied first, so the rows read
        // replace the existing connections rather than adding to them.
        if (oid == 1) {
            source.removeAllConnections();
        }

        String label = ((DisplayStringObject) rows[0]).getValue();
        IntegerValue typeObject = (IntegerValue) rows[1];
        ConnectionMedium medium;

        try {
            medium = ConnectionMedium.fromCode(typeObject.getValue());
        }
        catch (IllegalArgumentException e) {
            // An unknown medium code falls back to DEFAULT and the substitution is logged.
            medium = ConnectionMedium.DEFAULT;
            logChange(new StringBuffer().append("Circuit connection ").append(oid).append( " circuit type").toString(), new StringBuffer().append("Unknown (").append(typeObject.getValue()).append(")").toString(), medium.toString());
        }

        IntegerValue stateObject = (IntegerValue) rows[2];
        boolean requiredState;

        try {
            requiredState = TimeCodec.toBoolean(stateObject.getValue());
        }
        catch (IllegalArgumentException e) {
            // An unreadable state is taken as true, so the row is not dropped by the filter below.
            requiredState = true;
            logChange(new StringBuffer().append("Circuit connection ").append(oid).append( " commissioned state").toString(), new StringBuffer().append("Unknown (").append(stateObject.getValue()).append(")").toString(), Boolean.toString(requiredState));
        }

        String pointA = PhysicalLocation.normalizeName(((DisplayStringObject) rows[3]).getValue());
        int slotA = ((IntegerValue) rows [4]).getValue();
        String pointB = PhysicalLocation.normalizeName(((DisplayStringObject) rows[5]).getValue());
        int slotB = ((IntegerValue) rows [6]).getValue();

        // We omit entries whose slots are zero or whose commissioned state is false.
        if (slotA != 0 && slotB != 0 && requiredState) {
            try {
                // IllegalArgumentException from create is dropped without a message, while any
                // other exception records a correction and the row is skipped.
                source.create(label, medium, requiredState, pointA, slotA, pointB, slotB);
            }
            catch (IllegalArgumentException e) {
            }
            catch (Exception e) {
                addCorrection(new StringBuffer().append("Could not interpret circuit connection ").append(oid).append(". This circuit connection is being ignored.").toString());
            }
        }

        // Reading stops once oid reaches maxRows: with maxRows 5, the row with oid 5 is still
        // stored and then fail is called.
        if (oid >= maxRows) {
            fail();
        }
    }
}
