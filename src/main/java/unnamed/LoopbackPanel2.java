/*
 * Builds a configuration panel for finding and activating circuit loopbacks, using a table, panels
 * and models supplied by a PanelProvider that bind obtains through ACTIVE_KEY. bind must run
 * before onChange, setActive or the activate button are used, because they read the provider. Once
 * the provider reports it is fully started, refreshContent adopts its table and selection models,
 * swaps in its three panels and sets cell renderers. A ComponentValidityGroup holds every child,
 * so enabling follows both this panel's state and the provider's start state. Summary and button
 * visibility follow whether the table has rows.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class LoopbackPanel2 extends ConfigPanel {
   /**
    * Provider set by bind; null until then.
    */
   private PanelProvider selection = null;
   /**
    * Group through which all registered components are enabled and shown together.
    */
   private final ComponentValidityGroup enabler = new ComponentValidityGroup();
   private final AutoSizeTable table = new AutoSizeTable();
   private final JScrollPane scrollPane = new JScrollPane();
   /**
    * Key under which bind expects the provider in the context.
    */
   private static final ModelKey ACTIVE_KEY;
   private static final ModelKey[] KEYS;
   private final JComponent topPanel = new JPanel();
   private final JComponent activeBox = new JPanel();
   private final JComponent bottomPanel = new JPanel();
   private JButton activateButton = new JButton("Activate Selected");
   private JPanel findPanel = new JPanel();
   /**
    * Placeholder panels until refreshPanels replaces them with the provider's own.
    */
   private JComponent findDetailPanel = new JPanel();
   private JComponent activeDetailPanel = new JPanel();
   private JComponent summaryPanel = new JPanel();

   public LoopbackPanel2() {
      this.buildLayout();
   }

   public ModelKey[] getKeys() {
      return KEYS;
   }

   /**
    * Stores the provider before handing the context to bindContext, so selection is already set
    * for any later callback that reads it.
    */
   public void bind(BindingContext context) {
      PanelProvider provider = (PanelProvider)context.get(ACTIVE_KEY);
      this.setBundle(provider);
      this.bindContext(context);
   }

   private void setBundle(PanelProvider provider) {
      Assertions2.requireNonNull(provider);
      this.selection = provider;
   }

   /**
    * Every change re-evaluates enabling; only changes from the bound provider rebuild the content.
    */
   public void onChange(EventSource2 source, EventAttributes event) {
      this.updateVisibility();
      if (source == this.selection) {
         this.refreshContent();
      }

   }

   private void refreshContent() {
      // Does nothing until the provider is fully started; models are reassigned only when they
      // differ from the table's current ones.
      if (this.selection.isFullyStarted()) {
         if (this.table.getModel() != this.selection.getTableModel()) {
            this.table.setModel(this.selection.getTableModel());
         }

         if (this.table.getSelectionModel() != this.selection.getSelectionModel()) {
            this.table.setSelectionModel(this.selection.getSelectionModel());
         }

         // Panel references are refreshed first so each container below receives the provider's
         // current panel.
         this.refreshPanels();
         // Each container is cleared, given its panel in the center, then repainted and
         // revalidated so the layout picks up the swap.
         this.topPanel.removeAll();
         this.topPanel.add(this.summaryPanel, "Center");
         this.topPanel.repaint();
         this.topPanel.revalidate();
         this.activeBox.removeAll();
         this.activeBox.add(this.activeDetailPanel, "Center");
         this.activeBox.repaint();
         this.activeBox.revalidate();
         this.bottomPanel.removeAll();
         this.bottomPanel.add(this.findDetailPanel, "Center");
         this.bottomPanel.repaint();
         this.bottomPanel.revalidate();
         this.table.fitColumnWidth(0, 300, 10, true);
         // One highlight renderer is shared by the first four columns; getColumn throws if the
         // model has fewer than four.
         HighlightRenderer renderer = new HighlightRenderer(ColorPalette.getColor("Highlight"), 3);
         this.table.getColumnModel().getColumn(0).setCellRenderer(renderer);
         this.table.getColumnModel().getColumn(1).setCellRenderer(renderer);
         this.table.getColumnModel().getColumn(2).setCellRenderer(renderer);
         this.table.getColumnModel().getColumn(3).setCellRenderer(renderer);
         this.updateButtons();
      }

   }

   /**
    * Shows the summary panel and activate button only while the table has rows, so zero rows hides
    * both.
    */
   private void updateButtons() {
      boolean hasRows = this.selection.getTableModel().getRowCount() > 0;
      this.enabler.setComponentVisible(this.summaryPanel, hasRows);
      this.enabler.setComponentVisible(this.activateButton, hasRows);
   }

   // Swaps in the provider's current panels and keeps them registered with the enabler.
   private void refreshPanels() {
      // Old panels are unregistered first so the enabler stops controlling components that are
      // about to be replaced.
      this.enabler.unregister(this.findDetailPanel);
      this.enabler.unregister(this.summaryPanel);
      this.enabler.unregister(this.activeDetailPanel);
      this.findDetailPanel = this.selection.getBottomPanel();
      this.summaryPanel = this.selection.getLeftPanel();
      this.activeDetailPanel = this.selection.getRightPanel();
      // Registering the new panels puts them under the enabler's control.
      this.enabler.register(this.findDetailPanel);
      this.enabler.register(this.summaryPanel);
      this.enabler.register(this.activeDetailPanel);
   }

   /**
    * Enables the group only when this panel is enabled and the provider is fully started.
    */
   private void updateVisibility() {
      this.enabler.setEnabled(this.isEnabled() && this.selection.isFullyStarted());
   }

   /**
    * Re-applies enabling after the base class changes the active state.
    */
   public void setActive(boolean active) {
      super.setActive(active);
      this.updateVisibility();
   }

   /**
    * Registers every component with the enabler and starts the group disabled. It then lays out an
    * active-loopback box above a titled find panel that holds the summary area, the scrolling
    * table, the detail area and the activate button.
    */
   private void buildLayout() {
      this.enabler.register(this.table);
      this.enabler.register(this.scrollPane);
      this.enabler.register(this.activeBox);
      this.enabler.register(this.findPanel);
      this.enabler.register(this.topPanel);
      this.enabler.register(this.bottomPanel);
      this.enabler.register(this.activateButton);
      this.enabler.register(this.summaryPanel);
      this.enabler.register(this.findDetailPanel);
      this.enabler.register(this.activeDetailPanel);
      this.enabler.setEnabled(false);
      this.activeBox.setLayout(new BorderLayout());
      this.topPanel.setLayout(new BorderLayout());
      this.bottomPanel.setLayout(new BorderLayout());
      this.table.setPreferredScrollableViewportSize(new Dimension(100, 100));
      // Keeps the selected table row scrolled into view.
      this.table.getSelectionModel().addListSelectionListener(new SelectionScroller(this, (ActivateListener)null));
      this.scrollPane.getViewport().setView(this.table);
      this.scrollPane.setVerticalScrollBarPolicy(22);
      this.findPanel.setLayout(new GridBagLayout());
      this.findPanel.add(this.topPanel, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
      // Only the table row has nonzero weights, so it takes all extra space while the other rows
      // keep their preferred height.
      this.findPanel.add(this.scrollPane, new GridBagConstraints(0, 1, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
      this.findPanel.add(this.bottomPanel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
      // The button sits in column 1 of the last row, beside the detail area.
      this.findPanel.add(this.activateButton, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
      this.findPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Find and Activate Circuit Loopback"), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
      this.setLayout(new GridBagLayout());
      this.add(this.activeBox, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(12, 12, 12, 12), 0, 0));
      this.add(this.findPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 12, 12, 12), 0, 0));
      this.activateButton.addActionListener(new ActivateListener(this));
      this.activeBox.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Active Circuit Loopback"), BorderFactory.createEmptyBorder(6, 6, 6, 6)));
   }

   /**
    * Static accessor used by ActivateListener to reach the bound provider.
    */
   public static PanelProvider getSelection(LoopbackPanel2 panel) {
      return panel.selection;
   }

   /**
    * Static accessor used by SelectionScroller to reach the table.
    */
   public static AutoSizeTable getTable(LoopbackPanel2 panel) {
      return panel.table;
   }

   static {
      ACTIVE_KEY = new ModelKey(ModelName.busLoopbackViewModel, ProtectionRole.MATCH_ANY);
      KEYS = new ModelKey[]{ACTIVE_KEY};
   }
}
