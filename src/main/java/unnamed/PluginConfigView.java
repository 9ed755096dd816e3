/*
 * Shows a labelled plug-in drop-down above a content area and takes its choices from the
 * CircuitView bound under selectedKey. Change events make the label and combo visible only once
 * that view is fully started, and events from the view itself refill the combo with its
 * selectables. F9 anywhere in the focused window runs FocusComboAction. Loading sends registered
 * listeners an ActionEvent that carries pluginId and the current selection, and showComponent and
 * showIdentifier let callers set the content area and the selection.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public final class PluginConfigView extends ConfigPanel implements Listener {

    private final ActionEventType listeners = new ActionEventType();
    private final DropDownSelector moduleCombo = new DropDownSelector();
    private final SelectionModel moduleModel;
    private final JPanel contentPanel = new JPanel();
    private final JLabel moduleLabel = new JLabel();
    private final ComponentValidityGroup enabler = new ComponentValidityGroup();
    /**
     * The one key this view asks for; bind reads the CircuitView stored under it.
     */
    private static final ModelKey selectedKey = new ModelKey(ModelName.logicalComponentsModel, ProtectionRole.TERMINAL);
    private static final ModelKey[] keys = {selectedKey};
    /**
     * Null until bind, and the change handlers dereference it, so bind must come before any event.
     */
    private CircuitView module = null;
    /**
     * Guards loadModules: while it is false, each call fires a load event.
     */
    private boolean loaded = false;
    private final String pluginId;
    private final JPanel spacer = new JPanel();


    public PluginConfigView(String pluginId, boolean multiSelect) {
        Assertions2.requireNonNull(pluginId);
        this.pluginId = pluginId;
        // multiSelect picks the SelectionModel's mode, and the UI is built once, after it.
        if (multiSelect) {
            moduleModel = new SelectionModel(true);
        } else {
            moduleModel = new SelectionModel(false);
        }
        initUi();
    }

    public ModelKey[] getKeys() {
        return keys;
    }

    public void bind(BindingContext context) {
        // setModule throws on a null entry before bindContext runs, so the context must hold a
        // CircuitView under selectedKey.
        setModule((CircuitView) context.get(selectedKey));
        bindContext(context);
    }

    private void setModule(CircuitView circuitView) {
        if (circuitView == null)
            throw new NullPointerException();
        this.module = circuitView;
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
        // Visibility is updated for every source, but the items only when the source is the bound
        // module.
        updateEnabled();
        if (source == module)
            updateSelection();
    }

    public void setActive(boolean enabled) {
        super.setActive(enabled);
        // The label and combo follow the panel's active state through the enabler group.
        enabler.setEnabled(enabled);
    }

    private void updateEnabled() {
        enabler.setVisible(module.isFullyStarted());
    }

    private void updateSelection() {
        if (module.isFullyStarted()) {
            moduleModel.setItems(module.getSelectables());
        }
    }

    private void initUi() {
        enabler.register(moduleLabel);
        enabler.register(moduleCombo);
        // Hidden until the module reports that it is fully started.
        enabler.setVisible(false);


        setName("PluginConfigView");
        contentPanel.setLayout(new BorderLayout());

        moduleLabel.setText("Plug-in:");
        moduleLabel.setName(getName() + "ModuleLabel");
        moduleLabel.setToolTipText("Selected plug-in - F9 to change");
        moduleLabel.setLabelFor(moduleCombo);
        moduleCombo.setModel(moduleModel);
        moduleCombo.setRequestFocusEnabled(true);
        moduleCombo.setToolTipText("Selected plug-in - F9 to change");
        moduleCombo.setName("ModuleCombo");
        moduleModel.addSelectionListener(new ModuleSelectionListener(this));
        String actionKey = "focusComboActionKey";
        // WHEN_IN_FOCUSED_WINDOW lets F9 act even when focus is outside this panel.
        int condition = WHEN_IN_FOCUSED_WINDOW;
        InputMap inputMap = getInputMap(condition);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0), actionKey);
        getActionMap().put(actionKey, new FocusComboAction(this));

        spacer.setPreferredSize(new Dimension(0, 0));

        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(moduleLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 18, 12), 0, 0));
        add(moduleCombo, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 18, 0), 0, 0));
        // An internal padding of 680 on the spacer widens column 1, and the combo above it with
        // it.
        add(spacer, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 680, 0));
        // The content area spans three columns and takes all spare space through its weights of 1.
        add(contentPanel, new GridBagConstraints(0, 3, 3, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    public void showComponent(Component component) {
        // Replaces whatever was shown, then revalidates and repaints, because the component tree
        // changed after it was displayed.
        contentPanel.removeAll();
        contentPanel.add(component, BorderLayout.CENTER);
        contentPanel.revalidate();
        contentPanel.repaint();
    }

    public void showIdentifier(Identifier identifier) {
        // The identifier's value must be a Selectable, or the cast fails.
        Selectable item = (Selectable) identifier.getValue();
        moduleModel.select(item);
    }

    public void addActionListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    private void loadModules() {
        if (!loaded) {
            notifyListeners(moduleModel.getCurrentItem());
        }
    }

    private void notifyListeners(Selectable item) {
        // Wraps pluginId and the given item in an Identifier inside an ACTION_PERFORMED event,
        // with this view as the source.
        listeners.fireEvent(new ActionEventData(this, ActionEvent.ACTION_PERFORMED, new Identifier(pluginId, item)));
    }

    /**
     * These static helpers give callers outside the instance access to loadModules and to the
     * combo.
     */
    public static void triggerLoad(PluginConfigView view) {
        view.loadModules();
    }

    public static DropDownSelector getModuleCombo(PluginConfigView view) {
        return view.moduleCombo;
    }
}
