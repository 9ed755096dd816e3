package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DateRange {

    private final DateZone start;
    private final DateZone end;
    private final Map values = new HashMap();

    public DateRange(DateZone start, DateZone end) {
        this.start = start;
        this.end = end;
    }

    public DateZone getStart() {
        return start;
    }

    public DateZone getEnd() {
        return end;
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    /** One range from the first start to the last end; each value combines the values of all ranges. */
    public static DateRange span(DateRange[] ranges) {
        if (ranges.length == 0)
            return null;
        DateRange ret = new DateRange(ranges[0].getStart(), ranges[ranges.length - 1].getEnd());
        for (Iterator iter = ranges[0].values.keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            Range[] parts = new Range[ranges.length];
            for (int i = 0; i < ranges.length; i++)
                parts[i] = (Range) ranges[i].getValue(key);
            ret.setValue(key, parts[0].combine(parts));
        }
        return ret;
    }
}
