/*
 * Swing panel that shows which channel is online for transmit and receive, and lets the user lock
 * each direction to auto, primary or secondary. Radio clicks go straight to the model through
 * setMode. Model changes come back through onChange, which refreshes the online fields, channel
 * names and radio selections. A ComponentValidityGroup enables or disables the controls together,
 * and an information label appears when the model reports protection unavailable. setModel must be
 * called before onChange or setPanelEnabled, since both read the model.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class TxRxOnlinePanel extends javax.swing.JPanel {

  /**
   * Holds every control except unavailableLabel, so the label's visibility is managed apart from
   * the controls' enabled state.
   */
  private final ComponentValidityGroup enabler =
          new ComponentValidityGroup();
  private final javax.swing.JLabel txOnlineLabel =
          new javax.swing.JLabel();
  private final javax.swing.JLabel rxOnlineLabel =
          new javax.swing.JLabel();
  private final JTextField txOnlineField =
          new JTextField();
  private final JTextField rxOnlineField =
          new JTextField();
  private final javax.swing.JRadioButton txAutoRadio =
          new javax.swing.JRadioButton();
  private final javax.swing.JRadioButton txPrimaryRadio =
          new javax.swing.JRadioButton();
  private final javax.swing.JRadioButton txSecondaryRadio =
          new javax.swing.JRadioButton();
  private final ButtonGroup txGroup =
          new ButtonGroup();
  private final JLabel lockTxLabel =
          new javax.swing.JLabel();
  private final JLabel lockRxLabel =
          new javax.swing.JLabel();
  private final JRadioButton rxAutoRadio =
          new javax.swing.JRadioButton();
  private final JRadioButton rxPrimaryRadio =
          new javax.swing.JRadioButton();
  private final JRadioButton rxSecondaryRadio =
          new javax.swing.JRadioButton();
  private final ButtonGroup rxGroup =
          new javax.swing.ButtonGroup();

  /**
   * The last mode applied from the model, not the last click. Starts at AUTO to match the Auto
   * radios selected at start.
   */
  private ChannelMode txMode = ChannelMode.AUTO;
  private ChannelMode rxMode = ChannelMode.AUTO;
  /**
   * Defaults used until the model supplies channel names through updateButtonLabels.
   */
  private String primaryName = "Primary (DAC)";
  private String secondaryName = "Secondary (DAC)";
  private final JLabel unavailableLabel = new JLabel();
  private final ActionListener actionListener;
  private LiveDataModel model = null;

  public TxRxOnlinePanel() {
    // Created before initComponents because that method attaches this listener to every radio; in
    // the reverse order the radios would get no working listener.
    actionListener = new ActionListener() {
      public void actionPerformed(final ActionEvent event) {
        onRadioAction(event);
      }

    };
    initComponents();
  }

  public void setModel(final LiveDataModel model) {
    this.model = model;
  }

  public void refreshEnables() {
    enabler.stopEditing();
  }

  public void onChange(EventSource2 source, EventAttributes attributes, boolean isEnabled) {
    // Enablement is refreshed for every event, but selections only when the event comes from the
    // model.
    setControlsEnabled(isEnabled);
    if (source == model) {
      updateSelections();
    }
  }

  private void updateSelections() {
    if (model.isAvailable()) {
      // When the data is not valid, only the button labels change; the fields and radios keep
      // their previous values.
      boolean roles = model.isDataValid();
      updateButtonLabels();
      if (roles) {
        if (!txOnlineField.getText().equals(model.getTxOnline().getLabel())) {
          txOnlineField.setText(model.getTxOnline().getLabel());
        }
        if (!rxOnlineField.getText().equals(model.getRxOnline().getLabel())) {
          rxOnlineField.setText(model.getRxOnline().getLabel());
        }
        ChannelMode tmpTxMode = model.getMode(ChannelId.TX);
        // setSelected on a radio fires no ActionEvent, so moving the radio here does not call back
        // into setMode. The cache is updated only after a known mode; an unexpected value throws
        // and leaves txMode unchanged.
        if (!txMode.equals(tmpTxMode)) {
          if (tmpTxMode.equals(ChannelMode.AUTO)) {
            txAutoRadio.setSelected(true);
          }
          else if (tmpTxMode.equals(ChannelMode.PRIMARY)) {
            txPrimaryRadio.setSelected(true);
          }
          else if (tmpTxMode.equals(ChannelMode.SECONDARY)) {
            txSecondaryRadio.setSelected(true);
          }
          else { //shouldn't happen
            throw new IllegalStateException();
          }

          txMode = tmpTxMode;
        }
        ChannelMode tmpRxMode = model.getMode(ChannelId.RX);
        // The receive side follows the same rule, with its own cache.
        if (!rxMode.equals(tmpRxMode)) {
          if (tmpRxMode.equals(ChannelMode.AUTO)) {
            rxAutoRadio.setSelected(true);
          }
          else if (tmpRxMode.equals(ChannelMode.PRIMARY)) {
            rxPrimaryRadio.setSelected(true);
          }
          else if (tmpRxMode.equals(ChannelMode.SECONDARY)) {
            rxSecondaryRadio.setSelected(true);
          }
          else { //shouldn't happen
            throw new IllegalStateException();
          }
          rxMode = tmpRxMode;
        }
      }
    }
  }

  private void updateButtonLabels() {
    // Index 0 names the primary and index 1 the secondary; the same two names label both the
    // transmit and receive groups.
    primaryName = model.getChannelName(0);
    secondaryName = model.getChannelName(1);
    txPrimaryRadio.setText(primaryName);
    txSecondaryRadio.setText(secondaryName);
    rxPrimaryRadio.setText(primaryName);
    rxSecondaryRadio.setText(secondaryName);
  }

  private void setControlsEnabled(boolean enabled) {
    // Controls are usable only when the panel is enabled and the model is both available and
    // valid. Enabled and available but invalid data leaves them disabled with the notice hidden.
    // Enabled but unavailable disables them and shows the notice.
    this.enabler.setEnabled(enabled && model.isAvailable() && model.isDataValid());
    this.unavailableLabel.setVisible(enabled && !model.isAvailable());
  }

  public void setPanelEnabled(final boolean enabled) {

    setControlsEnabled(enabled);
  }

  private void initComponents() {

    enabler.register(txOnlineLabel);
    enabler.register(rxOnlineLabel);
    enabler.register(txOnlineField);
    enabler.register(rxOnlineField);
    enabler.register(txAutoRadio);
    enabler.register(rxAutoRadio);
    enabler.register(txPrimaryRadio);
    enabler.register(rxPrimaryRadio);
    enabler.register(txSecondaryRadio);
    enabler.register(rxSecondaryRadio);
    enabler.register(lockTxLabel);
    enabler.register(lockRxLabel);
    // Everything starts disabled until the first enablement call.
    enabler.setEnabled(false);

    txOnlineLabel.setText("TX Online:");
    rxOnlineLabel.setText("RX Online:");
    // Read-only, so the online values only ever come from the model.
    txOnlineField.setEditable(false);
    rxOnlineField.setEditable(false);
    txOnlineField.setName("TxOnlineTextField");
    rxOnlineField.setName("RxOnlineTextField");
    txOnlineField.setForeground(ColorPalette.getColor("LiveDataValues"));
    rxOnlineField.setForeground(ColorPalette.getColor("LiveDataValues"));
    // empty border with 2 pixels at top, bottom and right
    final Border b = BorderFactory.createEmptyBorder(2,0,2,2);

    rxAutoRadio.setBorder(b);
    txAutoRadio.setBorder(b);
    rxPrimaryRadio.setBorder(b);
    txPrimaryRadio.setBorder(b);
    rxSecondaryRadio.setBorder(b);
    txSecondaryRadio.setBorder(b);
    txAutoRadio.setSelected(true);
    txAutoRadio.setText("Auto / Lock Off");
    txAutoRadio.setMnemonic('A');
    txAutoRadio.setName("AutoManualTxOnlineRadio");
    txAutoRadio.addActionListener(actionListener);
    txPrimaryRadio.setText("Primary");
    txPrimaryRadio.setMnemonic('R');
    txPrimaryRadio.setName("PrimaryManualTxOnlineRadio");
    txPrimaryRadio.addActionListener(actionListener);

    txSecondaryRadio.setToolTipText("");
    txSecondaryRadio.setText("Secondary");
    txSecondaryRadio.setMnemonic('S');
    txSecondaryRadio.setName("SecondaryManualTxOnlineRadio");
    txSecondaryRadio.addActionListener(actionListener);
    // Each ButtonGroup keeps exactly one radio selected per direction; the TX and RX groups are
    // independent.
    txGroup.add(txAutoRadio);
    txGroup.add(txPrimaryRadio);
    txGroup.add(txSecondaryRadio);
    lockTxLabel.setText("Lock TX:");
    lockRxLabel.setText("Lock RX:");
    rxAutoRadio.setSelected(true);
    rxAutoRadio.setText("Auto / Lock Off");
    rxAutoRadio.setMnemonic('O');
    rxAutoRadio.setName("AutoManualRxOnlineRadio");
    rxAutoRadio.addActionListener(actionListener);
    rxPrimaryRadio.setText("Primary");
    rxPrimaryRadio.setMnemonic('Y');
    rxPrimaryRadio.setName("PrimaryManualRxOnlineRadio");
    rxPrimaryRadio.addActionListener(actionListener);
    rxSecondaryRadio.setText("Secondary");
    rxSecondaryRadio.setMnemonic('N');
    rxSecondaryRadio.setName("SecondaryManualRxOnlineRadio");
    rxSecondaryRadio.addActionListener(actionListener);

    rxGroup.add(rxAutoRadio);
    rxGroup.add(rxPrimaryRadio);
    rxGroup.add(rxSecondaryRadio);

    unavailableLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));
    unavailableLabel.setText("Protection controls are unavailable.  Some "
            + "fields have been disabled.");
    unavailableLabel.setVisible(false);

    final GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    setLayout(new java.awt.GridBagLayout());
    setBorder(BorderFactory.createEmptyBorder(12,12,12,12));

    int y = 0;
    // Row 0 holds the notice across all four columns, with 12 pixels below it.
    add(unavailableLabel, new GridBagConstraints(0, y++, 4, 1, 0, 0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(0,0,12,0),
            0, 0));

    // Row 1
    gridBagConstraints.gridx = 0;
    // The one constraints object is reused for each add. GridBagLayout stores a copy, so later
    // changes do not move components already added. Settings such as anchor, insets and fill carry
    // over until reassigned.
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,12);
    add(txOnlineLabel, gridBagConstraints);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    // 24 pixels to the right of each field separate the TX label and field pair from the RX pair.
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,24);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    add(txOnlineField, gridBagConstraints);

    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,12);
    gridBagConstraints.fill = GridBagConstraints.NONE;

    add(rxOnlineLabel, gridBagConstraints);

    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,24);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    add(rxOnlineField, gridBagConstraints);

    // Row 3
    gridBagConstraints.gridx = 0;
    // Row 2 is left empty. Each lock label sits in row 3, with its three radios stacked in rows 3
    // to 5 beside it.
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,12);
    gridBagConstraints.fill = GridBagConstraints.NONE;
    add(lockTxLabel, gridBagConstraints);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    add(txAutoRadio, gridBagConstraints);
    gridBagConstraints.gridy = 4;
    add(txPrimaryRadio, gridBagConstraints);
    gridBagConstraints.gridy = 5;
    add(txSecondaryRadio, gridBagConstraints);
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    add(lockRxLabel, gridBagConstraints);
    gridBagConstraints.gridx = 3;
    gridBagConstraints.insets = new java.awt.Insets(0,0,0,24);
    add(rxAutoRadio, gridBagConstraints);
    gridBagConstraints.gridy = 4;
    add(rxPrimaryRadio, gridBagConstraints);
    gridBagConstraints.gridy = 5;
    add(rxSecondaryRadio, gridBagConstraints);

    // The spacer at cell 20,20 takes all the extra weight, keeping the controls packed at the top
    // left.
    add(new SpacerPanel(),
            new GridBagConstraints(20, 20, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 0, 0),
                                       0,0));

  }


  private void onRadioAction(final ActionEvent ev) {
    if (ev.getSource() == txAutoRadio) {
      // Acts only when the clicked radio ends up selected; clicking the radio that is already
      // selected sends the same mode again. The cached txMode and rxMode are left to
      // updateSelections.
      if (txAutoRadio.isSelected()) {
        model.setMode(ChannelId.TX,ChannelMode.AUTO);
      }
    }
    else if (ev.getSource() == txPrimaryRadio) {
      if (txPrimaryRadio.isSelected()) {
        model.setMode(ChannelId.TX, ChannelMode.PRIMARY);
      }
    }
    else if (ev.getSource() == txSecondaryRadio) {
      if (txSecondaryRadio.isSelected()) {
        model.setMode(ChannelId.TX, ChannelMode.SECONDARY);
      }
    }
    else if (ev.getSource() == rxAutoRadio) {
      if (rxAutoRadio.isSelected()) {
        model.setMode(ChannelId.RX, ChannelMode.AUTO);
      }
    }
    else if (ev.getSource() == rxPrimaryRadio) {
      if (rxPrimaryRadio.isSelected()) {
        model.setMode(ChannelId.RX, ChannelMode.PRIMARY);
      }
    }
    else if (ev.getSource() == rxSecondaryRadio) {
      if (rxSecondaryRadio.isSelected()) {
        model.setMode(ChannelId.RX, ChannelMode.SECONDARY);
      }
    }
  }


  public String getPrimaryName() {
    // Returns the last name set: either the default or the model's channel 0 name.
    return primaryName;
  }

  public String getSecondaryName() {
    return secondaryName;
  }
}
