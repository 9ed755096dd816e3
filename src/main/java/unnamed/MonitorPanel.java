/*
 * Shows the performance monitors of a bound device in a two-column name/value table and keeps the
 * values live by listening to each monitor's node. bind stores the device from the binding context
 * and must run before start, since start, the button logic and the reload all read that device.
 * start refreshes the buttons and rebuilds the table: every sensor gets a row, its node is
 * registered with the shared row listener, and each change event reformats that row's value. stop
 * unregisters those listeners, while the Start All, Stop All and Clear All actions act on the
 * device and then recompute which buttons are visible.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panel that lists the performance monitors of a device with their live values
 * and lets the user start, stop and clear them.
 */
public class MonitorPanel extends ConfigPanel {
  // The Device
  private ManagedDevice device = null;

  // collection of Monitors
  private final List rowNodes = new ArrayList();

  // enables and disables the panel's components together
  private final ComponentValidityGroup validityGroup = new ComponentValidityGroup();

  /**
   * Only one of Start All and Stop All is shown at a time; updateButtons picks which one from the
   * device's ready state.
   */
  private final JButton startAllButton = new JButton();
  private final JButton stopAllButton = new JButton();
  private final JButton clearAllButton = new JButton();

  // The input table and its model
  private final AutoSizeTable monitorTable = new AutoSizeTable();
  /**
   * Holds the rows shown in monitorTable; updateRow reaches it through monitorTable.getModel(),
   * which is this same instance once initComponents has set it.
   */
  private final MonitorTableModel tableModel = new MonitorTableModel();
  
  private final JScrollPane tableScroll = new JScrollPane();
  private final JPanel buttonPanel = new JPanel();
  private final JLabel titleLabel = new JLabel();

  /**
   * Sits in the corner cell with horizontal weight 1.0, so spare width goes here and the table and
   * buttons stay pinned to the left.
   */
  private final JPanel emptyPanel = new JPanel();
  
  /**
   * Key under which the binding context supplies the device; getKeys returns only this key and
   * bind looks the device up with it.
   */
  private static final ModelKey descriptor =
          new ModelKey(ModelName.sensorsModel, ProtectionRole.MATCH_ANY);


  /**
   * One instance is shared by every monitor node, so the same object can be removed and re-added
   * per node; the event source must be a TerminalNode or the cast fails.
   */
  private final ChangeListener2 rowListener = new ChangeListener2() {
      public void onChange(EventAttributes attr) {
         handleRowUpdate(MonitorPanel.this, (TerminalNode) attr.getSource());
      }
  };


  /** Creates new MonitorPanel */
  public MonitorPanel() {
     initComponents();
  }

  public ModelKey[] getKeys() { return new ModelKey[] { descriptor }; }

  /**
   * The device is stored before the context is bound.
   */
  public void bind(BindingContext defaultContext) {
     // save Monitor object
     setMonitor((ManagedDevice) defaultContext.get(descriptor));

     bindContext(defaultContext);
  }

  private void setMonitor(ManagedDevice theMonitor) {

    // A missing device fails here at bind time rather than later inside start.
    Assertions2.requireNonNull(theMonitor);
    this.device = theMonitor;
  }
  
  /**
   * Buttons are refreshed here before the reload and again inside it, once the new row count is
   * known.
   */
  public void start() {
     super.start();
     updateButtons();
     reloadMonitors();
  }

  public void stop() {
     super.stop();
     // Remove the row listener from each monitor
     Iterator i = rowNodes.iterator();
     while (i.hasNext()) {
        TerminalNode tempNodes = (TerminalNode) i.next();
        tempNodes.removeListener(rowListener);
     }
  }

  /**
   * Any change from an observed source enables the whole validity group, undoing the disabled
   * state set in initComponents.
   */
  public void onChange(EventSource2 src, EventAttributes attr) {
    enableControls();
  }
    
  /**
   * Only delegates; the panel adds no behaviour of its own on activation.
   */
  public void setActive(boolean active) {
     super.setActive(active);
  }
  
  private void enableControls() {
     
     validityGroup.setEnabled(true);
  }
  
  private void stopAll() { setAllRunning(false); }

  private void startAll() { setAllRunning(true); }
  
  private void clearAll() {
     //reset all sensors on device
     device.deactivate();
  }
  
