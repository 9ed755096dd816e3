/*
 * Builds a three-tab configuration panel wired to five models looked up by key. The Primary tab
 * shows the LOCAL_PRIMARY role's tributary and bus views, the Secondary tab the LOCAL_SECONDARY
 * pair, and the Protection tab the protection-switch model. bind fetches the models from the
 * registry and hands them to setSources before binding the context. onChange forwards each event
 * to all three subpanels, then retitles the first two tabs from names the protection panel
 * reports.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * Shows the primary and secondary tributary panels and the protection panel in a tabbed pane.
 */
public final class ProtectionTabbedPanel extends ConfigPanel {
  private static final ModelKey protectionSwitch = new ModelKey(ModelName.protectionDiagnosticsViewModel, ProtectionRole.PROTECTION);
  /**
   * Despite the field names, the Primary tab's pair are both LOCAL_PRIMARY, one from the tributary
   * view model and one from the bus view model; the two below are LOCAL_SECONDARY.
   */
  private static final ModelKey primaryLineState = new ModelKey(ModelName.tributaryDiagnosticsViewModel, ProtectionRole.LOCAL_PRIMARY);
  private static final ModelKey secondaryLineState = new ModelKey(ModelName.busTributaryDiagnosticsViewModel, ProtectionRole.LOCAL_PRIMARY);
  private static final ModelKey primaryRadioState = new ModelKey(ModelName.tributaryDiagnosticsViewModel, ProtectionRole.LOCAL_SECONDARY);
  private static final ModelKey secondaryRadioState = new ModelKey(ModelName.busTributaryDiagnosticsViewModel, ProtectionRole.LOCAL_SECONDARY);

  private JTabbedPane tabs = new JTabbedPane();

  private TributaryPanel2 primaryPanel = new TributaryPanel2();
  private TributaryPanel2 secondaryPanel = new TributaryPanel2();

  private TxRxOnlinePanel protectionPanel = new TxRxOnlinePanel();

  /**
   * Returned as is by getKeys, in the same order bind reads the models.
   */
  private static final ModelKey[] columns;
  
  static {
    columns = new ModelKey[5];
    columns[0] = primaryLineState;
    columns[1] = secondaryLineState;
    columns[2] = primaryRadioState;
    columns[3] = secondaryRadioState;
    columns[4] = protectionSwitch;
  }
  
    public ProtectionTabbedPanel() {
      buildLayout();
    }

    public ModelKey[] getKeys() {
    return columns;
  }

    /**
     * Each registered model is cast to the type setSources expects, so a key bound to another type
     * fails here with ClassCastException.
     */
    public void bind(BindingContext registry) {
    setSources(
        (ViewComponent2) registry.get(primaryLineState),
        (ViewComponent2) registry.get(secondaryLineState),
        (ViewComponent2) registry.get(primaryRadioState),
        (ViewComponent2) registry.get(secondaryRadioState),
        (LiveDataModel) registry.get(protectionSwitch));
    bindContext(registry);
  }

    public void setSources(
    ViewComponent2 primaryLine,
    ViewComponent2 secondaryLine,
    ViewComponent2 primaryRadio,
    ViewComponent2 secondaryRadio,
    LiveDataModel protectionSwitch) {
    
    // Only the two tributary views and the protection model are checked; the two bus views,
    // secondaryLine and secondaryRadio, may arrive null.
    Assertions2.requireNonNull(primaryLine, primaryRadio, protectionSwitch);
    // Each tributary panel takes a tributary view as its line source and a bus view as its bus
    // source.
    primaryPanel.setSources(primaryLine, secondaryLine);
    secondaryPanel.setSources(primaryRadio, secondaryRadio);
    protectionPanel.setModel(protectionSwitch);
  }

    /**
     * Ends any table edit in both tributary panels and refreshes the protection panel's enables
     * before the base disposal.
     */
    public void dispose() {
    primaryPanel.reset();
    secondaryPanel.reset();
    protectionPanel.refreshEnables();
    super.dispose();
  }

    public void onChange(EventSource2 source, EventAttributes attributes) {
    // The protection panel also gets this panel's enabled state; each tributary panel picks the
    // half to refresh from the event source.
    protectionPanel.onChange(source, attributes, isEnabled());
    primaryPanel.update(source, attributes);
    secondaryPanel.update(source, attributes);

    updateTabTitles();
  }

    private void updateTabTitles() {
    String primaryName = protectionPanel.getPrimaryName();
    String secondaryName = protectionPanel.getSecondaryName();
    // Indexes 0 and 1 are the Primary and Secondary tabs because of the add order in buildLayout;
    // reordering the tabs there would retitle the wrong ones.
    tabs.setTitleAt(0, primaryName);
    tabs.setTitleAt(1, secondaryName);
  }
    
  /**
   * Active lets the tributary panels show their editable widgets and enables the protection panel;
   * inactive hides and disables them.
   */
  public void setActive(boolean active) {
    super.setActive(active);
    primaryPanel.setEditable(active);
    secondaryPanel.setEditable(active);
    protectionPanel.setEnabled(active);
  }

  private void buildLayout() {
    primaryPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    secondaryPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

    tabs.add("Primary", primaryPanel);
    tabs.add("Secondary", secondaryPanel);
    tabs.add("Protection", protectionPanel);

    setLayout(new GridBagLayout());
    // A single cell with weights of 1.0 and BOTH fill lets the tab pane take all of the panel's
    // space.
    add(tabs,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0));
  }
}
