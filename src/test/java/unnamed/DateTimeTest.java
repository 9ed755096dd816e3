package unnamed;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.ClassRule;
import org.junit.Test;

public class DateTimeTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static String zone(JTextField radio) {
        String text = radio.getText();
        return text.substring(text.lastIndexOf('(') + 1).replace(")", "");
    }

    @Test
    public void timeZoneAndComputerTimeAreSentAndReadBack() throws Exception {
        StandInPages pages = new StandInPages();
        ComponentPanel page = pages.open("ConfEditTime", null);
        DateTimeConfigPanel panel = StandInPages.find((Container) page.getComponent(), DateTimeConfigPanel.class, null);
        JTextField radio = StandInPages.find(panel, "dateTimeRadioText");
        StandInPages.eventually(() -> zone(radio), "GMT+00:00"::equals);

        javax.swing.SwingUtilities.invokeAndWait(() -> {
            ((JRadioButton) StandInPages.find(panel, "enterTimeDateRadio")).doClick();
            ((JComboBox) StandInPages.find(panel, "timeZoneComboBox")).setSelectedItem("India Standard Time");
            panel.stopEditing();
        });
        StandInPages.await(pages.terminal::commit);
        pages.terminal.refresh();
        page.addListener(e -> { });
        StandInPages.eventually(() -> zone(radio), "GMT+05:30"::equals);

        javax.swing.SwingUtilities.invokeAndWait(((JRadioButton) StandInPages.find(panel, "syncWithComputerRadio"))::doClick);
        StandInPages.await(pages.terminal::commit);
        pages.terminal.refresh();
        page.addListener(e -> { });
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy  HH:mm");
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        String computerZone = String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60,
                Math.abs(offset) % 60);
        StandInPages.eventually(() -> {
            long now = System.currentTimeMillis();
            return zone(radio).equals(computerZone) && (radio.getText().contains(format.format(new Date(now)))
                    || radio.getText().contains(format.format(new Date(now - 60000))));
        }, v -> v);
    }
}
