package unnamed;

import java.math.BigDecimal;

public interface ChannelSource2 extends Identifiable {
    boolean isLoaded();

    TxPriority[] getBands();

    BigDecimal[] getFrequencies(TxPriority band);
}
