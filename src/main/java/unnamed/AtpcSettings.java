package unnamed;

import java.math.BigDecimal;

public class AtpcSettings extends TerminalOperation {
    private final PrimaryAtpc atpc;

    public AtpcSettings(String name, Clock clock, Provider provider, PrimaryAtpc atpc) {
        super(name, clock, provider);
        Assertions2.requireNonNull(atpc);
        this.atpc = atpc;
    }

    public void request(ColumnSink sink) {
        sink.add(new IntegerValue(getInputType(), 131, 0));
        sink.add(new IntegerValue(getInputType(), 132, 0));
        sink.add(new IntegerValue(getInputType(), 135, 0));
        sink.add(new IntegerValue(getInputType(), 134, 0));
    }

    public void onResult(Object[] values) {
        atpc.setFlag(TimeCodec.toBoolean(((IntegerValue) values[0]).getValue()));
        try {
            atpc.setValue(tenths(values[1]));
            atpc.setBase(tenths(values[2]));
            atpc.setLimit(tenths(values[3]));
        } catch (IllegalArgumentException outOfRange) {
            addCorrection(outOfRange.getMessage());
        }
    }

    public void write(ColumnSink sink) {
        sink.add(integer(131, TimeCodec.booleanToInt(atpc.isFlagSet())));
        sink.add(integer(132, atpc.getMid().movePointRight(1).intValue()));
        sink.add(integer(135, atpc.getBase().movePointRight(1).intValue()));
        sink.add(integer(134, atpc.getLimit().movePointRight(1).intValue()));
    }

    private IntegerValue integer(int type, int value) {
        IntegerValue result = new IntegerValue(getOutputType(), type, 0);
        result.init(value);
        return result;
    }

    private static BigDecimal tenths(Object value) {
        return BigDecimal.valueOf(((IntegerValue) value).getValue(), 1);
    }
}
