package unnamed;

import java.text.DecimalFormat;

public interface PowerMonitor {

    double getPower();
    DecimalFormat getDisplayFormat();
}
