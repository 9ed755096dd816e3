package unnamed;

import java.text.DecimalFormat;

public interface PercentMonitor {

    long getPercent();
    DecimalFormat getFormat();
}
