package unnamed;

import static org.junit.Assert.assertEquals;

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
    public void showsTheSeverityOfTheStandInsActiveAlarmsPerPlugIn() throws Exception {
        ComponentPanel page = new PageHarness().open("DiagTerminalSummary", null);
        TerminalSummaryPanel panel = (TerminalSummaryPanel) ((JScrollPane) page.getComponent()).getViewport().getView();
        JTable table = PageHarness.find(panel, JTable.class, "SystemSummaryTable");

        PageHarness.waitFor("the plug-ins' severities", () -> table.getRowCount() == 3
                && cell(table.getModel(), "LINK 1", 4) == AlarmSeverity.CRITICAL
                && cell(table.getModel(), "DATA 3", 4) == AlarmSeverity.CRITICAL);
        assertEquals(AlarmSeverity.NONE, cell(table.getModel(), "NCC", 4));
        assertEquals(Boolean.FALSE, cell(table.getModel(), "LINK 1", 3));
        assertEquals(0, ((Object[]) cell(table.getModel(), "LINK 1", 5)).length);
    }
}
