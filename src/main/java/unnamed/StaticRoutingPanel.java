/*
 * A configuration panel for editing a terminal's static routes. It asks for one model key, takes a
 * RouteEditor from the bound context, and shows that editor's table and selection models with
 * Insert, Remove, Cut, Copy and Paste buttons that call the editor. Any change event enables or
 * disables all registered controls according to the editor's hasListeners2 state. Changes that
 * come from the editor itself also refresh the table, repair the selection and show or hide the
 * buttons. bind must run before any change event, because those handlers read the stored editor.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StaticRoutingPanel extends ConfigPanel {
  /**
   * Null until bind; onChange and handleAction read it, so they depend on bind having run.
   */
  private RouteEditor routeModel = null;

  // tries to set column width to best fit and uses renderers
  private final ColumnRendererRegistry tableModelHelper = new ColumnRendererRegistry();
  /**
   * Every control registered in buildLayout is enabled, made visible and told to stop editing
   * through this group.
   */
  private final ComponentValidityGroup buttonEnabler = new ComponentValidityGroup();

  private final ScrollPane tableScrollPane = new ScrollPane();
  private final AutoSizeTable routeTable = new AutoSizeTable();
  private final JPanel buttonPanel = new JPanel();
  private final JButton insertButton = new JButton();
  private final JButton removeButton = new JButton();
  private final JButton cutButton = new JButton();
  private final JButton copyButton = new JButton();
  private final JButton pasteButton = new JButton();
  private final JPanel spacerPanel = new JPanel();
  /**
   * The only model this panel requests: the IP routing view model for the terminal role.
   */
  private static final ModelKey ROUTE_SELECTOR = new ModelKey(ModelName.ipRoutingViewModel, ProtectionRole.TERMINAL);
  private static final ModelKey[] ROUTE_SELECTORS = { ROUTE_SELECTOR  };
  private final ActionListener actionListener;
  private final JLabel routeLabel = new JLabel();

  public StaticRoutingPanel() {
    actionListener = new ActionRelay(this);
    buildLayout();
  }

  public ModelKey[] getKeys() {
    return ROUTE_SELECTORS;
  }

  /**
   * setRouteModel rejects null, so the bound context must hold an entry for ROUTE_SELECTOR; the
   * editor is stored before bindContext runs.
   */
  public void bind(BindingContext data) {
    setRouteModel((RouteEditor) data.get(ROUTE_SELECTOR ));
    bindContext(data);
  }

  // controls/edits should not be manipulated
  public void stopEditing() {
    super.stopEditing();
    buttonEnabler.stopEditing();
  }

  private void setRouteModel(RouteEditor routeModel) {
    Assertions2.requireNonNull(routeModel);
    this.routeModel = routeModel;
  }

  // ----------------- Synchronize with data --------------------

  public void onChange(EventSource2 dataSource, EventAttributes event) {
    updateSelectionState();
    if (dataSource == routeModel) updateTable();
  }

  // Update volatile parts of the table
  private void updateTable() {
    // While the editor reports no listeners, the table and button visibility are left as they
    // were.
    if (routeModel.hasListeners2()) {

      // The models are replaced only when the editor's table model is a different instance. The
      // selection model is replaced with it, so the table and the editor share one selection.
      if (routeTable.getModel() != routeModel.getTableModel()) {
        routeTable.setModel( routeModel.getTableModel());
        routeTable.setSelectionModel( routeModel.getSelectionModel());
      }

      tableModelHelper.configureColumns( routeModel, routeTable);
      routeTable.fitRowHeight(0, true);
      int rows = routeTable.getRowCount();
      int row = routeTable.getSelectedRow();
      // Selects the first row when the table has rows but the selection is missing or past the
      // end. With 3 rows, a selection of -1 or 3 becomes row 0. With 0 rows, nothing changes.
      if (rows > 0 && row + 1 > rows || rows > 0 && row < 0)
        routeTable.setRowSelectionInterval(0, 0);

      // Remove, cut and copy are shown only while some route is selected; paste depends on the
      // editor's canPaste.
      buttonEnabler.setComponentVisible( removeButton, !routeModel.getSelectionModel().isSelectionEmpty());
      buttonEnabler.setComponentVisible(cutButton,     !routeModel.getSelectionModel().isSelectionEmpty());
      buttonEnabler.setComponentVisible(copyButton,    !routeModel.getSelectionModel().isSelectionEmpty());
      buttonEnabler.setComponentVisible(pasteButton,    routeModel.canPaste());
    }
  }

  // Update volatile parts of dialog
  private void updateSelectionState() {
    // Every registered control is enabled exactly while the route editor reports listeners.
    boolean enabled = routeModel.hasListeners2();
    buttonEnabler.setEnabled( enabled);
  }

  /**
   * Showing or hiding the panel also shows or hides every registered control.
   */
  public void setActive(boolean state) {
    super.setActive(state);
    buttonEnabler.setVisible(state);
  }

  //
  // ----------------- UI -----------------------
  //

  private void buildLayout() {
    buttonEnabler.register(routeTable);
    buttonEnabler.register(tableScrollPane);
    buttonEnabler.register(insertButton);
    buttonEnabler.register(removeButton);
    buttonEnabler.register(cutButton);
    buttonEnabler.register(copyButton);
    buttonEnabler.register(pasteButton);
    // Controls start disabled until a change event finds an editor with listeners.
    buttonEnabler.setEnabled(false);

    routeLabel.setText("Static routes for this terminal:");
    routeLabel.setDisplayedMnemonic('s');
    routeLabel.setLabelFor(routeTable);

    // The small preferred size is only a starting point; the scroll pane's grid weights of 1.0 let
    // it take the panel's spare space.
    tableScrollPane.setPreferredSize(new Dimension(60,60));
    tableScrollPane.getViewport().add(routeTable);
    routeTable.setName("StaticRoutingTable");
    insertButton.setText("Insert");
    insertButton.setMnemonic('n');
    insertButton.setToolTipText("Insert a new (blank) route");
    insertButton.addActionListener(actionListener);
    // Non-focusable buttons leave keyboard focus where it was, such as in the table, when clicked;
    // the other four buttons are set up the same way.
    insertButton.setFocusable(false);
    insertButton.setName("InsertButton");
    removeButton.setText("Remove");
    removeButton.setMnemonic('r');
    removeButton.setToolTipText("Remove the selected route");
    removeButton.addActionListener(actionListener);
    removeButton.setFocusable(false);
    removeButton.setName("RemoveButton");
    cutButton.setText("Cut");
    cutButton.setMnemonic('u');
    cutButton.setToolTipText("Cut the selected route");
    cutButton.addActionListener(actionListener);
    cutButton.setFocusable(false);
    cutButton.setName("CutButton");
    copyButton.setText("Copy");
    copyButton.setMnemonic('y');
    copyButton.setToolTipText("Copy the selected route");
    copyButton.addActionListener(actionListener);
    copyButton.setFocusable(false);
    copyButton.setName("CopyButton");
    pasteButton.setText("Paste");
    pasteButton.setMnemonic('p');
    pasteButton.setToolTipText("Paste the previously cut/copied route");
    pasteButton.addActionListener(actionListener);
    pasteButton.setFocusable(false);
    pasteButton.setName("PasteButton");
    buttonPanel.setLayout(new GridBagLayout());
    buttonPanel.add(insertButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
          ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    // A 12-pixel gap after Remove separates Insert and Remove from the clipboard buttons, which
    // are spaced by 6 pixels.
    buttonPanel.add(removeButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
    buttonPanel.add(cutButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(copyButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    buttonPanel.add(pasteButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    // The spacer takes all extra width through weightx 1.0, which keeps the buttons packed to the
    // left.
    buttonPanel.add(spacerPanel, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
    setLayout(new GridBagLayout());
    add(routeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    // The label sits in row 0. The table in row 1 grows in both directions. The button row below
    // it stretches only horizontally.
    add(tableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
    add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Acts on whichever of the five buttons sent the event and does nothing while the panel is
   * disabled; editing is stopped before the route editor is changed.
   */
  void handleAction(ActionEvent event) {

    if (isEnabled()){
      assert routeModel.hasListeners2();
      stopEditing();
      if (event.getSource() == insertButton)
        routeModel.insertRoute();
      else if (event.getSource() == removeButton)
        routeModel.removeRoute();
      else if (event.getSource() == cutButton)
        routeModel.cutRoute();
      else if (event.getSource() == copyButton)
        routeModel.copyRoute();
      else if (event.getSource() == pasteButton)
        routeModel.pasteRoute();
    }
  }
}
