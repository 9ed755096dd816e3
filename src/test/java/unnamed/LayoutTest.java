package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.StandInPages.find;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class LayoutTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static <P extends ConfigPanel> P open(TerminalFrame terminal, String key, P panel) throws Exception {
        return StandInPages.openPage(terminal, key, MenuSection.LAYOUT, panel);
    }

    private static String slot4(JTable table) {
        return table.getValueAt(6, 3).toString();
    }

    @Test
    public void theDetectedPlugInIsUsedSentAndReadBack() throws Exception {
        TerminalFrame terminal = new StandInPages().terminal;
        PluginStatusPanel2 page = open(terminal, "ConfEditLayout", new PluginStatusPanel2());
        JTable table = find(page, "PluginLayoutTable");
        AbstractButton useDetected = find(page, "UseDetectedButton");
        StandInPages.eventually(() -> slot4(table), text -> text.contains("Expected: Empty"));
        assertEquals(10, table.getRowCount());
        assertTrue(slot4(table).contains("Detected: Data Access Card (DAC) plug-in"));
        assertFalse(useDetected.isEnabled());

        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(6, 6));
        assertTrue(useDetected.isEnabled());
        SwingUtilities.invokeAndWait(useDetected::doClick);
        assertFalse(slot4(table).contains("Expected"));
        StandInPages.await(terminal::commit);
        assertEquals("models the Send left marked changed", "[]", terminal.getChangedModels().toString());

        JTable reread = find(open(new StandInPages().terminal, "ConfEditLayout", new PluginStatusPanel2()),
            "PluginLayoutTable");
        assertFalse(StandInPages.eventually(() -> slot4(reread), text -> text.contains("Detected: Data")).contains("Expected"));
    }

    @Test
    public void everyLocationSettlesWithNoRowLeftChecking() throws Exception {
        JTable table = find(open(new StandInPages().terminal, "ConfEditLayout", new PluginStatusPanel2()), "PluginLayoutTable");
        StandInPages.eventually(() -> {
            StringBuilder checking = new StringBuilder();
            for (int row = 0; row < table.getRowCount(); row++) {
                if ("-".equals(table.getValueAt(row, 1))) {
                    checking.append(table.getValueAt(row, 2)).append(' ').append(row).append("; ");
                }
            }
            return table.getRowCount() + " rows, checking: " + checking;
        }, shown -> shown.equals("10 rows, checking: "));
    }
}
