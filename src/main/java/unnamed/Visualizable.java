package unnamed;

import java.text.DecimalFormat;

public interface Visualizable {

    double getValue();
    double getUpperValue();
    double getMinimum();
    double getMaximum();
    double getNormalizedValue();
    double getNormalizedUpperValue();
    double getMean();
    double getLowerLimit();
    double getUpperLimit();
    double getLower();
    double getUpper();
    double getDeviation();
    DecimalFormat getFormat();
}
