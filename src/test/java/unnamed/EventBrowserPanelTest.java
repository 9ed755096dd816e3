package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EventBrowserPanelTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsFiltersAndExportsTheStandInsEvents() throws Exception {
        StandInPages terminal = new StandInPages();
        ComponentPanel page = terminal.open("DiagProblemsEventBrowser", null);
        EventBrowserPanel panel = (EventBrowserPanel) ((JScrollPane) page.getComponent()).getViewport().getView();
        JTable events = StandInPages.find(StandInPages.find(panel, SortedTablePanel.class, "MainAlarmLog"), JTable.class, null);

        StandInPages.eventually(() -> events.getRowCount() == 3, ok -> ok);
        assertEquals("Demodulator failure", events.getValueAt(0, 4));
        assertEquals("Slot 1", events.getValueAt(0, 0));
        assertEquals(Arrays.asList("10:05:10", "10:17:40", "10:48:30"), times(events));

        ProjectConfig log = (ProjectConfig) terminal.terminal.broker.connect(ModelName.alarmLogViewModel,
                ProtectionRole.TERMINAL, true);
        File export = folder.newFile("events.csv");
        log.load(export);
        List<String> lines = Files.readAllLines(export.toPath());
        assertEquals(3, lines.size());
        assertEquals("Slot 1,Clearing,Cleared,RSSI low,Sat 01-Aug-2026  10:48:30 (GMT+00:00),", lines.get(2));
        try {
            log.load(new File(folder.getRoot(), "missing/events.csv"));
            fail("an export to a file that can't be created must fail (the page shows 'Error Creating Export')");
        } catch (IOException expected) {
        }

        JTableHeader header = events.getTableHeader();
        Rectangle dateTime = header.getHeaderRect(5);
        SwingUtilities.invokeAndWait(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0,
                dateTime.x + 1, dateTime.y + 1, 1, false)));
        assertEquals(Arrays.asList("10:48:30", "10:17:40", "10:05:10"), times(events));
        assertEquals("Date/Time \u25bc", ((JLabel) header.getDefaultRenderer().getTableCellRendererComponent(events,
                "Date/Time", false, false, -1, 5)).getText());

        AbstractButton activeOnly = StandInPages.find(panel, AbstractButton.class, "ActiveOnlyButton");
        SwingUtilities.invokeAndWait(activeOnly::doClick);
        StandInPages.eventually(() -> events.getRowCount() == 2, ok -> ok);
        for (int row = 0; row < 2; row++) {
            assertEquals("Raising and Active", String.valueOf(events.getValueAt(row, 1)));
        }
    }

    /** The times the table lists, in the terminal's zone. */
    private static List<String> times(JTable events) throws Exception {
        List<String> times = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < events.getRowCount(); row++) {
                DateZone time = (DateZone) events.getValueAt(row, 5);
                times.add(DateFormatter.format(time.getDate(), "HH:mm:ss", time.getTimeZone(), false));
            }
        });
        return times;
    }
}
