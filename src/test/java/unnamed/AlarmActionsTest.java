package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.StandInPages.eventually;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.ClassRule;
import org.junit.Test;

/** Configure > Alarm Actions in the main window: two destinations, their addresses typed, two triggers ticked, Send, read back, Remove one, Refresh, Remove All. */
public class AlarmActionsTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static final List<String> TWO = List.of("RAC 1/Fuse blown", "RAC 1/EEPROM failure");

    private TerminalFrame terminal;

    private SessionContext main;

    private void menu(String key) throws Exception {
        StandInPages.press(main, key);
    }

    private <T extends Component> T find(Class<T> type, String text) {
        return find(main.getContentPane(), type, text);
    }

    private static <T extends Component> T find(Container in, Class<T> type, String text) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            T found = c instanceof Container ? find((Container) c, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The alarms ticked in the trigger tree, as plug-in/alarm. */
    private List<String> ticked() {
        List<String> ticked = new ArrayList<>();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) find(JTree.class, null).getModel().getRoot();
        for (Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node instanceof AlarmNode && ((AlarmNode) node).isSelected()) {
                ticked.add(node.getPath()[1] + "/" + node);
            }
        }
        return ticked;
    }

    /** A new session's main window showing the page, as the terminal keeps it. */
    private void open() throws Exception {
        if (main != null) {
            SwingUtilities.invokeAndWait(main::dispose);
        }
        terminal = new StandInPages().terminal;
        main = StandInPages.mainWindow(terminal);
        menu("ConfAlarmActions");
        eventually(() -> find(AbstractButton.class, "Add"), Component::isEnabled);
    }

    private void send() throws Exception {
        menu("ConfCommitAll");
        eventually(() -> terminal.getChangedModels(), List::isEmpty);
        eventually(() -> MenuActions.getInstance().getAction("ConfStop").isEnabled(), stop -> !stop);
    }

    /** The destinations' addresses in the list. */
    private List<String> destinations() {
        List<String> shown = new ArrayList<>();
        ListModel<?> model = find(JList.class, null).getModel();
        for (int i = 0; i < model.getSize(); i++) {
            shown.add(((JLabel) model.getElementAt(i)).getText());
        }
        return shown;
    }

    /** Add, tick the two triggers, type the address. */
    private void add(String address) throws Exception {
        SwingUtilities.invokeAndWait(find(AbstractButton.class, "Add")::doClick);
        JTree tree = find(JTree.class, null);
        SwingUtilities.invokeAndWait(() -> {
            for (Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                if (String.valueOf(node).matches("Fuse blown|EEPROM failure")) {
                    tree.startEditingAtPath(new TreePath(node.getPath()));
                }
            }
        });
        assertEquals(TWO, eventually(this::ticked, TWO::equals));
        SwingUtilities.invokeAndWait(() -> find(JTextField.class, null).setText(address));
    }

    /** Refresh from the main window's menu, then the page again, read anew. */
    private void refresh() throws Exception {
        Object shown = find(JList.class, null).getModel();
        menu("ConfRefreshAll");
        menu("ConfAlarmActions");
        eventually(() -> find(JList.class, null).getModel(), m -> m != shown);
    }

    @Test
    public void twoTriggersAreSentReadBackAndRemoved() throws Exception {
        try {
            open();
            add("10.0.0.50");
            add("10.0.0.60");
            send();

            open();
            assertEquals("destinations read back", List.of("10.0.0.50", "10.0.0.60"), eventually(this::destinations, d -> true));
            assertEquals(TWO, eventually(this::ticked, t -> true));
            refresh();
            SwingUtilities.invokeAndWait(() -> find(JList.class, null).setSelectedIndex(1));
            assertEquals("10.0.0.60", eventually(() -> find(JTextField.class, null).getText(), "10.0.0.60"::equals));
            SwingUtilities.invokeAndWait(find(AbstractButton.class, "Remove")::doClick);
            send();

            refresh();
            assertEquals("destinations after Remove, Refresh", List.of("10.0.0.50"), eventually(this::destinations, d -> true));
            assertEquals(TWO, eventually(this::ticked, t -> true));
            SwingUtilities.invokeAndWait(find(AbstractButton.class, "Remove All")::doClick);
            send();

            refresh();
            assertEquals("destinations after Remove All, Refresh", List.of(), eventually(this::destinations, d -> true));
            open();
            assertEquals("destinations after Remove All", List.of(), eventually(this::destinations, d -> true));
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
        }
    }
}
