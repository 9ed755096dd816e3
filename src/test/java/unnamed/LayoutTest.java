package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.StandInPages.find;
import static unnamed.StandInPages.press;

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

    /** Writes slot 4's expected type in the stand-in, behind the program's back. */
    private static void expectInSlot4(int type) throws Exception {
        IntegerValue expected = new IntegerValue(SecurityContext.fromContextName("terminal", true), 303, 4);
        expected.init(type);
        TerminalRegistry.instance().open(StandInPages.ADDRESS, null).sendMessage(null, null, new ColumnSink(expected), 8, 1, 0);
    }

    /** Opens Layout from the main window of a new session, which shows slot 4 as the stand-in has it. */
    private static JTable layout(SessionContext main) throws Exception {
        press(main, "ConfEditLayout");
        JTable table = StandInPages.eventually(() -> find(main.getContentPane(), "PluginLayoutTable"), t -> t != null && t.getRowCount() == 10);
        StandInPages.eventually(() -> slot4(table), text -> text.contains("Detected: Data"));
        return table;
    }

    @Test
    public void refreshShowsSlot4sExpectedTypeChangedInTheTerminal() throws Exception {
        expectInSlot4(2);
        SessionContext main = StandInPages.mainWindow(new StandInPages().terminal);
        try {
            JTable table = layout(main);
            assertFalse(slot4(table).contains("Expected"));
            expectInSlot4(0);
            press(main, "ConfRefreshAll");
            StandInPages.eventually(() -> slot4(table), text -> text.contains("Expected: Empty"));
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
        }
    }

    @Test
    public void useDetectedAfterARefreshIsSent() throws Exception {
        expectInSlot4(0);
        StandInPages pages = new StandInPages();
        SessionContext main = StandInPages.mainWindow(pages.terminal);
        try {
            JTable table = layout(main);
            press(main, "ConfRefreshAll");
            Selectable[] plugIns = ((LogicalComponentContainer) pages.terminal.broker.connect(
                ModelName.logicalComponentsModel, ProtectionRole.TERMINAL, true)).getSelectables();
            StandInPages.eventually(() -> java.util.Arrays.stream(plugIns).flatMap(p -> p.getLinks(2).stream())
                .allMatch(m -> ((Identifiable) m).isActive() || !((Service) m).hasListeners()), read -> read);
            SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(6, 6));
            SwingUtilities.invokeAndWait(((AbstractButton) find(main.getContentPane(), "UseDetectedButton"))::doClick);
            StandInPages.await(pages.terminal::commit);
            JTable reread = find(open(new StandInPages().terminal, "ConfEditLayout", new PluginStatusPanel2()),
                "PluginLayoutTable");
            assertFalse(StandInPages.eventually(() -> slot4(reread), text -> text.contains("Detected: Data")).contains("Expected"));
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
            expectInSlot4(0);
        }
    }
}