  /**
   * Synchronized with updateRow, so a change event cannot write into the table while its rows are
   * being rebuilt.
   */
  private synchronized void reloadMonitors() {
     
     int i;
    
     // Both lists are cleared together so that the table rows and the listened nodes are rebuilt
     // in step, one node per sensor row.
     tableModel.clear();
    
     rowNodes.clear();

     //get the sensors from the device
     Sensor[] units = device.getUnits();

     // add a nodes to the set 
     for (i = 0; i < units.length; i++) {
        rowNodes.add(device.getSetting(units[i].getName()));
        tableModel.addRow(units[i].getName(),units[i].getValue());
     }

     // The placeholder row is not added to rowNodes, so with no sensors updateButtons still sees
     // an empty list and hides all three buttons.
     if (tableModel.getRowCount() == 0) {
       tableModel.addRow("key","No sensors available");
     }
    
     updateButtons();
    
     monitorTable.fitColumnWidth(0, 200, 20, true);
     monitorTable.fitRowHeight(2, false);
    
     // add listeners to the table model so that we can update the results
     Iterator it = rowNodes.iterator();
     // Removing the listener before adding it keeps a repeated start from registering it again on
     // top of an earlier registration; updateRow then fills in the current value without waiting
     // for a change event.
     while (it.hasNext()) {
        TerminalNode rowNodes = (TerminalNode) it.next();
        // remove prior listener if there is one
        rowNodes.removeListener(rowListener);
        // add the listener
        rowNodes.addListener(rowListener);
        // get the value
        updateRow(rowNodes);
     }

  }
  
  /**
   * A node may publish several names, one per table row it drives. For example, a node whose
   * getNames returns two names updates both of those rows, while a node returning null or an empty
   * array updates only the row under its getName2.
   */
  private synchronized void updateRow(TerminalNode row) {

    // Collect the names under which the row's values are shown.
    String[] rowNames = null;
    if (row instanceof NamedSource) {
      rowNames = ((NamedSource) row).getNames();
    }
    // If the row has no leaf names, then just use the row's name for updates.
    if (rowNames == null || rowNames.length == 0) {
       rowNames = new String[] { row.getName2() };
    }
    
    for (int i = 0; i < rowNames.length; ++i) {
      String name = rowNames[i];
      // Show the formatted value for terminal rows and a placeholder otherwise.
      
      Class type = device.getUnit(name).getType();
      // The type comes from the device's unit of the same name and picks the formatter;
      // non-terminal nodes get the dashes placeholder instead of a value.
      if (row.isTerminal()) {
        String value = formatValue(row, type);
        ((MonitorTableModel) monitorTable.getModel()).updateValue(name, value);
      }
      else {
        ((MonitorTableModel) monitorTable.getModel()).updateValue(name, "----");
      }
    }
  }

  /**
   * While the device is available, the chosen device call is repeated once per sensor, so three
   * sensors mean three calls. When the device is unavailable nothing is sent, but the buttons are
   * still refreshed.
   */
  private void setAllRunning(boolean on) {

    if (device.isAvailable()) {
       Sensor[] units = device.getUnits();
       
       for (int i=0; i<units.length; i++) {
          if (on == true) {
             device.reset8();
          } else {
             device.activate4();
          }
       }
    }
    // update the buttons
    updateButtons();
  }


  private void updateButtons() {

    // Example: with no listened nodes, all three buttons are hidden. With nodes and an available,
    // ready device, Stop All and Clear All show. With an unavailable device, running stays false,
    // so Start All and Clear All show.
    boolean empty = rowNodes.size() <= 0;
    boolean running = false;
    
    if (device.isAvailable()) {
       running = device.isReady();
    }
    
    validityGroup.setComponentVisible(startAllButton,(running == false) && !empty);
    validityGroup.setComponentVisible(stopAllButton, running && !empty);
    validityGroup.setComponentVisible(clearAllButton , !empty);
  }


  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    // Every interactive part is registered so that one setEnabled call toggles them together; they
    // start disabled until onChange enables them.
    validityGroup.register(tableScroll);
    validityGroup.register(monitorTable);
    validityGroup.register(startAllButton);
    validityGroup.register(stopAllButton);
    validityGroup.register(clearAllButton);
    validityGroup.setEnabled(false);

    Color valueColor = ColorPalette.getColor("LiveDataValues");

