/*
 * Exposes a transmit power as BigDecimal with its minimum and maximum, a scaled value setter and a
 * mute flag.
 */
package unnamed;

import java.math.BigDecimal;

public interface DecimalSettable {
   BigDecimal getTxPower();

   void setTxPower(BigDecimal power);

   BigDecimal getMinTxPower();

   BigDecimal getMaxTxPower();

   void setValue(BigDecimal value, int scale);

   boolean isMuted();

   void setMuted(boolean muted);
}
