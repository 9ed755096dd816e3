package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * The main window's status bar: the terminal the session is connected to
 * and whether it holds changes not yet sent to it.
 */
public class EnvironmentBarPanel extends ConfigPanel {
    private static final ModelKey terminalKey = new ModelKey(ModelName.terminal, ProtectionRole.TERMINAL);
    private static final ModelKey[] keys = {terminalKey};

    private final JLabel addressLabel = new JLabel(" ");
    private final JLabel changesLabel = new JLabel(" ");
    private ModelProvider terminal = null;
    private final StatusListener2 statusListener = e -> SwingUtilities.invokeLater(this::update);

    public EnvironmentBarPanel() {
        setName("EnvironmentBar");
        addressLabel.setName("EnvironmentBarAddress");
        changesLabel.setName("EnvironmentBarChanges");
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
            BorderFactory.createEmptyBorder(2, 6, 2, 6)));
        setLayout(new GridBagLayout());
        add(addressLabel, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 12), 0, 0));
        add(changesLabel, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    public ModelKey[] getKeys() {
        return keys;
    }

    public void bind(BindingContext context) {
        terminal = (ModelProvider) context.get(terminalKey);
        terminal.visit(statusListener);
        bindContext(context);
        update();
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
        if (source == terminal) {
            update();
        }
    }

    public void dispose() {
        super.dispose();
        terminal = null;
        update();
    }

    private void update() {
        if (terminal == null) {
            addressLabel.setText("Not connected");
            changesLabel.setText(" ");
        } else {
            addressLabel.setText("Connected to " + terminal.getIdentityName()
                + (terminal.isEnabled() ? "" : " (not responding)"));
            changesLabel.setText(terminal.alarmsPresent() ? "New changes not sent" : " ");
        }
    }
}
