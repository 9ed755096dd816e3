package unnamed;

import java.math.BigDecimal;

public interface DecimalSettable extends DecimalSetting, MessageHandler {
   void setValue(BigDecimal value, int scale);

   void setEnabled(boolean enabled);
}
