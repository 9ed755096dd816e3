package unnamed;

import java.text.DecimalFormat;

public interface RatioMonitor {

    double getRatio();
    DecimalFormat getDisplayFormat();
}
