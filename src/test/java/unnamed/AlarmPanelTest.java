package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        JTree tree = PageHarness.find(panel, JTree.class, null);
        SwingUtilities.invokeAndWait(PageHarness.find(panel, AbstractButton.class, button)::doClick);
        TreePath path = tree.getSelectionPath();
        assertNotNull(button + " selected nothing", path);
        JComponent mark = (JComponent) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                path.getLastPathComponent(), false, false, true, 0, false);
        assertEquals("Alarm is active", mark.getToolTipText());
        return ((AlarmNode) path.getLastPathComponent()).getLabel();
    }

    private static AlarmPanel open(PageHarness terminal, String plugIn, String activeAlarm) throws Exception {
        ComponentPanel page = terminal.open("DiagProblemsActiveAlarms", plugIn);
        AlarmPanel panel = PageHarness.find((Container) page.getComponent(), AlarmPanel.class, null);
        assertNotNull("no alarm panel for " + plugIn, panel);
        JTree tree = PageHarness.find(panel, JTree.class, null);
        PageHarness.waitFor(activeAlarm + " in the alarm tree of " + plugIn, () -> {
            for (int row = 0; row < tree.getRowCount(); row++) {
                tree.expandRow(row);
            }
            for (int row = 0; row < tree.getRowCount(); row++) {
                Object node = tree.getPathForRow(row).getLastPathComponent();
                if (node instanceof AlarmNode && ((AlarmNode) node).getLabel().equals(activeAlarm)) {
                    return ((AlarmNode) node).isActive();
                }
            }
            return false;
        });
        return panel;
    }

    @Test
    public void marksTheActiveAlarmsOfTwoPlugInsAndStepsBetweenThem() throws Exception {
        PageHarness terminal = new PageHarness();

        AlarmPanel radio = open(terminal, "LINK 1", "Demodulator failure");
        assertEquals("Fuse blown", selectedAfter(radio, "Select next active alarm"));
        assertEquals("Demodulator failure", selectedAfter(radio, "Select next active alarm"));
        assertEquals("Fuse blown", selectedAfter(radio, "Select previous active alarm"));

        AlarmPanel data = open(terminal, "DATA 3", "Trib 1 LOS");
        assertEquals("Trib 1 LOS", selectedAfter(data, "Select next active alarm"));
    }
}
