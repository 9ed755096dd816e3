package unnamed;

import java.util.Calendar;

public class TimeZoneMonitor extends TerminalOperation {
    private final TimeZoneRegistry registry;

    public TimeZoneMonitor(String name, Clock clock, Provider provider, TimeZoneRegistry registry) {
        super(name, clock, provider);
        Assertions2.requireNonNull(registry);
        this.registry = registry;
    }

    public void write(ColumnSink sink) {
        Calendar calendar = registry.getEffectiveTime().toCalendar();
        int offset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000;
        int year = calendar.get(Calendar.YEAR);
        byte[] date = {
            (byte) (year >> 8), (byte) year,
            (byte) (calendar.get(Calendar.MONTH) + 1), (byte) calendar.get(Calendar.DAY_OF_MONTH),
            (byte) calendar.get(Calendar.HOUR_OF_DAY), (byte) calendar.get(Calendar.MINUTE),
            (byte) calendar.get(Calendar.SECOND), (byte) (calendar.get(Calendar.MILLISECOND) / 100),
            (byte) (offset < 0 ? '-' : '+'), (byte) (Math.abs(offset) / 60), (byte) (Math.abs(offset) % 60)
        };
        OctetStringValue value = new OctetStringValue(getOutputType(), 381, 0);
        value.setData(date);
        sink.add(value);
    }
}
