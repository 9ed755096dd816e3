package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.ClassRule;
import org.junit.Test;

public class AlarmPanelTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static String selectedAfter(AlarmPanel panel, String button) throws Exception {
        JTree tree = StandInPages.find(panel, JTree.class, null);
        SwingUtilities.invokeAndWait(StandInPages.find(panel, AbstractButton.class, button)::doClick);
        TreePath path = tree.getSelectionPath();
        assertNotNull(button + " selected nothing", path);
        JComponent mark = (JComponent) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                path.getLastPathComponent(), false, false, true, 0, false);
        assertEquals("Alarm is active", mark.getToolTipText());
        return ((AlarmNode) path.getLastPathComponent()).getLabel();
    }

    private static AlarmPanel open(StandInPages terminal, String plugIn, String activeAlarm) throws Exception {
        ComponentPanel page = terminal.open("DiagProblemsActiveAlarms", plugIn);
        AlarmPanel panel = StandInPages.find((Container) page.getComponent(), AlarmPanel.class, null);
        assertNotNull("no alarm panel for " + plugIn, panel);
        awaitActive(panel, activeAlarm);
        return panel;
    }

    /** Waits until the alarm tree shows the alarm as active, looking on the event thread as the user does. */
    private static void awaitActive(AlarmPanel panel, String alarm) throws Exception {
        JTree tree = StandInPages.find(panel, JTree.class, null);
        boolean[] active = new boolean[1];
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < tree.getRowCount(); row++) {
                    tree.expandRow(row);
                    Object node = tree.getPathForRow(row).getLastPathComponent();
                    if (node instanceof AlarmNode && ((AlarmNode) node).getLabel().equals(alarm)) {
                        active[0] = ((AlarmNode) node).isActive();
                    }
                }
            });
            assertTrue(alarm + " is not shown as active", active[0] || System.currentTimeMillis() < end);
        } while (!active[0]);
    }

    @Test
    public void marksTheActiveAlarmsOfTwoPlugInsStepsBetweenThemAndShowsARaisedOne() throws Exception {
        StandInPages terminal = new StandInPages();

        AlarmPanel radio = open(terminal, "LINK 1", "Demodulator failure");
        assertEquals("Fuse blown", selectedAfter(radio, "Select next active alarm"));
        assertEquals("Demodulator failure", selectedAfter(radio, "Select next active alarm"));
        assertEquals("Fuse blown", selectedAfter(radio, "Select previous active alarm"));

        // the radio raises "Modulator failure" (state 8) in the stand-in's store; the page shows it on its next poll
        OctetStringValue states = new OctetStringValue(SecurityContext.fromContextName("slot1", true), 27, 0);
        states.setData(new byte[380]);
        states.getData()[4] = states.getData()[8] = states.getData()[9] = 1;
        TerminalRegistry.instance().get(StandInPages.ADDRESS).sendMessage(null, null, new ColumnSink(states), 8, 1, 0);
        awaitActive(radio, "Modulator failure");
        Thread.sleep(300); // the page takes the poll's tree, which drops the selection
        SwingUtilities.invokeAndWait(StandInPages.find(radio, JTree.class, null)::clearSelection);
        assertEquals("Fuse blown", selectedAfter(radio, "Select next active alarm"));
        assertEquals("Modulator failure", selectedAfter(radio, "Select next active alarm"));

        AlarmPanel data = open(terminal, "DATA 3", "Trib 1 LOS");
        assertEquals("Trib 1 LOS", selectedAfter(data, "Select next active alarm"));
    }
}
