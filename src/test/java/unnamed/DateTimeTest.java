package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.StandInPages.eventually;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

/** Configure > Date/Time in the main window: the radio's zone and time shown, what is typed sent with Send, read back. */
public class DateTimeTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private TerminalFrame terminal;

    private SessionContext main;

    private void menu(String key) throws Exception {
        StandInPages.press(main, key);
    }

    private <T extends java.awt.Component> T find(String name) {
        return StandInPages.find(main.getContentPane(), name);
    }

    private String zone() {
        String text = this.<JTextField>find("dateTimeRadioText").getText();
        return text.substring(text.lastIndexOf('(') + 1).replace(")", "");
    }

    private String zoneSelected() {
        return String.valueOf(this.<JComboBox>find("timeZoneComboBox").getSelectedItem());
    }

    private String time() {
        return ((JSpinner.DefaultEditor) this.<JSpinner>find("dateTimeSpinner").getEditor()).getTextField().getText();
    }

    /** A new session's main window showing the page, once it shows the radio in that zone. */
    private void open(String radioZone) throws Exception {
        if (main != null) {
            SwingUtilities.invokeAndWait(main::dispose);
        }
        terminal = new StandInPages().terminal;
        main = StandInPages.mainWindow(terminal);
        menu("ConfEditTime");
        eventually(() -> find("dateTimeRadioText") == null ? "no page" : zone(), radioZone::equals);
    }

    /** Types a date and leaves its field. */
    private void typeDate(String date) {
        JFormattedTextField field = ((JSpinner.DefaultEditor) ((JSpinner) this.<DateChooserPanel>find("dateChooserPanel").getDateField()).getEditor()).getTextField();
        field.setText(date);
        try {
            field.commitEdit();
        } catch (ParseException e) {
            throw new AssertionError(date, e);
        }
    }

    /** Chooses how to set the time, types into the page (a date typed is taken as on leaving its field, a time is left in it) and sends with the main window's Send. */
    private void send(String mode, String zone, String date, String time) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            this.<JRadioButton>find(mode).doClick();
            if (zone != null) {
                this.<JComboBox>find("timeZoneComboBox").setSelectedItem(zone);
            }
            if (date != null) {
                typeDate(date);
            }
            if (time != null) {
                ((JSpinner.DefaultEditor) this.<JSpinner>find("dateTimeSpinner").getEditor()).getTextField().setText(time);
            }
        });
        menu("ConfCommitAll");
        eventually(() -> terminal.getChangedModels(), List::isEmpty);
    }

    @Test
    public void theRadiosZoneIsSelectedAndATimeOrZoneTypedIsSentWithSend() throws Exception {
        try {
            open("GMT+00:00");
            assertEquals("(GMT)", eventually(this::zoneSelected, z -> true));
            send("enterTimeDateRadio", "(GMT+5:30)", null, "08:30");

            open("GMT+05:30");
            assertEquals("(GMT+5:30)", eventually(this::zoneSelected, z -> true));
            eventually(this::time, t -> t.startsWith("08:3"));
            send("enterTimeDateRadio", null, null, "10:00");

            open("GMT+05:30");
            assertEquals("a new time keeps the radio's zone", "(GMT+5:30)", eventually(this::zoneSelected, z -> true));
            eventually(this::time, t -> t.startsWith("10:0"));
            SimpleDateFormat day = new SimpleDateFormat("dd-MMM-yyyy");
            String dateAlone = day.format(new GregorianCalendar(2027, Calendar.JANUARY, 22).getTime());
            SwingUtilities.invokeAndWait(() -> {
                this.<JRadioButton>find("enterTimeDateRadio").doClick();
                typeDate(dateAlone);
            });
            assertEquals("a date typed alone keeps the time shown", "10:0", time().substring(0, 4));
            send("enterTimeDateRadio", null, null, null);

            open("GMT+05:30");
            eventually(() -> this.<JTextField>find("dateTimeRadioText").getText(), t -> t.contains(dateAlone + "  10:0"));
            String date = day.format(new GregorianCalendar(2027, Calendar.MARCH, 15).getTime());
            send("enterTimeDateRadio", "(GMT+9:00)", date, "11:45");

            open("GMT+09:00");
            assertEquals("the zone picked before the date was typed is sent", "(GMT+9:00)", eventually(this::zoneSelected, z -> true));
            eventually(() -> this.<JTextField>find("dateTimeRadioText").getText(), t -> t.contains(date + "  11:4"));
            send("syncWithComputerRadio", null, null, null);

            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy  HH:mm");
            int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
            open(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
            eventually(() -> {
                long now = System.currentTimeMillis();
                String radio = this.<JTextField>find("dateTimeRadioText").getText();
                return radio.contains(format.format(new Date(now))) || radio.contains(format.format(new Date(now - 60000)));
            }, v -> v);
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
        }
    }
}
