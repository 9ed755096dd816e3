package unnamed;

import java.text.DecimalFormat;

public interface TimeMonitor {

    long getTime();
    DecimalFormat getFormat();
}
