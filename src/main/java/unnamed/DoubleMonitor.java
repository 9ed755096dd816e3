package unnamed;

import java.text.DecimalFormat;

public interface DoubleMonitor extends TerminalNode {

    double getValue();
    DecimalFormat getFormat();
}
