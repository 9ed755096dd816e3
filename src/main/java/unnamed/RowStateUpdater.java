package unnamed;

public class RowStateUpdater extends TerminalOperation {
    private static final int MAX_PORTS = 6;
    private static final int RADIO_FACING = 1;
    private static final int LINE_FACING = 2;

    private final RowStateList rows;

    public RowStateUpdater(String name, Clock clock, Provider provider, RowStateList rows) {
        super(name, clock, provider);
        Assertions2.requireNonNull(rows);
        this.rows = rows;
    }

    public void request(ColumnSink sink) {
        sink.add(new IntegerValue(getInputType(), 296, 0));
        for (int port = 1; port <= MAX_PORTS; port++) {
            sink.add(new IntegerValue(getInputType(), 297, port));
            sink.add(new IntegerValue(getInputType(), 298, port));
        }
    }

    public void onResult(Object[] values) {
        int count = Math.min(((IntegerValue) values[0]).getValue(), MAX_PORTS);
        rows.clearRows();
        for (int row = 0; row < count; row++) {
            rows.insertRow(row);
            int type = ((IntegerValue) values[1 + 2 * row]).getValue();
            DiagnosticControlState state = stateOf(((IntegerValue) values[2 + 2 * row]).getValue(), row);
            if (type == RADIO_FACING) {
                rows.setPort(row, state);
            } else if (type == LINE_FACING) {
                rows.setPortSetting(row, state);
            }
        }
    }

    public void write(ColumnSink sink) {
        for (int row = 0; row < rows.getRowCount(); row++) {
            DiagnosticControlState radio = rows.getPort(row);
            DiagnosticControlState line = rows.getPortSetting(row);
            IntegerValue type = new IntegerValue(getOutputType(), 297, row + 1);
            IntegerValue duration = new IntegerValue(getOutputType(), 298, row + 1);
            if (radio != DiagnosticControlState.OFF) {
                type.init(RADIO_FACING);
                duration.init(radio.getDuration());
            } else if (line != DiagnosticControlState.OFF) {
                type.init(LINE_FACING);
                duration.init(line.getDuration());
            } else {
                type.init(0);
                duration.init(0);
            }
            sink.add(type);
            sink.add(duration);
        }
    }

    private DiagnosticControlState stateOf(int duration, int row) {
        try {
            return DiagnosticControlState.fromDuration(duration);
        } catch (DurationException e) {
            logChange("Aux " + (row + 1) + " loopback duration", "Unknown (" + duration + ")", "Off");
            return DiagnosticControlState.OFF;
        }
    }
}
