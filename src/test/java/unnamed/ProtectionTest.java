package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.StandInPages.eventually;
import static unnamed.StandInPages.find;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class ProtectionTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static ProtectionConfigPanel open(TerminalFrame terminal) throws Exception {
        return StandInPages.openPage(terminal, "ConfEditProtection", MenuSection.PROTECTION, new ProtectionConfigPanel());
    }

    private static int primarySlot(JTable table) {
        return ((PhysicalLocationPair) table.getValueAt(1, 3)).getFirst().getIndex();
    }

    @Test
    public void theProtectedPairIsSwappedSentAndReadBack() throws Exception {
        TerminalFrame terminal = new StandInPages().terminal;
        ProtectionConfigPanel page = open(terminal);
        JTable table = find(page, "TerminalSummaryTable");
        AbstractButton swap = find(page, "SwapPrimaryAndSecondaryButton");
        assertEquals(2, table.getRowCount());
        assertEquals(CommunicationMode.nonProtected, table.getValueAt(0, 4));
        assertEquals(CommunicationMode.tributaryProtection, table.getValueAt(1, 4));
        assertEquals(3, primarySlot(table));
        boolean warned = false;
        for (Component child : page.getComponents()) {
            warned |= child instanceof JLabel && child.isVisible()
                && ((JLabel) child).getText().startsWith("Changing the protection configuration");
        }
        assertTrue(warned);

        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        eventually(swap::isEnabled, enabled -> !enabled);
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
        eventually(swap::isEnabled, enabled -> enabled);
        SwingUtilities.invokeAndWait(swap::doClick);
        assertEquals(2, primarySlot(table));
        StandInPages.await(terminal::commit);

        JTable reread = find(open(new StandInPages().terminal), "TerminalSummaryTable");
        assertEquals(CommunicationMode.tributaryProtection, reread.getValueAt(1, 4));
        assertEquals(2, primarySlot(reread));
    }

    /** A swap not sent, then Refresh from the main window: the terminal reads back and answers again. */
    @Test
    public void aSwapNotSentThenRefreshLeavesTheTerminalResponding() throws Exception {
        TerminalFrame terminal = new StandInPages().terminal;
        SessionContext main = StandInPages.mainWindow(terminal);
        try {
            StandInPages.press(main, "ConfEditProtection");
            JTable table = eventually(() -> find(main.getContentPane(), "TerminalSummaryTable"), t -> t != null && t.getRowCount() > 1);
            SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
            AbstractButton swap = find(main.getContentPane(), "SwapPrimaryAndSecondaryButton");
            eventually(swap::isEnabled, enabled -> enabled);
            SwingUtilities.invokeAndWait(swap::doClick);
            StandInPages.press(main, "ConfRefreshAll");
            Identifiable plugIns = (Identifiable) terminal.broker.connect(ModelName.logicalComponentsModel, ProtectionRole.TERMINAL, true);
            eventually(() -> plugIns.isActive() && terminal.isEnabled(), responding -> responding);
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
        }
    }
}
