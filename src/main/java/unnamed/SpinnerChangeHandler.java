package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SpinnerChangeHandler implements ChangeListener {
    private final TimeSpinner spinner;

    public SpinnerChangeHandler(TimeSpinner spinner) {
        this.spinner = spinner;
    }

    public void stateChanged(ChangeEvent event) {
        if (TimeSpinner.isEditing(spinner)) {
            spinner.fireChange();
        }
    }
}
