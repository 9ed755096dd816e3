/*
 * Shows three diagnostics views in tabs: auxiliary panels for the local primary and local
 * secondary roles, and an online panel for protection. bind looks up each model in the binding
 * context by its key, hands them to the panels through setSettings, then binds the context. Later
 * change events go to all three panels, and then the first two tab titles are renamed from names
 * the protection panel supplies. setActive calls the superclass before the child panels, while
 * dispose updates the child panels before calling the superclass.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public final class BandSettingsPanel extends ConfigPanel {
    private static final ModelKey protectionKey =
            new ModelKey(ModelName.protectionDiagnosticsViewModel, 
                       ProtectionRole.PROTECTION);
    private static final ModelKey primaryKey =
            new ModelKey(ModelName.tributaryDiagnosticsViewModel,
                       ProtectionRole.LOCAL_PRIMARY);
    private static final ModelKey secondaryKey =
            new ModelKey(ModelName.tributaryDiagnosticsViewModel,
                       ProtectionRole.LOCAL_SECONDARY);

    /**
     * This order is what getKeys reports; bind fetches each model by its named key, so this order
     * does not decide which model reaches which panel.
     */
    private final static ModelKey[] keys =
            new ModelKey[] { primaryKey, secondaryKey, protectionKey };
    private JTabbedPane tabs = new JTabbedPane();
    private AuxDiagnosticsPanel primaryPanel = new AuxDiagnosticsPanel();
    private AuxDiagnosticsPanel secondaryPanel = new AuxDiagnosticsPanel();
    private TxRxOnlinePanel protectionPanel = new TxRxOnlinePanel();


    public BandSettingsPanel() {
        initLayout();
    }

    public ModelKey[] getKeys() {
        return keys;
    }

    public void bind(BindingContext bc) {
        // The casts assume a ViewComponent2 under each tributary key and a LiveDataModel under the
        // protection key; any other type throws ClassCastException here.
        setSettings((ViewComponent2)bc.get(primaryKey),
                    (ViewComponent2)bc.get(secondaryKey),
                    (LiveDataModel)bc.get(protectionKey));
        bindContext(bc);
    }

    public void setSettings(ViewComponent2       primarySettings_,
                            ViewComponent2 secondarySettings_,
                            LiveDataModel                  protection_) {
        // All three models are checked together before any panel is given a model.
        Assertions2.requireNonNull(primarySettings_, secondarySettings_, protection_);
        primaryPanel.setModel(primarySettings_);
        secondaryPanel.setModel(secondarySettings_);
        protectionPanel.setModel(protection_);
    }


    public void dispose() {
        primaryPanel.clear();
        secondaryPanel.clear();
        // Unlike the other two panels, the protection panel is not cleared; it only refreshes its
        // enables before the superclass disposes.
        protectionPanel.refreshEnables();
        super.dispose();
    }


    public void onChange(EventSource2 source_, EventAttributes attributes_) {
        // Each panel receives this panel's current enabled state with the event; titles are
        // updated only after all three have handled it, so they use the protection panel's latest
        // names.
        protectionPanel.onChange(source_, attributes_, isEnabled());
        primaryPanel.onChange(source_, attributes_, isEnabled());
        secondaryPanel.onChange(source_, attributes_, isEnabled());
        updateTitles();
    }

    private void updateTitles() {
        // Indexes follow the add order in initLayout: tab 0 is the primary panel and tab 1 the
        // secondary; the Protection tab at index 2 keeps its fixed title.
        tabs.setTitleAt(0, protectionPanel.getPrimaryName());
        tabs.setTitleAt(1, protectionPanel.getSecondaryName());
    }

    public void setActive(boolean active_) {
        super.setActive(active_);
        primaryPanel.setActive(active_);
        secondaryPanel.setActive(active_);
        // The protection panel is enabled or disabled rather than activated.
        protectionPanel.setEnabled(active_);
    }

    private void initLayout() {
        primaryPanel.setBorder(BorderFactory.createEmptyBorder(12,12,
                                                                12,12));
        secondaryPanel.setBorder(BorderFactory.createEmptyBorder(12,12,
                                                                  12,12));
        tabs.add("Primary", primaryPanel);
        tabs.add("Secondary", secondaryPanel);
        tabs.add("Protection", protectionPanel);

        setLayout(new GridBagLayout());
        // Weights of 1.0 with BOTH fill let the tabs take all of this panel's space.
        add(tabs, new GridBagConstraints(0,0,1,1,1.0,1.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.BOTH,
                                          new Insets(0,0,0,0), 0,0));
    }
}
