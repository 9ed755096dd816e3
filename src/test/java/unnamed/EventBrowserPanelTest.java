package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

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
        assertEquals("Demodulator failure", events.getValueAt(1, 4));
        assertEquals("Slot 1", events.getValueAt(1, 0));

        ProjectConfig log = (ProjectConfig) terminal.terminal.broker.connect(ModelName.alarmLogViewModel,
                ProtectionRole.TERMINAL, true);
        File export = folder.newFile("events.csv");
        log.load(export);
        List<String> lines = Files.readAllLines(export.toPath());
        assertEquals(3, lines.size());
        assertTrue(lines.get(2), lines.get(2).startsWith("Slot 1,Clearing,Cleared,RSSI low,"));
        try {
            log.load(new File(folder.getRoot(), "missing/events.csv"));
            fail("an export to a file that can't be created must fail (the page shows 'Error Creating Export')");
        } catch (IOException expected) {
        }

        AbstractButton activeOnly = StandInPages.find(panel, AbstractButton.class, "ActiveOnlyButton");
        SwingUtilities.invokeAndWait(activeOnly::doClick);
        StandInPages.eventually(() -> events.getRowCount() == 2, ok -> ok);
        for (int row = 0; row < 2; row++) {
            assertEquals("Raising and Active", String.valueOf(events.getValueAt(row, 1)));
        }
    }
}
