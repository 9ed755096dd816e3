package unnamed;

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
        PageDriver driver = new PageDriver();
        DateTimeConfigPanel panel = new DateTimeConfigPanel();
        ComponentPanel page = driver.open("ConfEditTime", MenuSection.DATE_TIME, panel);
        JTextField radio = PageDriver.find(panel, "dateTimeRadioText");
        PageDriver.waitFor("the stand-in's time zone", "GMT+00:00", () -> zone(radio));

        javax.swing.SwingUtilities.invokeAndWait(() -> {
            ((JRadioButton) PageDriver.find(panel, "enterTimeDateRadio")).doClick();
            ((JComboBox) PageDriver.find(panel, "timeZoneComboBox")).setSelectedItem("India Standard Time");
            panel.stopEditing();
        });
        driver.send();
        driver.refresh(page);
        PageDriver.waitFor("time zone read back", "GMT+05:30", () -> zone(radio));

        javax.swing.SwingUtilities.invokeAndWait(((JRadioButton) PageDriver.find(panel, "syncWithComputerRadio"))::doClick);
        driver.send();
        driver.refresh(page);
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy  HH:mm");
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        String computerZone = String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60,
                Math.abs(offset) % 60);
        PageDriver.waitFor("computer time read back", true, () -> {
            long now = System.currentTimeMillis();
            return zone(radio).equals(computerZone) && (radio.getText().contains(format.format(new Date(now)))
                    || radio.getText().contains(format.format(new Date(now - 60000))));
        });
    }
}
