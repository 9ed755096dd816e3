package unnamed;

import static unnamed.StandInPages.find;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class PerformanceTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static MonitorPanel open(StandInPages pages, CardType type) throws Exception {
        MonitorPanel page = new MonitorPanel();
        pages.open(page, page, pages.plugIn(type));
        return page;
    }

    private static void press(MonitorPanel page, String button) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(page, button)).doClick());
    }

    /** Waits until the first row of the page's monitor table shows the expected text in the given column. */
    private static void shows(MonitorPanel page, int column, String expected) throws Exception {
        JTable table = (JTable) ((JLabel) page.getComponent(0)).getLabelFor();
        StandInPages.eventually(() -> table.getRowCount() > 0 ? table.getValueAt(0, column) : null, expected::equals);
    }

    /** Changes the radio's RSL reading in the stand-in's store, as the radio does. */
    private static void setReading(int tenths) throws Exception {
        IntegerValue reading = new IntegerValue(SecurityContext.fromContextName("slot1", true), 278, 1);
        reading.init(tenths);
        TerminalRegistry.instance().get(StandInPages.ADDRESS).sendMessage(null, null, new ColumnSink(reading), 8, 1, 0);
    }

    @Test
    public void startedMonitorsFollowTheRadioUntilStopped() throws Exception {
        StandInPages pages = new StandInPages();
        MonitorPanel page = open(pages, CardType.RAC);
        shows(page, 0, "RSL (dBm)");
        shows(page, 1, "----");

        press(page, "StartAllButton");
        shows(page, 1, "-45.2");
        press(page, "StopAllButton");
        setReading(-387);
        Thread.sleep(1500);
        shows(page, 1, "-45.2");

        press(page, "StartAllButton");
        shows(page, 1, "-38.7");

        shows(open(pages, CardType.DAC), 0, "No sensors available");
    }
}
