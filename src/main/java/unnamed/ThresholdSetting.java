/*
 * Declares a threshold that takes a decimal value with a significance and reports its state flags.
 */
package unnamed;

import java.math.BigDecimal;

public interface ThresholdSetting extends PowerSettings, MessageHandler {

    void setValue(BigDecimal value, int significance);

    boolean isActive3();

    boolean isReadOnly();

    boolean isAvailable();

}
