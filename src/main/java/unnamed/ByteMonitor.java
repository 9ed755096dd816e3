package unnamed;

import java.text.DecimalFormat;

public interface ByteMonitor {

    long getByteCount();
    DecimalFormat getFormat();
}
