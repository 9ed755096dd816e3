package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.ComboBoxModel;

public interface ValueModel extends BaseSettings
{
    public CommunicationMode getMode();

    public boolean isBounded();

    public boolean isReadOnly();

    public BigDecimal getValue(int endpoint);

    public void setValue(int endpoint, BigDecimal newValue);

    public BigDecimal getLimit(int boundary);

    public void setLimit(int boundary, BigDecimal newLimit);

    public String getTitle(int endpoint);

    public String getDescription(int endpoint);

    public String getUnit(int endpoint);

    public String getFormatted(int index);

    public boolean isVisible(int endpoint);

    public boolean isSelected(int endpoint);

    public boolean isAvailable(int endpoint);

    public BigDecimal[] getRange(int endpoint);

    public BigDecimal getStep(int index);

    public void setStep(int index, BigDecimal step);

    public DecimalFormat getFormat();

    public BigDecimal getDefault(int endpoint);

    public BigDecimal getStart(int endpoint);

    public BigDecimal getEnd(int endpoint);

    public BigDecimal getOffset(int endpoint);

    public void setDefault(int endpoint, BigDecimal value);

    public boolean isInverted(int values);

    public boolean isSigned(int values);

    public void setAllowed(int delta, boolean selected);

    public DecimalFormat getDecimalFormat();

    public DecimalFormat getAltFormat();

    public boolean isActive(int delta);

    public boolean isFixed(int values);

    public void setActive(int values, boolean selected);

    public BigDecimal getMin(int values);

    public BigDecimal getMax(int values);

    public BigDecimal getPrecision(int values);

    public BigDecimal getResolution(int values);

    public void setMin(int values, BigDecimal selected);

    public BigDecimal getWidth(int values);

    public BigDecimal getHeight(int values);

    public BigDecimal getDepth(int values);

    public BigDecimal getWeight(int values);

    public void setRawValue(int values, BigDecimal selected);

    public BigDecimal getAverage(int values);

    public BigDecimal getTotal(int values);

    public BigDecimal getWindow(int values);

    public BigDecimal getScale(int values);

    public void setScale(int values, BigDecimal selected);

    public boolean isEnabled(int values);

    public String getLabel(int view);

    public String getSymbol(int view);

    public ComboBoxModel getLeftChoices(int values);

    public ComboBoxModel getRightChoices(int view);

    public void setLabel(int view, String answer);

    public String getHelp(int view);

    public String getName();

    public boolean matchesFlag(int endpoint, boolean value);

    public boolean isPermitted(int endpoint, boolean logicalChange);

    public CommunicationMode getSecondaryMode();

    public boolean isHidden(int view);
    
    public ComboBoxModel getChoices(int endpoint);
    
    public TxPriority getPriority(int endpoint);
    
    public TxPriority[] getPriorities(int endpoint);
    
    public boolean isAdjustable(int endpoint);
    
    public void setPriority(TxPriority tray, int endpoint);
    
    public String getCaption(int endpoint);
        
    public void setCaption(int endpoint, String caption);
}
