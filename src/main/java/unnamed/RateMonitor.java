package unnamed;

import java.text.DecimalFormat;

public interface RateMonitor {

    long getCurrentRate();
    DecimalFormat getFormat();
}
