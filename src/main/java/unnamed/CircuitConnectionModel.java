package unnamed;

public class CircuitConnectionModel extends TerminalOperation {
    private final CircuitConnectionStore source;
    private int rowCount, currentRow, maxRows = 128;

    public CircuitConnectionModel(String foundation, Clock clock, Provider session, CircuitConnectionStore source) {
        super(foundation, clock, session);

        Assertions2.requireNonNull(source);

        this.source = source;
    }

    public void writeCountRequest(ColumnSink buffer) {
        buffer.add(new IntegerValue(getRequestTable(), 523, 0));
    }

    public void writeSchema(ColumnSink buffer) {
        setMode(2);

        buffer.add(new DisplayStringObject(getRequestTable(), 316, 0));
        buffer.add(new IntegerValue(getRequestTable(), 317, 0));
        buffer.add(new IntegerValue(getRequestTable(), 318, 0));
        buffer.add(new DisplayStringObject(getRequestTable(), 320, 0));
        buffer.add(new IntegerValue(getRequestTable(), 321, 0));
        buffer.add(new DisplayStringObject(getRequestTable(), 323, 0));
        buffer.add(new IntegerValue(getRequestTable(), 324, 0));
    }

    public void startRows(ColumnSink buffer) {
        rowCount = source.getConnectionCount();
        maxRows = Math.max(maxRows, rowCount);
        currentRow = 1;

        writeRow(buffer);
    }

    public void nextRow(ColumnSink buffer) {
        ++currentRow;

        writeRow(buffer);
    }

    private void writeRow(ColumnSink buffer) {
        boolean required;
        String label, pointA, pointB;
        int type, slotA, slotB;

        if (currentRow <= rowCount) {
            int index = currentRow - 1;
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
            return;
        }

        // Set up the Label
        DisplayStringObject labelObject = new DisplayStringObject(getRowTable(), 316, currentRow);
        labelObject.setValue(label);
        buffer.add(labelObject);

        // Set up the Type
        IntegerValue typeObject = new IntegerValue(getRowTable(), 317, currentRow);
        typeObject.init(type);
        buffer.add(typeObject);

        // Set up the Commissioned
        IntegerValue presentObject = new IntegerValue(getRowTable(), 318, currentRow);
        presentObject.init(TimeCodec.booleanToInt(required));
        buffer.add(presentObject);

        // Set up the PointA
        DisplayStringObject pointAObject = new DisplayStringObject(getRowTable(), 320, currentRow);
        pointAObject.setValue(pointA);
        buffer.add(pointAObject);

        // Set up the SlotA
        IntegerValue slotAObject = new IntegerValue(getRowTable(), 321, currentRow);
        slotAObject.init(slotA);
        buffer.add(slotAObject);

        // Set up the PointB
        DisplayStringObject pointBObject = new DisplayStringObject(getRowTable(), 323, currentRow);
        pointBObject.setValue(pointB);
        buffer.add(pointBObject);

        // Set up the SlotB
        IntegerValue slotBObject = new IntegerValue(getRowTable(), 324, currentRow);
        slotBObject.init(slotB);
        buffer.add(slotBObject);
    }

    public void setMaxRows(Object [] rows) {
        int count = ((IntegerValue) rows[0]).getValue();

        if (count > 0) {
            maxRows = count;
        }
        else {
            source.removeAllConnections();
            fail();
        }
    }

    public void applyRow(Object [] rows) {
        int oid = ((DataRecord) rows[0]).getPayload().getIndex();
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
            medium = ConnectionMedium.DEFAULT;
            reportUnknownValue(new StringBuffer().append("Circuit connection ").append(oid).append( " circuit type").toString(), new StringBuffer().append("Unknown (").append(typeObject.getValue()).append(")").toString(), medium.toString());
        }

        IntegerValue stateObject = (IntegerValue) rows[2];
        boolean requiredState;

        try {
            requiredState = TimeCodec.toBoolean(stateObject.getValue());
        }
        catch (IllegalArgumentException e) {
            requiredState = true;
            reportUnknownValue(new StringBuffer().append("Circuit connection ").append(oid).append( " commissioned state").toString(), new StringBuffer().append("Unknown (").append(stateObject.getValue()).append(")").toString(), Boolean.toString(requiredState));
        }

        String pointA = PhysicalLocation.normalizeName(((DisplayStringObject) rows[3]).getValue());
        int slotA = ((IntegerValue) rows [4]).getValue();
        String pointB = PhysicalLocation.normalizeName(((DisplayStringObject) rows[5]).getValue());
        int slotB = ((IntegerValue) rows [6]).getValue();

        // We omit entries whose slots are zero or whose commissioned state is false.
        if (slotA != 0 && slotB != 0 && requiredState) {
            try {
                source.create(label, medium, requiredState, pointA, slotA, pointB, slotB);
            }
            catch (IllegalArgumentException e) {
            }
            catch (Exception e) {
                reportWarning(new StringBuffer().append("Could not interpret circuit connection ").append(oid).append(". This circuit connection is being ignored.").toString());
            }

            if (oid >= maxRows) {
                fail();
            }
        }
    }
}