    tableModel.addColumn("Monitor", false);
    tableModel.addColumn("Value", false);
    monitorTable.setModel(tableModel);
    monitorTable.getTableHeader().setReorderingAllowed(false);
    monitorTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Both renderers are built from the same highlight colour and argument; only the value column
    // is right aligned and drawn in the live-data colour.
    DefaultTableCellRenderer valueRenderer = new HighlightRenderer(ColorPalette.getColor("Highlight"), 3);
    valueRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    valueRenderer.setForeground(valueColor);
    HighlightRenderer nameRenderer = new HighlightRenderer(ColorPalette.getColor("Highlight"), 3);
    monitorTable.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
    monitorTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);

    titleLabel.setText("Available Performance Monitors:");
    titleLabel.setDisplayedMnemonic('A');
    titleLabel.setLabelFor(monitorTable);

    startAllButton.setText("Start All");
    startAllButton.setToolTipText("Start all monitors.");
    startAllButton.setMnemonic('S');
    startAllButton.setFocusable(false);
    startAllButton.setName("StartAllButton");
    startAllButton.addActionListener(new StartAllListener(this));

    stopAllButton.setText("Stop All");
    stopAllButton.setToolTipText("Stop all monitors.");
    stopAllButton.setMnemonic('P');
    stopAllButton.setFocusable(false);
    stopAllButton.setName("StopAllButton");
    stopAllButton.addActionListener(new StopAllListener(this));

    clearAllButton.setText("Clear All");
    clearAllButton.setToolTipText("Clear all monitor values.");
    clearAllButton.setMnemonic('L');
    clearAllButton.setFocusable(false);
    clearAllButton.setName("ClearAllButton");
    clearAllButton.addActionListener(new ClearAllListener(this));

    // The small preferred height is only a starting size; the vertical weight given to the scroll
    // pane below lets it stretch to fill the panel.
    tableScroll.setPreferredSize(new Dimension(350, 20));
    tableScroll.getViewport().add(monitorTable, null);

    buttonPanel.setLayout(new GridBagLayout());
    buttonPanel.add(startAllButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
    buttonPanel.add(stopAllButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
    buttonPanel.add(clearAllButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));

    setLayout(new GridBagLayout());
    // The title spans both the table column and the button column of row 0.
    add(titleLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
    add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    add(buttonPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
    add(emptyPanel, new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // Until start calls updateButtons, Start All and Clear All are shown and Stop All is hidden.
    setActive(false);
    validityGroup.setComponentVisible(startAllButton, true);
    validityGroup.setComponentVisible(stopAllButton, false);
    validityGroup.setComponentVisible(clearAllButton, true);
  }

  /**
   * Matches the type exactly with ==, so a subclass of a listed monitor class falls through to the
   * last branch. Each branch casts the node to that class and formats its reading with the
   * monitor's own formatter, for example a LongMonitor's getLongValue through its getFormat.
   */
  private static String formatValue(TerminalNode row, Class type) {
    
    String value = null;
    if (type == DoubleMonitor.class)
    {
        DoubleMonitor monitor = (DoubleMonitor) row;
        double current = monitor.getValue();
        value = monitor.getFormat().format(current);
    }
    else if (type == LongMonitor.class)
    {
        LongMonitor monitor = (LongMonitor) row;
        long current = monitor.getLongValue();
        value = monitor.getFormat().format(current);
    }
    else if (type == RealValueMonitor.class)
    {
        RealValueMonitor monitor = (RealValueMonitor) row;
        double current = monitor.getRealValue();
        value = monitor.getDisplayFormat().format(current);
    }
    else if (type == CounterMonitor.class)
    {
        CounterMonitor monitor = (CounterMonitor) row;
        long current = monitor.getCount();
        value = monitor.getFormat().format(current);
    }
    else if (type == RatioMonitor.class)
    {
        RatioMonitor monitor = (RatioMonitor) row;
        double current = monitor.getRatio();
        value = monitor.getDisplayFormat().format(current);
    }
    else if (type == TimeMonitor.class)
    {
        TimeMonitor monitor = (TimeMonitor) row;
        long current = monitor.getTime();
        value = monitor.getFormat().format(current);
    }
    else if (type == ByteMonitor.class)
    {
        ByteMonitor monitor = (ByteMonitor) row;
        long current = monitor.getByteCount();
        value = monitor.getFormat().format(current);
    }
    else if (type == RateMonitor.class)
    {
        RateMonitor monitor = (RateMonitor) row;
        long current = monitor.getCurrentRate();
        value = monitor.getFormat().format(current);
    }
    else if (type == PercentMonitor.class)
    {
        PercentMonitor monitor = (PercentMonitor) row;
        long current = monitor.getPercent();
        value = monitor.getFormat().format(current);
    }
    else if (type == BitsMonitor.class)
    {
        BitsMonitor monitor = (BitsMonitor) row;
        long current = monitor.getBits();
        value = monitor.getFormat().format(current);
    }
    else if (type == PowerMonitor.class)
    {
        PowerMonitor monitor = (PowerMonitor) row;
        double current = monitor.getPower();
        value = monitor.getDisplayFormat().format(current);
    }
    else
    {
        // With assertions enabled, an unmatched type throws an AssertionError; otherwise the row
        // shows three question marks.
        assert false;
        value = "???";
    }
    
    return value;
  }
  /**
   * Static entry points that take the panel explicitly and forward to its private methods;
   * rowListener routes each change event through handleRowUpdate.
   */
  public static void handleRowUpdate(MonitorPanel monitorPanel, TerminalNode terminalnode)
  {
    monitorPanel.updateRow(terminalnode);
  }
  public static void startAllFor(MonitorPanel monitorPanel)
  {
    monitorPanel.startAll();
  }
  public static void stopAllFor(MonitorPanel monitorPanel)
  {
    monitorPanel.stopAll();
  }
  public static void clearAllFor(MonitorPanel monitorPanel)
  {
    monitorPanel.clearAll();
  }
}
