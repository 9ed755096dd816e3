/*
 * Shows the clock source protection state of one model in a Swing panel and lets the user lock the
 * clock to a source. The panel is built once in the constructor. bind then fetches the model from
 * the binding context with statusKey and stores it. onChange first recomputes which widget groups
 * are enabled, then copies live values (active source, switch count, lock selection) into the
 * widgets when the change came from that model. Radio clicks go to a RadioActionHandler built with
 * this panel and end in onRadioAction, which writes the chosen LockSelection back to the model;
 * bind must therefore run before any change or click arrives.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class ClockSourcePanel
  extends ConfigPanel {

  //----------------------------------------------------------------------
  // Private constants
  //

  /** Key of the clock source model shown by this panel. */
  private static final ModelKey statusKey =
    new ModelKey(ModelName.npcFaultViewModel, ProtectionRole.MATCH_ANY);

  /**
   * Returned unchanged by getKeys, so the binding framework is asked for exactly this one model.
   */
  private static final ModelKey[] statusKeys = {statusKey};

  //----------------------------------------------------------------------
  // Instance data
  //

  private ClockSourceModel model;

  //----------------------------------------------------------------------
  // Widgetry
  //
  private final ComponentValidityGroup statusGroup     = new ComponentValidityGroup();
  /**
   * protectionGroup needs only an available model; statusGroup also needs protection to be
   * available (see refreshEnabled). Both groups switch enabled state and visibility for all their
   * registered widgets at once.
   */
  private final ComponentValidityGroup protectionGroup = new ComponentValidityGroup();
  /**
   * Both spacers sit at grid cell (10,10) of lockingPanel with weight 1.0 in each direction, so
   * they take up the spare space and keep the label and radios packed at the top left.
   */
  private final JPanel bottomSpacer               = new JPanel();
  private final JPanel topSpacer                  = new JPanel();
  private final JPanel protectionPanel            = new JPanel();
  private final JPanel lockingPanel               = new JPanel();
  private final JLabel protectionTitleLabel       = new JLabel();
  private final JLabel currentSourceLabel         = new JLabel();
  private final JLabel nccLabel                   = new JLabel();
  private final JLabel npcLabel                   = new JLabel();
  private final JLabel switchCountLabel           = new JLabel();
  private final JTextField switchCountField       = new JTextField();
  private final JLabel lockSourceLabel            = new JLabel();
  private final JRadioButton autoRadio            = new JRadioButton();
  private final JRadioButton nccRadio             = new JRadioButton();
  private final JRadioButton npcRadio             = new JRadioButton();
  private final ButtonGroup radioGroup            = new ButtonGroup();
  /**
   * Placed at (1,2) in this panel with weight 1.0, so the extra space goes to the filler and the
   * two titled panels stay in the top-left corner at their preferred height.
   */
  private final JPanel filler                     = new JPanel();
  private final JLabel protectionStatusLabel      = new JLabel();

  /**
   * liveIcon marks the card that currently supplies the clock and offIcon the other one. Both are
   * loaded once per panel and swapped by refreshLive.
   */
  private final ImageIcon liveIcon =
    IconLoader.loadIcon(this, "led_panel_live.gif");

  private final ImageIcon offIcon =
    IconLoader.loadIcon(this, "led_panel_off.gif");

  //----------------------------------------------------------------------
  // Construction
  //

  /** Creates a new instance of ClockSourcePanel */
  public ClockSourcePanel() {
    // Only the widgets are built here; model stays null until bind is called.
    initComponents();
  }

  //----------------------------------------------------------------------
  // GUI setup
  //

  private void initComponents() {

    // Declaration of GUI components is done
    // external to arrangement logic

    // The content of groups is fixed and
    // the arrangement remains constant
    // once initialized

    // Explicitly enlist items of the group
    protectionGroup.register(protectionTitleLabel);
    protectionGroup.register(protectionStatusLabel);

    // Explicitly enlist items of the group
    statusGroup.register(currentSourceLabel);
    // These widgets only mean something when protection is available, so refreshEnabled gates this
    // group on both conditions.
    statusGroup.register(nccLabel);
    statusGroup.register(npcLabel);
    statusGroup.register(switchCountLabel);
    statusGroup.register(switchCountField);
    statusGroup.register(lockSourceLabel);
    statusGroup.register(autoRadio);
    statusGroup.register(nccRadio);
    statusGroup.register(npcRadio);


    // Ensure that these panels are disabled
    statusGroup.setEnabled(false);
    // Both groups start disabled and stay so until the first onChange computes their state from
    // the model.
    protectionGroup.setEnabled(false);

    protectionPanel.setLayout(new GridBagLayout());
    protectionPanel.setBorder(BorderFactory.createCompoundBorder(
                             BorderFactory.createTitledBorder("Clock Source Protection"),
                             BorderFactory.createEmptyBorder(6, 12, 6, 12)));

    lockingPanel.setLayout(new GridBagLayout());
    lockingPanel.setBorder(BorderFactory.createCompoundBorder(
                             BorderFactory.createTitledBorder("Clock Source Locking"),
                             BorderFactory.createEmptyBorder(6, 12, 6, 12)));

    protectionTitleLabel.setText("Protection Status:");

    // Until refreshLive reports protection, the label shows the "unavailable" text, cross icon and
    // explanatory tool tip.
    setProtectionStatus(false);

    protectionStatusLabel.setHorizontalTextPosition(4);
    protectionStatusLabel.setName("protectionAvailableStatusLabel");
    protectionStatusLabel.setFont(MetalLookAndFeel.getUserTextFont());

    currentSourceLabel.setText("Current Source:");
    currentSourceLabel.setName("onlineLabel");

    nccLabel.setText("Node Controller Card (NCC)");
    nccLabel.setIcon(offIcon);
    nccLabel.setName("nccOnlineLabel");
    nccLabel.setFont(MetalLookAndFeel.getUserTextFont());

    npcLabel.setText("Node Protection Card (NPC) plug-in");
    npcLabel.setIcon(offIcon);
    npcLabel.setName("npcOnlineLabel");
    npcLabel.setFont(MetalLookAndFeel.getUserTextFont());

    switchCountLabel.setText("Source Switch Count:");
    switchCountLabel.setName("switchCountLabel");

    // Read-only display; refreshLive is the only code that writes its text.
    switchCountField.setEditable(false);
    switchCountField.setName("switchCountText");
    switchCountField.setForeground(ColorPalette.getColor("LiveDataValues"));
    switchCountField.setColumns(5);

    lockSourceLabel.setText("Lock Source:");
    lockSourceLabel.setName("manualLabel");

    final Border border = BorderFactory.createEmptyBorder(2, 0, 2, 2 );

    // One listener serves all three radios; onRadioAction tells them apart by event source.
    final RadioActionHandler radioListener =
      new RadioActionHandler( this );

    // Auto is the initial choice, the same one refreshLive falls back to when the model's lock
    // selection is unknown or unlocked.
    autoRadio.setSelected(true);
    autoRadio.setText("Auto / Lock Off");
    autoRadio.setName("autoManualOnlineRadio");
    autoRadio.setBorder(border);
    autoRadio.setMnemonic('A');
    autoRadio.addActionListener(radioListener);

    nccRadio.setText("Node Controller Card (NCC)");
    nccRadio.setName("nccManualOnlineRadio");
    nccRadio.setBorder(border);
    nccRadio.setMnemonic('N');
    nccRadio.addActionListener(radioListener);

    npcRadio.setText("Node Protection Card (NPC) plug-in");
    npcRadio.setName("npcManualOnlineRadio");
    npcRadio.setBorder(border);
    npcRadio.setMnemonic('P');
    npcRadio.addActionListener(radioListener);

    // The ButtonGroup keeps at most one radio selected, so selecting one in refreshLive clears the
    // other two.
    radioGroup.add(autoRadio);
    radioGroup.add(nccRadio);
    radioGroup.add(npcRadio);

    // Add items to protectionPanel
    protectionPanel.add(protectionTitleLabel,
                        new GridBagConstraints(0 , 0, 1, 1, 0, 0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 0, 12, 12), 0, 0));

    // protectionPanel is a two-column grid: captions in column 0, values in column 1. Row 0 is the
    // status, rows 1 and 2 the NCC and NPC labels (the NPC row has no caption, so it sits under
    // the NCC label beside "Current Source:"), row 3 the switch count.
    protectionPanel.add(protectionStatusLabel,
                        new GridBagConstraints(1 , 0, 1, 1, 0, 0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 11, 0), 0, 0));

    protectionPanel.add(currentSourceLabel,
                        new GridBagConstraints(0 , 1, 1, 1, 0, 0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 0, 6, 12), 0, 0));

    protectionPanel.add(nccLabel,
                        new GridBagConstraints(1 , 1, 1, 1, 0, 0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 6, 0), 0, 0));

    protectionPanel.add(npcLabel,
                        new GridBagConstraints(1 , 2, 1, 1, 0, 0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 12, 0), 0, 0));

    protectionPanel.add(switchCountLabel,
                        new GridBagConstraints(0 , 3, 1, 1, 0, 0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 0, 12, 12), 0, 0));

    protectionPanel.add(switchCountField,
                        new GridBagConstraints(1 , 3, 1, 1, 0, 0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 0, 11, 0), 0, 0));
    // Add items to the locking panel
    lockingPanel.add(bottomSpacer, new GridBagConstraints(10, 10, 1, 1, 1.0, 1.0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.BOTH,
                                               new Insets(0, 0, 0, 0), 0, 0));

    // lockingPanel puts its caption in column 0, row 0 and stacks the three radios in column 1,
    // rows 0 to 2.
    lockingPanel.add(lockSourceLabel,
                     new GridBagConstraints(0 , 0, 1, 1, 0, 0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE,
                                            new Insets(0, 0, 0, 12), 0, 0));

    lockingPanel.add(autoRadio,
                     new GridBagConstraints(1 , 0, 1, 1, 0, 0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE,
                                            new Insets(0, 0, 0, 0), 0, 0));

    lockingPanel.add(nccRadio,
                     new GridBagConstraints(1 , 1, 1, 1, 0, 0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE,
                                            new Insets(0, 0, 0, 0), 0, 0));

    lockingPanel.add(npcRadio,
                     new GridBagConstraints(1 , 2, 1, 1, 0, 0,
                                            GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE,
                                            new Insets(0, 0, 0, 0), 0, 0));

    lockingPanel.add(topSpacer, new GridBagConstraints(10, 10, 1, 1, 1.0, 1.0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.BOTH,
                                               new Insets(0, 0, 0, 0), 0, 0));

    // Add the compounded panels
    this.setLayout(new GridBagLayout());
    // The two titled panels are stacked in column 0, protection above locking, with 12 pixels
    // between them.
    this.add(protectionPanel,
             new GridBagConstraints(0 , 0, 1, 1, 0, 0,
                                    GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL,
                                    new Insets(0, 0, 12, 0), 0, 0));

    this.add(lockingPanel,
             new GridBagConstraints(0 , 1, 1, 1, 0, 0,
                                    GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL,
                                    new Insets(0, 0, 0, 0), 0, 0));

    this.add(filler,
             new GridBagConstraints(1 , 2, 1, 1, 1.0, 1.0,
                                    GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0), 0, 0));
  }


  /** Set the image and text of the protection status label*/
  private void setProtectionStatus(boolean status) {
    // Only the "unavailable" case gets a tool tip. Passing null in the other case removes a tip
    // left over from an earlier call. The icon is loaded again on each call.
    String text;
    String tt;
    ImageIcon ii;

    if (status) {
      text = "Protection Available";
      tt = null;
      ii = IconLoader.loadIcon(this, "tick32.gif");
    } else {
      text = "Protection Unavailable";
      tt = "The clock source protection is not available for this hardware configuration";
      ii = IconLoader.loadIcon(this, "cross32.gif");
    }

    protectionStatusLabel.setText(text);
    protectionStatusLabel.setToolTipText(tt);
    protectionStatusLabel.setIcon(ii);
  }

  /**
   * An ActionEvent comes from a user click. The model is written only when the clicked radio is
   * selected, e.g. clicking nccRadio sends LockSelection.NCC. Events from any other source are
   * ignored. The model must already be bound, because it is dereferenced without a check.
   */
  private void onRadioAction(ActionEvent event) {
    if (event.getSource() == autoRadio) {
      if (autoRadio.isSelected()) {
        model.setLockSelection(LockSelection.AUTO);
      }
    } else if (event.getSource() == nccRadio) {
      if (nccRadio.isSelected()) {
        model.setLockSelection(LockSelection.NCC);
      }
    } else if (event.getSource() == npcRadio) {
      if (npcRadio.isSelected()) {
        model.setLockSelection(LockSelection.NPC);
      }
    }
  }


  //----------------------------------------------------------------------
  // model binding
  //

  /** Specifies the state models of interest */
  public ModelKey[] getKeys() {return statusKeys;}

  /** Establishes property change relationships */
  public void bind(BindingContext context) {
    // The context value for statusKey has to be a ClockSourceModel, or the cast throws
    // ClassCastException. The model is stored before bindContext runs, so change events that
    // arrive during binding find it set.
    setModel((ClockSourceModel)context.get(statusKey));
    bindContext(context);
  }

  private void setModel(ClockSourceModel model) {
    Assertions2.requireNonNull(new Object[] { model });
    this.model = model;
  }

  //----------------------------------------------------------------------
  // EventSource binding
  //

  /** Refreshes the panel when a model changes */
  public void onChange(EventSource2 source, EventAttributes attributes) {
    // Enabled state is refreshed for changes from any source, while live values are copied only
    // when the change came from this panel's model.
    refreshEnabled();

    if (source == model) {
      refreshLive();
    }
  }

  /** Refresh the Live values from the model */
  private void refreshLive() {
    // When the model is unavailable nothing here changes, so the widgets keep their last values,
    // and refreshEnabled has already disabled both groups.
    if (model.isAvailable()) {
      boolean protection = model.isProtectionAvailable();
      boolean isNCCActive = false;
      boolean isNPCActive = false;
      // Without protection the icons, colours, count and radios are left as they are; only the
      // status label is updated below.
      if (protection) {
        Mode2 currentSource = model.getCurrentSource();
        // A current source that is neither NCC nor NPC leaves both labels with the off icon and
        // black text.
        isNCCActive = currentSource == Mode2.NCC;
        isNPCActive = currentSource == Mode2.NPC;

        nccLabel.setIcon(isNCCActive ? liveIcon : offIcon);
        npcLabel.setIcon(isNPCActive ? liveIcon : offIcon);

        Color livec = ColorPalette.getColor("LiveDataValues");
        Color blackc = ColorPalette.getColor("Black");

        nccLabel.setForeground(isNCCActive ? livec : blackc);
        npcLabel.setForeground(isNPCActive ? livec : blackc);

        String v = String.valueOf(model.getSwitchCount());
        // The field is rewritten only when the count differs: a count of 3 with the field already
        // showing "3" leaves it untouched.
        if (! switchCountField.getText().equals(v)) {
          switchCountField.setText(v);
        }

        // Take care of the lock state on live update
        LockSelection ls = model.getLockSelection();
        // The mapping is: unknown or unlocked selects Auto; locked to NCC selects nccRadio; locked
        // to NPC selects npcRadio; locked to any other source leaves the selection as it was.
        // setSelected does not fire an ActionEvent, so these updates are not sent back to the
        // model through onRadioAction.
        if (ls.isKnown()) {
          if (! ls.isLocked()) {
            autoRadio.setSelected(true);
          } else if (ls.isLocked() && ls.getLockedSource() == Mode2.NCC) {
            nccRadio.setSelected(true);
          } else if (ls.isLocked() && ls.getLockedSource() == Mode2.NPC) {
            npcRadio.setSelected(true);
          }
        } else {
          autoRadio.setSelected(true);
        }
      }

      // Runs on each refresh of an available model, so the status label tracks protection in both
      // directions.
      setProtectionStatus(protection);
    }
  }

  @Override
  public void setActive(boolean active) {
    // Visibility of both groups follows the active flag, independent of the enabled state set by
    // refreshEnabled.
    super.setActive(active);

    statusGroup.setVisible(active);
    protectionGroup.setVisible(active);
  }

  /** Set enabled property according to input state */
  private void refreshEnabled() {
    // Example: model available but no protection gives protectionGroup enabled and statusGroup
    // disabled; model unavailable disables both.
    boolean panelEnabled = model.isAvailable();
    boolean statusEnabled = panelEnabled && model.isProtectionAvailable();

    statusGroup.setEnabled(statusEnabled);
    protectionGroup.setEnabled(panelEnabled);
  }

  // Entry point for the radio button listener
  public static void dispatchAction(ClockSourcePanel panel, ActionEvent event) {
    // Lets the listener, which holds only a panel reference, reach the private handler.
    panel.onRadioAction(event);
  }

}
