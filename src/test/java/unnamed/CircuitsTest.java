package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.StandInPages.find;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.ClassRule;
import org.junit.Test;

public class CircuitsTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static CircuitsPanel open(TerminalFrame terminal, ConnectionMedium medium) throws Exception {
        return medium == ConnectionMedium.TRAFFIC
            ? StandInPages.openPage(terminal, "ConfEditCircuits", MenuSection.TRAFFIC_CIRCUITS, new CircuitsPanel(medium))
            : StandInPages.openPage(terminal, "ConfEditAuxCircuits", MenuSection.AUXILIARY_CIRCUITS, new CircuitsPanel(medium));
    }

    /** The rows of the selected plug-in's circuit tree, all expanded, as the table shows them (on the event thread). */
    private static List<String> rows(CircuitsPanel page) {
        StatusTreeTable table = find(page, "CircuitTable");
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getTree().getRowCount(); r++) {
            table.getTree().expandRow(r);
        }
        for (int r = 0; r < table.getRowCount(); r++) {
            Object node = table.getNodeForRow(r);
            rows.add(((DefaultMutableTreeNode) node).isLeaf() ? node.toString() : "-");
        }
        return rows;
    }

    /** Selects a row of the circuit table and a port to connect to, and presses a button, as the user does. */
    private static void press(CircuitsPanel page, String row, String target, String button) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            StatusTreeTable table = find(page, "CircuitTable");
            for (int r = 0; r < table.getRowCount(); r++) {
                if (table.getNodeForRow(r).toString().equals(row)) {
                    table.setRowSelectionInterval(r, r);
                }
            }
            JComboBox targets = find(page, "TargetPorts");
            for (int i = 0; i < targets.getItemCount(); i++) {
                if (targets.getItemAt(i).toString().equals(target)) {
                    targets.setSelectedIndex(i);
                }
            }
            ((AbstractButton) find(page, button)).doClick();
        });
    }

    @Test
    public void circuitsAreListedConnectedAndDisconnectedInTheTerminal() throws Exception {
        TerminalFrame terminal = new StandInPages().terminal;
        CircuitsPanel traffic = open(terminal, ConnectionMedium.TRAFFIC);
        CircuitsPanel aux = open(terminal, ConnectionMedium.AUXILIARY);
        StandInPages.eventually(() -> rows(traffic), rows -> rows.contains("Trib 1 east"));
        StandInPages.eventually(() -> rows(aux), rows -> rows.contains("Aux port 1 carrying NMS data"));

        press(traffic, "Port 2", "DATA 3 Port 2", "ConnectButton");
        press(traffic, "Trib 1 east", null, "DisconnectButton");
        assertEquals(Arrays.asList("-", "Unnamed circuit 1"),
            StandInPages.eventually(() -> rows(traffic).subList(0, 2), rows -> true));
        StandInPages.await(terminal::commit);

        CircuitsPanel reread = open(new StandInPages().terminal, ConnectionMedium.TRAFFIC);
        assertEquals(Arrays.asList("-", "Unnamed circuit 1"),
            StandInPages.eventually(() -> rows(reread).subList(0, 2), rows -> rows.get(1).startsWith("Unnamed")));
    }

    @Test
    public void auxiliaryCircuitsAreDisconnectedFromTheNmsAndConnectedToAnAuxPlugIn() throws Exception {
        TerminalFrame terminal = StandInPages.withSlot4(3).terminal;
        CircuitsPanel aux = open(terminal, ConnectionMedium.AUXILIARY);
        StandInPages.eventually(() -> rows(aux), rows -> rows.contains("Aux port 1 carrying NMS data"));

        press(aux, "Aux port 1 carrying NMS data", null, "DisconnectButton");
        StandInPages.eventually(() -> rows(aux), rows -> rows.contains("Port 1"));
        press(aux, "Port 2", "AUX 4 Port 1", "ConnectButton");
        StandInPages.await(terminal::commit);

        CircuitsPanel reread = open(new StandInPages().terminal, ConnectionMedium.AUXILIARY);
        assertEquals(Arrays.asList("-", "Port 1"),
            StandInPages.eventually(() -> rows(reread), rows -> rows.contains("Port 1")).subList(2, 4));
        StandInPages.eventually(() -> String.valueOf(((JComboBox) find(reread, "TargetPorts")).getItemAt(0)),
            "AUX 4 Port 1 (in use)"::equals);
    }
}
