package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One alarm action destination: its triggers per plug-in, its entry in the
 * destination list and the editor of its address.
 */
public class DestinationGroupController implements PanelController {
    private Destination destination;

    private final ItemRegistry routes;

    private final JLabel label = new JLabel();

    private final JTextField addressField = new JTextField();

    private final JPanel editor = new AddressEditor();

    public DestinationGroupController(Destination destination, ItemRegistry routes) {
        Assertions2.requireNonNull(destination, routes);
        this.destination = destination;
        this.routes = routes;
        editor.add(new JLabel("Destination address: "), BorderLayout.WEST);
        editor.add(addressField, BorderLayout.CENTER);
        onRefresh();
    }

    public static JComponent createEmptyView() {
        return new JLabel("No alarm action destination selected.");
    }

    public Destination getDestination() {
        return destination;
    }

    public AlarmType[] getItems(ContextId id) {
        return routes.getFirst(id).getChildren(destination);
    }

    public void clear() {
        ItemRepository[] repositories = routes.values();
        for (int i = 0; i < repositories.length; i++) {
            repositories[i].clearChildren(destination);
        }
    }

    public void addItem(ContextId id, AlarmType spec) {
        routes.getFirst(id).addItem(destination, spec);
    }

    public void putItem(ContextId id, AlarmType spec) {
        routes.getFirst(id).setItem(destination, spec);
    }

    public void onLoad() {
        ItemRepository[] repositories = routes.values();
        for (int i = 0; i < repositories.length; i++) {
            repositories[i].removeItem(destination);
        }
    }

    public void onClose() {
        AddressValue address;
        try {
            address = AddressValue.parse(addressField.getText().trim());
        } catch (RuntimeException e) {
            onRefresh();
            return;
        }
        Destination moved = new Destination(address, destination.getTarget(), destination.getIndex());
        if (!moved.equals(destination)) {
            Destination old = destination;
            destination = moved;
            ItemRepository[] repositories = routes.values();
            for (int i = 0; i < repositories.length; i++) {
                repositories[i].relocate(old, moved);
            }
        }
        onRefresh();
    }

    public JComponent getPanel() {
        return label;
    }

    public JComponent getToolbar() {
        return editor;
    }

    /** The address editor: ending the page's editing (Send, leaving the page) takes the address typed. */
    private class AddressEditor extends JPanel implements EditingComponent {
        AddressEditor() {
            super(new BorderLayout());
        }

        public void stopEditing() {
            onClose();
        }
    }

    public void onRefresh() {
        label.setText(destination.getSource().toString());
        addressField.setText(destination.getSource().toString());
    }
}
