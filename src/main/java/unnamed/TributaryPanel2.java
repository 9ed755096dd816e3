/*
 * Shows a two-tab panel, one tab for a line-interface table and one for a bus-port table, each
 * beside three on/off switches for line-facing loopback, radio-facing loopback and transmit AIS.
 * setSources supplies the two ViewComponent2 sources, and update, called for each event, refreshes
 * only the half whose source raised it. Flipping a switch goes the other way: onSourceEvent turns
 * the box into ON or OFF and writes it to the matching source. Every widget is registered with one
 * ComponentValidityGroup, enabled only while the line source is available.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class TributaryPanel2 extends JPanel implements ActionSource {
  /**
   * Both stay null until setSources; update and onSourceEvent dereference them, so setSources must
   * be called before any event arrives.
   */
  private ViewComponent2 lineSource = null;
  private ViewComponent2 busSource = null;

  /**
   * Holds every widget so that enabling, visibility and editing calls apply to all of them at
   * once.
   */
  private final ComponentValidityGroup viewHelper = new ComponentValidityGroup();

  private final AutoSizeTable lineTable = new AutoSizeTable(true);
  private final JScrollPane lineScrollPane = new JScrollPane();

  private final AutoSizeTable busTable = new AutoSizeTable(true);
  private final JScrollPane busScrollPane = new JScrollPane();

  /**
   * Reconfigures a table's columns for its source each time that table gets a new model.
   */
  private final ColumnRendererRegistry columnHelper = new ColumnRendererRegistry();

  private final JLabel lineLabel = new JLabel();
  private final JLabel lineControlsLabel = new JLabel();

  private final JLabel busLabel = new JLabel();
  private final JLabel busControlsLabel = new JLabel();

  private final JPanel lineControlsPanel = new JPanel();
  private final OnOffPanel2 lineLoopbackBox = new OnOffPanel2();
  private final OnOffPanel2 lineRadioBox = new OnOffPanel2();
  private final OnOffPanel2 lineAisBox = new OnOffPanel2();

  private final JPanel busControlsPanel = new JPanel();
  private final OnOffPanel2 busLoopbackBox = new OnOffPanel2();
  private final OnOffPanel2 busRadioBox = new OnOffPanel2();
  private final OnOffPanel2 busAisBox = new OnOffPanel2();

  public TributaryPanel2() {
    buildUi();
  }

  public void setSources(ViewComponent2 line, ViewComponent2 bus) {
    lineSource = line;
    busSource = bus;
  }

  /**
   * Stops any table edit in progress, through the widget group.
   */
  public void reset() {
    viewHelper.stopEditing();
  }

  public void update(EventSource2 source, EventAttributes attribs) {
    // Runs on every event, whichever source raised it, so the bus half is disabled too while the
    // line source is unavailable.
    updateEnabledFromLine();
    // Sources are matched by identity; an event from any other source only refreshes the enable
    // state.
    if (source == lineSource) {
      updateLineControls();
    }
    else if (source == busSource) {
      updateBusControls();
    }
  }

  private void updateLineControls() {
    // An unavailable source leaves the table and switches showing their last values.
    if (lineSource.isAvailable()) {
      // The model is swapped, its columns configured and its sizes refitted only when the source
      // returns a different table model; repeated events with the same model skip this.
      if (lineTable.getModel() != lineSource.getTableModel()) {
        lineTable.setModel(lineSource.getTableModel());
        
        columnHelper.configureColumns(lineSource, lineTable);

        lineTable.fitRowHeight(0, true);
        lineTable.fitColumnWidth(0, 0, 0, true);
      }

      // The table adopts the source's own selection model, so the row selection is held in the
      // source's object rather than in one of the table's.
      if (lineTable.getSelectionModel() != lineSource.getSelectionModel()) {
        lineTable.setSelectionModel(lineSource.getSelectionModel());
      }

      // A switch shows on only for ON; any other state shows off.
      lineLoopbackBox.setOn(lineSource.getLineLoopback() == DiagnosticControlState.ON);
      lineRadioBox.setOn(lineSource.getRadioLoopback() == DiagnosticControlState.ON);
      lineAisBox.setOn(lineSource.getTransmitAis() == DiagnosticControlState.ON);
    }
  }

  /**
   * Mirrors updateLineControls for the bus source and table.
   */
  private void updateBusControls() {
    if (busSource.isAvailable()) {
      if (busTable.getModel() != busSource.getTableModel()) {
        busTable.setModel(busSource.getTableModel());
        columnHelper.configureColumns(busSource, busTable);

        busTable.fitRowHeight(0, true);
        busTable.fitColumnWidth(0, 0, 0, true);
      }

      if (busTable.getSelectionModel() != busSource.getSelectionModel()) {
        busTable.setSelectionModel(busSource.getSelectionModel());
      }

      busLoopbackBox.setOn(busSource.getLineLoopback() == DiagnosticControlState.ON);
      busRadioBox.setOn(busSource.getRadioLoopback() == DiagnosticControlState.ON);
      busAisBox.setOn(busSource.getTransmitAis() == DiagnosticControlState.ON);
    }
  }
  
  private void updateEnabledFromLine() {
      // Only the line source decides whether the group is enabled.
      viewHelper.setEnabled(lineSource.isAvailable());
  }
  
  /**
   * Editing is expressed as group visibility, apart from the enabled state that
   * updateEnabledFromLine sets.
   */
  public void setEditable(boolean editable) {
    viewHelper.setVisible(editable);
  }

  private void buildUi() {
    JTabbedPane tabs = new JTabbedPane();
    // The tab pane joins the group with every table, scroll pane, switch and label, so group calls
    // cover it too.
    viewHelper.register(tabs);

    viewHelper.register(lineTable);
    viewHelper.register(lineScrollPane);
    viewHelper.register(busTable);
    viewHelper.register(busScrollPane);
    viewHelper.register(lineLoopbackBox);
    viewHelper.register(lineRadioBox);
    viewHelper.register(lineAisBox);
    viewHelper.register(busLoopbackBox);
    viewHelper.register(busRadioBox);
    viewHelper.register(busAisBox);
    viewHelper.register(lineLabel);
    viewHelper.register(lineControlsLabel);
    viewHelper.register(busLabel);
    viewHelper.register(busControlsLabel);

    // Everything starts disabled until an event finds the line source available.
    viewHelper.setEnabled(false);
    
    // A 100 by 100 pixel preferred viewport sets the table's starting size; the scroll pane's
    // weights of 1.0 in linePanel let it grow beyond that.
    lineTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    // With column dragging off, the view's column order stays equal to the model's.
    lineTable.getTableHeader().setReorderingAllowed(false);
    lineTable.setName("TributaryTable");

    lineScrollPane.getViewport().add(lineTable);

    lineLabel.setText("Select a tributary line to view controls:");
    lineLabel.setDisplayedMnemonic('S');
    lineLabel.setLabelFor(lineTable);
    lineLabel.setName("TributaryLineConfigLabel");

    lineLoopbackBox.setText("Line Facing Loopback:");
    // Each switch reports to this panel; onSourceEvent tells the six boxes apart by identity.
    lineLoopbackBox.addOnOffListener(this);
    lineRadioBox.setText("Radio Facing Loopback:");
    lineRadioBox.addOnOffListener(this);
    lineAisBox.setText("Transmit AIS:");
    lineAisBox.addOnOffListener(this);

    lineControlsLabel.setText("Controls for the selected line:");

    lineControlsPanel.setLayout(new GridBagLayout());
    lineControlsPanel.add(lineLoopbackBox,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 6, 0), 0, 0));
    lineControlsPanel.add(lineRadioBox,
        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 6, 0), 0, 0));
    lineControlsPanel.add(lineAisBox,
        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 6, 0), 0, 0));

    // The spacer takes all extra space in both directions, keeping the switches packed at the top
    // left.
    lineControlsPanel.add(new SpacerPanel(), new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));

    busTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    busTable.getTableHeader().setReorderingAllowed(false);
    busTable.setName("BusTributaryTable");

    busScrollPane.getViewport().add(busTable);

    busLabel.setText("Select a bus port to view controls:");
    // Both labels use the S mnemonic; each sits in its own tab and moves focus to its own table.
    busLabel.setDisplayedMnemonic('S');
    busLabel.setLabelFor(busTable);
    busLabel.setName("BusTributaryLineConfigLabel");

    busLoopbackBox.setText("Line Facing Loopback:");
    busLoopbackBox.addOnOffListener(this);
    busRadioBox.setText("Radio Facing Loopback:");
    busRadioBox.addOnOffListener(this);
    busAisBox.setText("Transmit AIS:");
    busAisBox.addOnOffListener(this);
    // The bus AIS switch is built, wired and laid out like the others, but the group hides it.
    viewHelper.setComponentVisible(busAisBox, false);

    busControlsLabel.setText("Controls for the selected port:");

    busControlsPanel.setLayout(new GridBagLayout());
    busControlsPanel.add(busLoopbackBox,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 6, 0), 0, 0));
    busControlsPanel.add(busRadioBox,
        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 6, 0), 0, 0));
    busControlsPanel.add(busAisBox,
        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 6, 0), 0, 0));
    busControlsPanel.add(new SpacerPanel(), new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));

    JPanel linePanel = new JPanel();
    linePanel.setLayout(new GridBagLayout());
    linePanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    // Left column: instruction label over the table, which takes all extra space; right column,
    // indented by 18 pixels: controls label over the switches.
    linePanel.add(lineLabel,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    linePanel.add(lineScrollPane,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(6, 0, 0, 0), 0, 0));
    linePanel.add(lineControlsLabel,
        new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, 18, 0, 0), 0, 0));
    linePanel.add(lineControlsPanel,
        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(6, 18, 0, 0), 0, 0));

    JPanel busPanel = new JPanel();
    busPanel.setLayout(new GridBagLayout());
    busPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    busPanel.add(busLabel,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    busPanel.add(busScrollPane,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(6, 0, 0, 0), 0, 0));
    busPanel.add(busControlsLabel,
        new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0, 18, 0, 0), 0, 0));
    busPanel.add(busControlsPanel,
        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(6, 18, 0, 0), 0, 0));

    // i follows the tab count, so each mnemonic lands on the tab just added: L on index 0, B on
    // index 1.
    int i = 0;
    tabs.add(linePanel, "Line Interface");
    tabs.setMnemonicAt(i++, 'L');
    tabs.add(busPanel, "Bus Ports");
    tabs.setMnemonicAt(i++, 'B');
    tabs.setName("TributaryTabbedPane");

    this.setLayout(new GridBagLayout());
    this.add(tabs,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Writes the switch's new state to its matching source; events from any other object are
   * ignored.
   */
  public void onSourceEvent(SourceEvent evt) {
    Object source = evt.getSource();
    if (source == lineLoopbackBox) {
      lineSource.setLineLoopback(toState(lineLoopbackBox));
    }
    else if (source == lineRadioBox) {
      lineSource.setRadioLoopback(toState(lineRadioBox));
    }
    else if (source == lineAisBox) {
      lineSource.setTransmitAis(toState(lineAisBox));
    }
    else if (source == busLoopbackBox) {
      busSource.setLineLoopback(toState(busLoopbackBox));
    }
    else if (source == busRadioBox) {
      busSource.setRadioLoopback(toState(busRadioBox));
    }
    else if (source == busAisBox) {
      busSource.setTransmitAis(toState(busAisBox));
    }
  }

  /**
   * Maps on to ON and off to OFF; it never yields any other state.
   */
  private DiagnosticControlState toState(OnOffPanel2 box) {
    DiagnosticControlState ret;

    if (box.isOn()) {
      ret = DiagnosticControlState.ON;
    }
    else {
      ret = DiagnosticControlState.OFF;
    }

    return ret;
  }
}
