package unnamed;

import java.math.BigDecimal;

import javax.swing.AbstractSpinnerModel;

public class DecimalSpinnerModel extends AbstractSpinnerModel {
    private static final BigDecimal STEP = new BigDecimal(1);

    private BigDecimal value = new BigDecimal(0);
    private BigDecimal minimum;
    private BigDecimal maximum;

    public void setMinimum(BigDecimal minimum) {
        this.minimum = minimum;
        fireStateChanged();
    }

    public void setMaximum(BigDecimal maximum) {
        this.maximum = maximum;
        fireStateChanged();
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        if (!(newValue instanceof BigDecimal)) {
            throw new IllegalArgumentException("Not a decimal: " + newValue);
        }
        if (((BigDecimal) newValue).compareTo(value) != 0) {
            value = (BigDecimal) newValue;
            fireStateChanged();
        }
    }

    public Object getNextValue() {
        BigDecimal next = value.add(STEP);
        return maximum != null && next.compareTo(maximum) > 0 ? null : next;
    }

    public Object getPreviousValue() {
        BigDecimal previous = value.subtract(STEP);
        return minimum != null && previous.compareTo(minimum) < 0 ? null : previous;
    }
}
