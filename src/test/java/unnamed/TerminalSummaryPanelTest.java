package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.ClassRule;
import org.junit.Test;

public class TerminalSummaryPanelTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static Object cell(TableModel rows, String plugIn, int column) {
        for (int row = 0; row < rows.getRowCount(); row++) {
            if (plugIn.equals(rows.getValueAt(row, 1))) {
                return rows.getValueAt(row, column);
            }
        }
        throw new AssertionError("no row for " + plugIn);
    }

    @Test
    public void showsTheSeverityOfTheStandInsActiveAlarmsPerPlugInAndDropsAClearedOneOnRefresh() throws Exception {
        PageHarness harness = new PageHarness();
        ComponentPanel page = harness.open("DiagTerminalSummary", null);
        TerminalSummaryPanel panel = (TerminalSummaryPanel) ((JScrollPane) page.getComponent()).getViewport().getView();
        JTable table = PageHarness.find(panel, JTable.class, "SystemSummaryTable");

        PageHarness.waitFor("the plug-ins' severities", () -> table.getRowCount() == 3
                && cell(table.getModel(), "LINK 1", 4) == AlarmSeverity.CRITICAL
                && cell(table.getModel(), "DATA 3", 4) == AlarmSeverity.CRITICAL);
        assertEquals(AlarmSeverity.NONE, cell(table.getModel(), "NCC", 4));
        assertEquals(Boolean.FALSE, cell(table.getModel(), "LINK 1", 3));
        assertEquals(0, ((Object[]) cell(table.getModel(), "LINK 1", 5)).length);

        // the radio's alarm clears in the stand-in's store; Refresh (F5) as the main window does it
        IntegerValue severity = new IntegerValue(SecurityContext.fromContextName("slot1", true), 30,
                new CompositeInstance(new byte[] {7, 3, 1, 3, 0}));
        severity.init(1);
        TerminalRegistry.instance().get(PageHarness.ADDRESS).sendMessage(null, null, new ColumnSink(severity), 8, 1, 0);
        harness.terminal.refresh();
        BlockingQueue<TrackerEvent> shown = new LinkedBlockingQueue<>();
        page.addListener(e -> { if (e.getType() >= 2) shown.add(e); });
        assertNotNull("the page did not show again", shown.poll(10, TimeUnit.SECONDS));
        PageHarness.waitFor("the cleared alarm to go", () -> cell(table.getModel(), "LINK 1", 4) == AlarmSeverity.CLEARED
                && cell(table.getModel(), "LINK 1", 3) == Boolean.TRUE);
        assertEquals(AlarmSeverity.CRITICAL, cell(table.getModel(), "DATA 3", 4));
    }
}
