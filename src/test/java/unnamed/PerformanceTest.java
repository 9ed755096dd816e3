package unnamed;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class PerformanceTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static Component find(Container in, java.util.function.Predicate<Component> which) {
        for (Component child : in.getComponents()) {
            Component found = which.test(child) ? child
                    : child instanceof Container ? find((Container) child, which) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void press(MonitorPanel page, String button) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(page, c -> button.equals(c.getName()))).doClick());
    }

    /** The RSL the page shows once it shows the expected one. */
    private static Object rsl(MonitorPanel page, String expected) throws Exception {
        JTable table = (JTable) find(page, c -> c instanceof JTable);
        return StandInPages.eventually(() -> table.getRowCount() > 0 ? table.getValueAt(0, 1) : null, expected::equals);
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
        MonitorPanel page = new MonitorPanel();
        pages.open(page, page, pages.plugIn(CardType.RAC));
        JTable table = (JTable) find(page, c -> c instanceof JTable);
        StandInPages.eventually(() -> table.getRowCount() > 0 ? table.getValueAt(0, 0) : null, "RSL (dBm)"::equals);
        rsl(page, "----");

        press(page, "StartAllButton");
        rsl(page, "-45.2");
        press(page, "StopAllButton");
        setReading(-387);
        Thread.sleep(1500);
        rsl(page, "-45.2");

        press(page, "StartAllButton");
        rsl(page, "-38.7");
    }
}
