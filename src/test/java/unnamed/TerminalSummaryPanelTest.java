package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.StandInPages.eventually;

import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.ClassRule;
import org.junit.Test;

/** Diagnose > System Summary in the main window: the plug-ins' alarm severities; a cleared alarm goes on Refresh. */
public class TerminalSummaryPanelTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static Object cell(TableModel rows, String plugIn, int column) {
        for (int row = 0; row < rows.getRowCount(); row++) {
            if (plugIn.equals(rows.getValueAt(row, 1))) {
                return rows.getValueAt(row, column);
            }
        }
        return null;
    }

    @Test
    public void showsTheSeverityOfTheStandInsActiveAlarmsPerPlugInAndDropsAClearedOneOnRefresh() throws Exception {
        SessionContext main = new SessionContext(new StandInPages().terminal, ConfigSpec.STANDARD);
        try {
            Runnable refresh = menu(main, "ConfRefreshAll");
            SwingUtilities.invokeAndWait(main::pack);
            SwingUtilities.invokeAndWait(menu(main, "DiagTerminalSummary"));
            JTable table = eventually(() -> StandInPages.<JTable>find(main.getContentPane(), "SystemSummaryTable"), t -> t != null);
            eventually(table::getModel, rows -> rows.getRowCount() == 3
                    && cell(rows, "LINK 1", 4) == AlarmSeverity.CRITICAL && cell(rows, "DATA 3", 4) == AlarmSeverity.CRITICAL);
            assertEquals(AlarmSeverity.CLEARED, cell(table.getModel(), "NCC", 4));
            assertEquals(Boolean.FALSE, cell(table.getModel(), "LINK 1", 3));
            assertEquals(0, ((Object[]) cell(table.getModel(), "LINK 1", 5)).length);

            // the radio's alarm clears in the stand-in's store; the user presses Refresh (F5)
            IntegerValue severity = new IntegerValue(SecurityContext.fromContextName("slot1", true), 30,
                    new CompositeInstance(new byte[] {7, 3, 1, 3, 0}));
            severity.init(1);
            TerminalRegistry.instance().get(StandInPages.ADDRESS).sendMessage(null, null, new ColumnSink(severity), 8, 1, 0);
            SwingUtilities.invokeAndWait(refresh);
            eventually(table::getModel, rows -> cell(rows, "LINK 1", 4) == AlarmSeverity.CLEARED
                    && cell(rows, "LINK 1", 3) == Boolean.TRUE);
            assertEquals(AlarmSeverity.CRITICAL, cell(table.getModel(), "DATA 3", 4));
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
        }
    }

    private static Runnable menu(SessionContext main, String key) {
        return () -> main.actionPerformed(new ActionEventData(main, ActionEvent.ACTION_PERFORMED, new Identifier(key)));
    }
}
