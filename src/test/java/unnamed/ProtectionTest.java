package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class ProtectionTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    /** Opens a page as PageRegistry builds it and waits until it shows its models. */
    private static <P extends ConfigPanel> P open(TerminalFrame terminal, String key, P panel) throws Exception {
        panel.setEnabled(false);
        new ResultApplier(key, MenuSection.PROTECTION, panel, () -> null, terminal, new Filter[] { panel })
            .addListener(event -> { });
        long end = System.currentTimeMillis() + 10000;
        while (!panel.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(key + " did not open", panel.isEnabled());
        return panel;
    }

    private static <C extends Component> C find(Container parent, String name) {
        for (Component child : parent.getComponents()) {
            Component found = name.equals(child.getName()) ? child
                : child instanceof Container ? find((Container) child, name) : null;
            if (found != null) {
                return (C) found;
            }
        }
        return null;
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
