package unnamed;

import java.text.DecimalFormat;

public interface CounterMonitor {

    long getCount();
    DecimalFormat getFormat();
}
