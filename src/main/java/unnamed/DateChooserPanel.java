package unnamed;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lets the user choose a date; tells its listener about each choice.
 */
public class DateChooserPanel extends JPanel implements ChangeListener {
    private final DateChooserListener listener;
    private final JSpinner dateField = new JSpinner(new SpinnerDateModel());
    private final JSpinner.DateEditor editor = new JSpinner.DateEditor(dateField, "dd-MMM-yyyy");
    private DateZone given = new DateZone(new Date(), TimeZone.getDefault());
    private boolean updating = false;

    public DateChooserPanel(DateChooserListener listener) {
        super(new BorderLayout());
        Assertions2.requireNonNull(listener);
        this.listener = listener;
        dateField.setEditor(editor);
        dateField.addChangeListener(this);
        add(dateField, BorderLayout.CENTER);
    }

    public JComponent getDateField() {
        return dateField;
    }

    public void setChooserEnabled(boolean enabled) {
        dateField.setEnabled(enabled);
    }

    public void setDateZone(DateZone dateZone) {
        given = dateZone;
        editor.getFormat().setTimeZone(dateZone.getTimeZone());
        updating = true;
        dateField.setValue(dateZone.getDate());
        updating = false;
    }

    /**
     * Returns the chosen day at the time of the date it was given (a typed date is parsed to midnight).
     */
    public DateZone getDateZone() {
        return onChosenDay(given);
    }

    /**
     * Returns the given time on the chosen day (a date still being typed is chosen).
     */
    public DateZone mergeDate(DateZone time) {
        try {
            dateField.commitEdit();
        } catch (ParseException e) {
            // a date not yet whole leaves the last one chosen
        }
        return onChosenDay(time);
    }

    private DateZone onChosenDay(DateZone time) {
        Calendar chosen = Calendar.getInstance(given.getTimeZone());
        chosen.setTime((Date) dateField.getValue());
        Calendar result = Calendar.getInstance(time.getTimeZone());
        result.setTime(time.getDate());
        result.set(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        return new DateZone(result.getTime(), time.getTimeZone());
    }

    public void stateChanged(ChangeEvent event) {
        if (!updating) {
            listener.onDateChosen((Date) dateField.getValue());
        }
    }
}
