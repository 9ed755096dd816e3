package unnamed;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A decimal spinner whose listeners hear the value set, not the range being set up.
 */
public class CapacitySpinner extends JSpinner implements EditingComponent {
    private final SpinnerNumberModel numbers;
    private boolean settingRange = false;

    public CapacitySpinner() {
        super(new DecimalSpinnerModel());
        numbers = (SpinnerNumberModel) getModel();
    }

    public void setMinimum(Comparable minimum) {
        settingRange = true;
        numbers.setMinimum(minimum);
        settingRange = false;
    }

    public void setMaximum(Comparable maximum) {
        settingRange = true;
        numbers.setMaximum(maximum);
        settingRange = false;
    }

    public void setStepSize(Number step) {
        settingRange = true;
        numbers.setStepSize(step);
        settingRange = false;
    }

    public void setFormat(DecimalFormat format) {
        setEditor(new JSpinner.NumberEditor(this, format.toPattern()));
    }

    /** Commits the value typed, as Enter does (one the spinner refuses is not taken). */
    public void stopEditing() {
        try {
            commitEdit();
        } catch (ParseException refused) {
        }
    }

    public void addChangeListener(final ActionSource listener) {
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (!settingRange) {
                    listener.onSourceEvent(new SourceEvent(CapacitySpinner.this));
                }
            }
        });
    }
}
