/*
 * Declares a tributary's settings as paired getters and setters of ClockMode2, FramingType,
 * VcType, OverheadRate and a BigDecimal ratio, plus read-only BigDecimal thresholds and a
 * DecimalFormat.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public interface TributaryModel extends OptionSource {
  public ClockMode2 getSettings();
  public void setSettings(ClockMode2 s);

  public FramingType getLimits();
  public void setLimits(FramingType t);

  public VcType getProfile();
  public void setProfile(VcType p);

  public OverheadRate getSohMode();
  public void setSohMode(OverheadRate r);

  public BigDecimal getRatio();
  public void setRatio(BigDecimal r);

  BigDecimal[] getThresholds();

  DecimalFormat getFormatter();
}
