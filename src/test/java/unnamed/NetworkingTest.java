package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.StandInPages.find;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class NetworkingTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static <P extends ConfigPanel> P open(TerminalFrame terminal, String key, P panel) throws Exception {
        return StandInPages.openPage(terminal, key, MenuSection.IP_ADDRESSING, panel);
    }

    @Test
    public void addressRoutesAndTrapDestinationAreSentAndReadBack() throws Exception {
        TerminalFrame terminal = new StandInPages().terminal;
        SessionContext main = StandInPages.mainWindow(terminal);
        StandInPages.press(main, "ConfEditNetworking");
        IpAddressingPanel ip = StandInPages.eventually(() -> find(main.getContentPane(), IpAddressingPanel.class, null),
            p -> p != null && "10.0.0.1".equals(((JTextField) find(p, "IpAddressText")).getText()));
        StaticRoutingPanel routing = open(terminal, "ConfEditStaticRouting", new StaticRoutingPanel());
        DestinationPanel traps = open(terminal, "ConfTrapDestinations", new DestinationPanel());
        JTextField address = find(ip, "IpAddressText");
        JTable routeTable = find(routing, "StaticRoutingTable");
        JTable destinationTable = find(traps, "DestinationTable");
        assertEquals("10.0.0.1", address.getText());
        assertEquals(1, routeTable.getRowCount());
        assertEquals("10.0.0.254", routeTable.getValueAt(0, 3).toString());
        assertEquals("10.0.0.9", destinationTable.getValueAt(0, 1).toString());

        SwingUtilities.invokeAndWait(() -> {
            address.setText("10.0.0.300");
            address.postActionEvent();
            assertEquals("10.0.0.1", address.getText());
            address.setText("10.0.0.7");
            address.postActionEvent();
            for (int i = 1; i <= 2; i++) {
                ((AbstractButton) find(routing, "InsertButton")).doClick();
                routeTable.setValueAt("192.168." + i + ".0", i, 0);
                routeTable.setValueAt("255.255.255.0", i, 1);
                routeTable.setValueAt("10.0.0." + (100 + i), i, 3);
            }
            routeTable.setRowSelectionInterval(0, 0);
            ((AbstractButton) find(routing, "RemoveButton")).doClick();
            ((AbstractButton) find(traps, "DestinationAddButton")).doClick();
            destinationTable.editCellAt(1, 1);
            JTextField cell = (JTextField) destinationTable.getEditorComponent();
            cell.setText("10.0.0.999");
            cell.postActionEvent();
            assertTrue(destinationTable.isEditing());
            cell.setText("10.0.0.50");
            cell.postActionEvent();
            destinationTable.setValueAt(Boolean.TRUE, 1, 0);
            destinationTable.setValueAt(20, 1, 3);
            ((JTextField) find(ip, "SubnetMaskText")).setText("255.255.0.0");
        });
        StandInPages.press(main, "ConfCommitAll");
        StandInPages.eventually(terminal::getChangedModels, List::isEmpty);
        SwingUtilities.invokeAndWait(main::dispose);

        TerminalFrame again = new StandInPages().terminal;
        IpAddressingPanel reread = open(again, "ConfEditNetworking", new IpAddressingPanel());
        assertEquals("10.0.0.7", ((JTextField) find(reread, "IpAddressText")).getText());
        assertEquals("255.255.0.0", ((JTextField) find(reread, "SubnetMaskText")).getText());
        JTable routes = find(open(again, "ConfEditStaticRouting", new StaticRoutingPanel()), "StaticRoutingTable");
        assertEquals(2, routes.getRowCount());
        assertEquals("192.168.1.0", routes.getValueAt(0, 0).toString());
        assertEquals("10.0.0.102", routes.getValueAt(1, 3).toString());
        JTable destinations = find(open(again, "ConfTrapDestinations", new DestinationPanel()), "DestinationTable");
        assertEquals(2, destinations.getRowCount());
        assertEquals("10.0.0.50", destinations.getValueAt(1, 1).toString());
        assertEquals(Boolean.TRUE, destinations.getValueAt(1, 0));
        assertEquals(20, destinations.getValueAt(1, 3));
    }
}
