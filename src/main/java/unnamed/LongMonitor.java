package unnamed;

import java.text.DecimalFormat;

public interface LongMonitor {

    long getLongValue();
    DecimalFormat getFormat();
}
