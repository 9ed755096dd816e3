package unnamed;

import java.text.DecimalFormat;

public interface RealValueMonitor {

    double getRealValue();
    DecimalFormat getDisplayFormat();
}
