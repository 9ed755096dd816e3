package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * A gateway object which permits access to port 
 * settings at a global level.
 * 
 */
public interface PortSettingsAccessor {
    //clock settings
    public ClockMode2 getSettings();
    public void setSettings(ClockMode2 settings);
    //framing settings
    public FramingType getLimits();
    public void setLimits(FramingType limits);
    //vc settings
    public VcType getProfile();
    public void setProfile(VcType profile);
    //soh setting
    public OverheadRate getSohMode();
    public void setSohMode(OverheadRate sohMode);

    public BigDecimal getRatio();
    public void setRatio(BigDecimal ratio);
    public DecimalFormat getFormatter();
}
