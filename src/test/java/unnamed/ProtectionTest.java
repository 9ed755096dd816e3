package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

    private static <P extends ConfigPanel> P open(TerminalFrame terminal, String key, P panel) throws Exception {
        return StandInPages.openPage(terminal, key, MenuSection.PROTECTION, panel);
    }

    @Test
    public void theStandInsPluginsAreListedAndSwapNeedsAPair() throws Exception {
        ProtectionConfigPanel page = open(new StandInPages().terminal, "ConfEditProtection", new ProtectionConfigPanel());
        JTable table = find(page, "TerminalSummaryTable");
        AbstractButton swap = find(page, "SwapPrimaryAndSecondaryButton");
        assertEquals(2, table.getRowCount());
        assertEquals("LINK 1", table.getValueAt(0, 1).toString());
        assertEquals("DATA 3", table.getValueAt(1, 1).toString());
        assertEquals(CommunicationMode.nonProtected, table.getValueAt(0, 4));
        assertFalse(swap.isEnabled());
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        assertFalse(swap.isEnabled());
        boolean warned = false;
        for (Component child : page.getComponents()) {
            warned |= child instanceof JLabel && child.isVisible()
                && ((JLabel) child).getText().startsWith("Changing the protection configuration");
        }
        assertTrue(warned);
    }
}
