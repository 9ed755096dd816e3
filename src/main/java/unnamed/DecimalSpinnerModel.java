package unnamed;

import java.math.BigDecimal;

import javax.swing.SpinnerNumberModel;

public class DecimalSpinnerModel extends SpinnerNumberModel {

    public DecimalSpinnerModel() {
        super(new BigDecimal(0), null, null, new BigDecimal(1));
    }

    public void setValue(Object newValue) {
        if (!(newValue instanceof BigDecimal)) {
            throw new IllegalArgumentException("Not a decimal: " + newValue);
        }
        if (((BigDecimal) newValue).compareTo((BigDecimal) getValue()) != 0) {
            super.setValue(newValue);
        }
    }

    public Object getNextValue() {
        return step(new BigDecimal(getStepSize().toString()));
    }

    public Object getPreviousValue() {
        return step(new BigDecimal(getStepSize().toString()).negate());
    }

    private Object step(BigDecimal by) {
        BigDecimal next = ((BigDecimal) getValue()).add(by);
        boolean above = getMaximum() != null && next.compareTo((BigDecimal) getMaximum()) > 0;
        boolean below = getMinimum() != null && next.compareTo((BigDecimal) getMinimum()) < 0;
        return above || below ? null : next;
    }
}
