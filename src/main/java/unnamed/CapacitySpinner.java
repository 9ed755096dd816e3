package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CapacitySpinner extends JSpinner {
    private final SpinnerNumberModel numbers;

    public CapacitySpinner() {
        super(new SpinnerNumberModel(new BigDecimal(0), null, null, new BigDecimal(1)));
        numbers = (SpinnerNumberModel) getModel();
    }

    public void setMinimum(Comparable minimum) {
        numbers.setMinimum(minimum);
    }

    public void setMaximum(Comparable maximum) {
        numbers.setMaximum(maximum);
    }

    public void setStepSize(Number step) {
        numbers.setStepSize(step);
    }

    public void setFormat(DecimalFormat format) {
        setEditor(new JSpinner.NumberEditor(this, format.toPattern()));
    }

    public void addChangeListener(final ActionSource listener) {
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                listener.onSourceEvent(new SourceEvent(CapacitySpinner.this));
            }
        });
    }
}
