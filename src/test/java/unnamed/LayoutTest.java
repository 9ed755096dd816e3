package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class LayoutTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    /** Opens a page as PageRegistry builds it and waits until it shows its models. */
    private static <P extends ConfigPanel> P open(TerminalFrame terminal, String key, P panel) throws Exception {
        panel.setEnabled(false);
        new ResultApplier(key, MenuSection.LAYOUT, panel, () -> null, terminal, new Filter[] { panel })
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

        JTable reread = find(open(new StandInPages().terminal, "ConfEditLayout", new PluginStatusPanel2()),
            "PluginLayoutTable");
        assertFalse(StandInPages.eventually(() -> slot4(reread), text -> text.contains("Detected: Data")).contains("Expected"));
    }
}
