package unnamed;

import java.text.DecimalFormat;

public interface BitsMonitor {

    long getBits();
    DecimalFormat getFormat();
}
