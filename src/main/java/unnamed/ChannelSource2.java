package unnamed;

import java.math.BigDecimal;

public interface ChannelSource2 {
    boolean isLoaded();

    TxPriority[] getBands();

    BigDecimal[] getFrequencies(TxPriority band);
}
