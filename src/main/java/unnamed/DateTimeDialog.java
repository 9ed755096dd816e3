package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Modal dialog in which the user enters a date and time.
 */
public class DateTimeDialog extends EscapeDialog implements ActionListener {
    private final Calendar calendar;
    private final JSpinner spinner = new JSpinner(new SpinnerDateModel());
    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("Cancel");

    public DateTimeDialog(Calendar calendar) {
        super((Frame) null, "Change Date and Time", true);
        Assertions2.requireNonNull(calendar);
        this.calendar = (Calendar) calendar.clone();
        JSpinner.DateEditor editor = new JSpinner.DateEditor(spinner, "dd-MMM-yyyy HH:mm:ss");
        editor.getFormat().setTimeZone(calendar.getTimeZone());
        spinner.setEditor(editor);
        spinner.setValue(calendar.getTime());
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel content = new JPanel(new BorderLayout(0, 12));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(spinner, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == okButton) {
            calendar.setTime((java.util.Date) spinner.getValue());
        }
        dismiss();
    }
}
