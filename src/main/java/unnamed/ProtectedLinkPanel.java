/*
 * Configuration panel for a protected link with a primary and a secondary channel. It shows two
 * channel delegate panels, a "Protected Link" box with TX, RX and RX-source online fields and lock
 * radio groups, and two warning labels. bind fetches ten models from the BindingContext by the
 * static keys that getKeys returns, and apply hands the per-channel models to the delegates. Each
 * onChange refreshes enablement, forwards the event to both delegates, resyncs the box only for
 * events from the protection model, then recomputes the warnings. Radio clicks go through
 * handleAction, which writes the chosen mode back to the protection model. bind must run before
 * any change event, because both the event and action paths dereference the models it stores.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class ProtectedLinkPanel extends ConfigPanel implements ActionSource {
    /**
     * Protection view model stored by apply; read for channel names, online labels and modes, and
     * written by handleAction.
     */
    private LiveDataModel selectedOnlineSource = null;
    /**
     * Groups the eighteen controls of the link box, so refreshEnablement and setActive can toggle
     * them together; it starts disabled.
     */
    private final ComponentValidityGroup validityGroup = new ComponentValidityGroup();
    private final JLabel xpicWarningLabel = new JLabel();
    private final JPanel linkPanel = new JPanel();
    private final JLabel txOnlineLabel = new JLabel();
    private final JLabel rxOnlineLabel = new JLabel();
    private final JLabel oduWarningLabel = new JLabel();
    private final JLabel rxSourceOnlineLabel = new JLabel();
    private final JTextField txOnlineField = new JTextField();
    private final JTextField rxOnlineField = new JTextField();
    private final JTextField rxSourceOnlineField = new JTextField();
    private final JRadioButton txAutoRadio = new JRadioButton();
    private final JRadioButton txPrimaryRadio = new JRadioButton();
    private final JRadioButton txSecondaryRadio = new JRadioButton();
    private final ButtonGroup txGroup = new ButtonGroup();
    private final JLabel txLockLabel = new JLabel();
    private final JLabel rxLockLabel = new JLabel();
    private final JLabel rxSourceLockLabel = new JLabel();
    private final JRadioButton rxAutoRadio = new JRadioButton();
    private final JRadioButton rxPrimaryRadio = new JRadioButton();
    private final JRadioButton rxSecondaryRadio = new JRadioButton();
    private final ButtonGroup rxGroup = new ButtonGroup();
    private final JRadioButton rxSourceAutoRadio = new JRadioButton();
    private final JRadioButton rxSourcePrimaryRadio = new JRadioButton();
    private final JRadioButton rxSourceSecondaryRadio = new JRadioButton();
    private final ButtonGroup rxSourceGroup = new ButtonGroup();
    /**
     * These record the last mode read from the model and applied to the radios; handleAction never
     * changes them. AUTO matches the Auto radios selected in initComponents, so a model reporting
     * AUTO at first leaves the selection alone.
     */
    private ChannelMode lastTxMode = ChannelMode.AUTO;
    private ChannelMode lastRxMode = ChannelMode.AUTO;
    private ChannelMode lastRxSourceMode = ChannelMode.AUTO;
    /**
     * One listener is shared by all nine radios; handleAction tells them apart by event source.
     */
    private final ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            ProtectedLinkPanel.this.handleAction(e);
        }
    };
    private static final ModelKey primaryModemKey;
    private static final ModelKey primaryPeerKey;
    private static final ModelKey primaryRfKey;
    private static final ModelKey primaryInfoKey;
    private static final ModelKey secondaryModemKey;
    private static final ModelKey secondaryPeerKey;
    private static final ModelKey secondaryRfKey;
    private static final ModelKey secondaryInfoKey;
    private static final ModelKey protectionKey;
    private static final ModelKey matchAnyInfoKey;
    /**
     * Holds each of the ten keys that bind reads, once each.
     */
    private static final ModelKey[] keys;
    private ChannelDelegate primaryDelegate;
    private ChannelDelegate secondaryDelegate;
    /**
     * Computed once in apply from the peer models and not recomputed on later changes.
     */
    private boolean mismatch;
    /**
     * Info model found with the MATCH_ANY role; its label opens the status text.
     */
    private StatusSource statusSource;

    public ProtectedLinkPanel() {
        // The delegates are created before initComponents, because that method names them and adds
        // them to the layout.
        this.primaryDelegate = new ChannelDelegate(1);
        this.secondaryDelegate = new ChannelDelegate(2);
        initComponents();
    }

    public ModelKey[] getKeys() {
        return keys;
    }

    public void bind(BindingContext bindingContext) {
        // The casts follow apply's parameter order (modem, RF, peer, info per channel), not the
        // order of the keys array. apply runs before bindContext, so the fields are set first.
        apply((ChannelState) bindingContext.get(primaryModemKey), (ProfileHolder) bindingContext.get(primaryRfKey), (PolarityHolder) bindingContext.get(primaryPeerKey), (StatusSource) bindingContext.get(primaryInfoKey), (ChannelState) bindingContext.get(secondaryModemKey), (ProfileHolder) bindingContext.get(secondaryRfKey), (PolarityHolder) bindingContext.get(secondaryPeerKey), (StatusSource) bindingContext.get(secondaryInfoKey), (LiveDataModel) bindingContext.get(protectionKey), (StatusSource) bindingContext.get(matchAnyInfoKey));
        bindContext(bindingContext);
    }

    private void apply(ChannelState primaryModemModel, ProfileHolder primaryRfModel, PolarityHolder primaryPeerLinkModel, StatusSource primaryInfoModel, ChannelState secondaryModemModel, ProfileHolder secondaryRfModel, PolarityHolder secondaryPeerLinkModel, StatusSource secondaryInfoModel, LiveDataModel protectionModel, StatusSource infoSource) {
        // All ten models are passed to the check in one array.
        Assertions2.requireNonNull(new Object[]{primaryModemModel, primaryRfModel, primaryPeerLinkModel, primaryInfoModel, secondaryModemModel, secondaryRfModel, secondaryPeerLinkModel, secondaryInfoModel, protectionModel, infoSource});
        statusSource = infoSource;
        selectedOnlineSource = protectionModel;
        // Example: primary peer loopback active and secondary inactive gives mismatch true.
        mismatch = (primaryPeerLinkModel.isLoopbackActive()) || (secondaryPeerLinkModel.isLoopbackActive());
        primaryDelegate.setModels(primaryModemModel, primaryRfModel, primaryInfoModel);
        // Channel names 0 and 1 serve as the delegate titles here and as the radio labels in
        // updateRadioLabels.
        primaryDelegate.setTitle(selectedOnlineSource.getChannelName(0));
        secondaryDelegate.setModels(secondaryModemModel, secondaryRfModel, secondaryInfoModel);
        secondaryDelegate.setTitle(selectedOnlineSource.getChannelName(1));
    }

    public void onChange(EventSource2 eventSource, EventAttributes changeEvent) {
        // Runs for every event, whatever its source, so enablement follows the protection model's
        // availability.
        refreshEnablement();
        primaryDelegate.modelChanged(eventSource, changeEvent);
        secondaryDelegate.modelChanged(eventSource, changeEvent);
        // Identity comparison: only events from the stored protection model resync the fields and
        // radios.
        if (eventSource == selectedOnlineSource) {
            updateRadioSelections();
        }
        // Example: mismatch true and only the secondary delegate reporting a loopback applied
        // shows the warning; mismatch false always hides it.
        xpicWarningLabel.setVisible((mismatch) && ((primaryDelegate.isLoopbackApplied()) || (secondaryDelegate.isLoopbackApplied())));
        updateStatusText();
    }

    private void updateStatusText() {
        String statusText = "";
        // A null label adds no text. For example, label "Degraded" with one delegate's info
        // unavailable gives "Degraded.  Plug-in information currently unavailable.", joined with
        // two spaces.
        String infoText = statusSource.getLabel();
        if (infoText != null) {
            statusText = infoText + ".";
        }
        if ((primaryDelegate.isInfoUnavailable()) || (secondaryDelegate.isInfoUnavailable())) {
            if (!statusText.equals("")) {
                statusText = statusText + "  ";
            }
            statusText = statusText + "Plug-in information currently unavailable.";
        }
        oduWarningLabel.setText(statusText);
        // The label is hidden when neither part contributed any text.
        oduWarningLabel.setVisible(statusText.length() > 0);
    }

    private void updateRadioSelections() {
        // When the source is unavailable, nothing here changes: the box keeps its last visibility,
        // texts and selections.
        if (selectedOnlineSource.isAvailable()) {
            // Data validity decides whether the box is shown; the radio labels are refreshed
            // either way.
            boolean protectedEnabled = selectedOnlineSource.isDataValid();
            linkPanel.setVisible(protectedEnabled);
            updateRadioLabels();
            if (protectedEnabled) {
                updateVisibility();
                // Text is written only when it differs from what the field already shows.
                if (!txOnlineField.getText().equals(selectedOnlineSource.getTxOnline().getLabel())) {
                    txOnlineField.setText(selectedOnlineSource.getTxOnline().getLabel());
                }
                if (!rxOnlineField.getText().equals(selectedOnlineSource.getRxOnline().getLabel())) {
                    rxOnlineField.setText(selectedOnlineSource.getRxOnline().getLabel());
                }
                // The RX-source field is updated only when the model has an RX source; otherwise
                // it keeps its last text and is hidden by updateVisibility.
                if (selectedOnlineSource.hasRxSource()) {
                    if (!rxSourceOnlineField.getText().equals(selectedOnlineSource.getRxSourceOnline().getLabel())) {
                        rxSourceOnlineField.setText(selectedOnlineSource.getRxSourceOnline().getLabel());
                    }
                }
                ChannelMode currentMode = selectedOnlineSource.getMode(ChannelId.TX);
                // setSelected does not fire an ActionEvent, so selecting a radio from the model
                // here does not loop back through handleAction into setMode.
                if (!lastTxMode.equals(currentMode)) {
                    if (currentMode.equals(ChannelMode.AUTO)) {
                        txAutoRadio.setSelected(true);
                    } else if (currentMode.equals(ChannelMode.PRIMARY)) {
                        txPrimaryRadio.setSelected(true);
                    } else if (currentMode.equals(ChannelMode.SECONDARY)) {
                        txSecondaryRadio.setSelected(true);
                    } else {
                        // Any mode other than the three handled throws; lastTxMode is not updated
                        // in that case.
                        throw new IllegalStateException();
                    }
                    lastTxMode = currentMode;
                }
                // The same sync for RX, reusing currentMode.
                currentMode = selectedOnlineSource.getMode(ChannelId.RX);
                if (!lastRxMode.equals(currentMode)) {
                    if (currentMode.equals(ChannelMode.AUTO)) {
                        rxAutoRadio.setSelected(true);
                    } else if (currentMode.equals(ChannelMode.PRIMARY)) {
                        rxPrimaryRadio.setSelected(true);
                    } else if (currentMode.equals(ChannelMode.SECONDARY)) {
                        rxSecondaryRadio.setSelected(true);
                    } else {
                        throw new IllegalStateException();
                    }
                    lastRxMode = currentMode;
                }
                // Without an RX source, its mode is not read and lastRxSourceMode keeps its
                // previous value.
                if (selectedOnlineSource.hasRxSource()) {
                    currentMode = selectedOnlineSource.getMode(ChannelId.RX_SOURCE);
                    if (!lastRxSourceMode.equals(currentMode)) {
                        if (currentMode.equals(ChannelMode.AUTO)) {
                            rxSourceAutoRadio.setSelected(true);
                        } else if (currentMode.equals(ChannelMode.PRIMARY)) {
                            rxSourcePrimaryRadio.setSelected(true);
                        } else if (currentMode.equals(ChannelMode.SECONDARY)) {
                            rxSourceSecondaryRadio.setSelected(true);
                        } else {
                            throw new IllegalStateException();
                        }
                        lastRxSourceMode = currentMode;
                    }
                }
            }
        }
    }

    /**
     * Both channel names go to all three radio groups, so primary and secondary read the same in
     * TX, RX and RX source.
     */
    private void updateRadioLabels() {
        String primaryLabel = selectedOnlineSource.getChannelName(0);
        String secondaryLabel = selectedOnlineSource.getChannelName(1);
        txPrimaryRadio.setText(primaryLabel);
        txSecondaryRadio.setText(secondaryLabel);
        rxPrimaryRadio.setText(primaryLabel);
        rxSecondaryRadio.setText(secondaryLabel);
        rxSourcePrimaryRadio.setText(primaryLabel);
        rxSourceSecondaryRadio.setText(secondaryLabel);
    }

    /**
     * Only the six RX-source controls are hidden; the TX and RX columns stay visible.
     */
    private void updateVisibility() {
        boolean rxSourceAvailable = selectedOnlineSource.hasRxSource();
        rxSourceOnlineLabel.setVisible(rxSourceAvailable);
        rxSourceOnlineField.setVisible(rxSourceAvailable);
        rxSourceAutoRadio.setVisible(rxSourceAvailable);
        rxSourcePrimaryRadio.setVisible(rxSourceAvailable);
        rxSourceSecondaryRadio.setVisible(rxSourceAvailable);
        rxSourceLockLabel.setVisible(rxSourceAvailable);
    }

    private void initComponents() {
        // The warning labels and delegates are not in the group; setActive handles them
        // separately.
        validityGroup.register(txOnlineLabel);
        validityGroup.register(rxOnlineLabel);
        validityGroup.register(rxSourceOnlineLabel);
        validityGroup.register(txOnlineField);
        validityGroup.register(rxOnlineField);
        validityGroup.register(rxSourceOnlineField);
        validityGroup.register(txAutoRadio);
        validityGroup.register(rxAutoRadio);
        validityGroup.register(rxSourceAutoRadio);
        validityGroup.register(txPrimaryRadio);
        validityGroup.register(rxPrimaryRadio);
        validityGroup.register(rxSourcePrimaryRadio);
        validityGroup.register(txSecondaryRadio);
        validityGroup.register(rxSecondaryRadio);
        validityGroup.register(rxSourceSecondaryRadio);
        validityGroup.register(txLockLabel);
        validityGroup.register(rxLockLabel);
        validityGroup.register(rxSourceLockLabel);

        primaryDelegate.setName("primaryDelegate");
        secondaryDelegate.setName("secondaryDelegate");

        // Everything stays disabled until an onChange finds the protection model available.
        validityGroup.setEnabled(false);

        // Both icons are loaded once here and reused for the life of the panel.
        ImageIcon warningIcon = IconLoader.loadIcon(this, "warning24.gif");
        ImageIcon mismatchWarningIcon = IconLoader.loadIcon(this, "prob_mismatch.gif");
        xpicWarningLabel.setName("XpicWarningLabel");
        xpicWarningLabel.setIcon(warningIcon);
        xpicWarningLabel.setText("Applying the IF loopback will disable user traffic on the selected RAC and its co-located channel partner.");
        xpicWarningLabel.setFont(MetalLookAndFeel.getUserTextFont());
        xpicWarningLabel.setVisible(false);

        oduWarningLabel.setName("OduWarningLabel");
        oduWarningLabel.setIcon(mismatchWarningIcon);
        oduWarningLabel.setVisible(false);

        setLayout(new GridBagLayout());

        txOnlineLabel.setText("TX Online:");
        rxOnlineLabel.setText("RX Online:");
        rxSourceOnlineLabel.setText("RX Source Online:");
        txOnlineField.setEditable(false);
        rxOnlineField.setEditable(false);
        rxSourceOnlineField.setEditable(false);
        txOnlineField.setName("TxOnlineTextField");
        rxOnlineField.setName("RxOnlineTextField");
        rxSourceOnlineField.setName("RxSourceOnlineTextField");
        txOnlineField.setForeground(ColorPalette.getColor("LiveDataValues"));
        rxOnlineField.setForeground(ColorPalette.getColor("LiveDataValues"));
        rxSourceOnlineField.setForeground(ColorPalette.getColor("LiveDataValues"));

        // One shared border object is applied to all nine radios.
        Border emptyBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);
        rxAutoRadio.setBorder(emptyBorder);
        txAutoRadio.setBorder(emptyBorder);
        rxSourceAutoRadio.setBorder(emptyBorder);
        rxPrimaryRadio.setBorder(emptyBorder);
        txPrimaryRadio.setBorder(emptyBorder);
        rxSourcePrimaryRadio.setBorder(emptyBorder);
        rxSecondaryRadio.setBorder(emptyBorder);
        txSecondaryRadio.setBorder(emptyBorder);
        rxSourceSecondaryRadio.setBorder(emptyBorder);

        // The Auto radios start selected to agree with the AUTO start values of the last-mode
        // fields.
        txAutoRadio.setSelected(true);
        txAutoRadio.setText("Auto / Lock Off");
        // TX uses A, R and S and RX uses O, Y and N; the RX-source radios get no mnemonic.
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

        // The box stays hidden until updateRadioSelections finds valid protection data.
        linkPanel.setVisible(false);
        linkPanel.setLayout(new GridBagLayout());

        // Each ButtonGroup keeps its three radios mutually exclusive.
        txGroup.add(txAutoRadio);
        txGroup.add(txPrimaryRadio);
        txGroup.add(txSecondaryRadio);

        txLockLabel.setText("Lock TX:");
        rxLockLabel.setText("Lock RX:");
        rxSourceLockLabel.setText("Lock RX Source:");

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

        rxSourceAutoRadio.setSelected(true);
        rxSourceAutoRadio.setText("Auto / Lock Off");
        rxSourceAutoRadio.setName("AutoManualRxSourceOnlineRadio");
        rxSourceAutoRadio.addActionListener(actionListener);
        rxSourcePrimaryRadio.setText("Primary");
        rxSourcePrimaryRadio.setName("PrimaryManualRxSourceOnlineRadio");
        rxSourcePrimaryRadio.addActionListener(actionListener);
        rxSourceSecondaryRadio.setText("Secondary");
        rxSourceSecondaryRadio.setName("SecondaryManualRxSourceOnlineRadio");
        rxSourceSecondaryRadio.addActionListener(actionListener);
        rxSourceGroup.add(rxSourceAutoRadio);
        rxSourceGroup.add(rxSourcePrimaryRadio);
        rxSourceGroup.add(rxSourceSecondaryRadio);

        linkPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Protected Link"), BorderFactory.createEmptyBorder(6, 6, 6, 6)));
        setLayout(new GridBagLayout());
        // Box grid: columns 0 to 5 hold label and field pairs in row 0, and lock labels and radios
        // in rows 2 to 4. Anchor 18 is NORTHWEST and fill 2 is HORIZONTAL for the fields.
        linkPanel.add(txOnlineLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        linkPanel.add(txOnlineField, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 24), 0, 0));
        linkPanel.add(rxOnlineLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        linkPanel.add(rxOnlineField, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 24), 0, 0));
        linkPanel.add(rxSourceOnlineLabel, new GridBagConstraints(4, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        linkPanel.add(rxSourceOnlineField, new GridBagConstraints(5, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        // Anchor 17 is WEST, so this lock label is centred vertically in its cell, unlike the
        // other two lock labels.
        linkPanel.add(txLockLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
        linkPanel.add(txAutoRadio, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        linkPanel.add(txPrimaryRadio, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        linkPanel.add(txSecondaryRadio, new GridBagConstraints(1, 4, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        linkPanel.add(rxLockLabel, new GridBagConstraints(2, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        linkPanel.add(rxAutoRadio, new GridBagConstraints(3, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 24), 0, 0));
        linkPanel.add(rxPrimaryRadio, new GridBagConstraints(3, 3, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 24), 0, 0));
        linkPanel.add(rxSecondaryRadio, new GridBagConstraints(3, 4, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 24), 0, 0));
        linkPanel.add(rxSourceLockLabel, new GridBagConstraints(4, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        linkPanel.add(rxSourceAutoRadio, new GridBagConstraints(5, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        linkPanel.add(rxSourcePrimaryRadio, new GridBagConstraints(5, 3, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        linkPanel.add(rxSourceSecondaryRadio, new GridBagConstraints(5, 4, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        // Weighted spacer in row 1, column 4, which takes up the box's extra space.
        linkPanel.add(new SpacerPanel(), new GridBagConstraints(4, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));


        // Outer grid: the status label across both columns, the two delegates side by side with
        // fill 3 (VERTICAL), the link box, a weighted spacer, then the loopback warning at the
        // bottom.
        add(oduWarningLabel, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        add(primaryDelegate, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 3, new Insets(0, 0, 12, 12), 0, 0));
        add(secondaryDelegate, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 3, new Insets(0, 0, 12, 0), 0, 0));
        add(linkPanel, new GridBagConstraints(0, 2, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(new SpacerPanel(), new GridBagConstraints(0, 3, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(xpicWarningLabel, new GridBagConstraints(0, 4, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(16, 0, 0, 0), 0, 0));
    }

    private void refreshEnablement() {
        // Availability alone decides enablement; data validity only affects the box's visibility.
        boolean isEnabled = selectedOnlineSource.isAvailable();
        validityGroup.setEnabled(isEnabled);
    }

    public void setActive(boolean enabled) {
        super.setActive(enabled);
        primaryDelegate.setFieldsEnabled(enabled);
        secondaryDelegate.setFieldsEnabled(enabled);
        // The validity group's visibility is toggled here, while the delegates and labels have
        // their enabled state set instead.
        validityGroup.setVisible(enabled);
        xpicWarningLabel.setEnabled(enabled);
        oduWarningLabel.setEnabled(enabled);
    }

    private void handleAction(ActionEvent event) {
        // Each branch acts only if its radio is now selected; clicking an already selected radio
        // sends the same mode again.
        if (event.getSource() == txAutoRadio) {
            if (txAutoRadio.isSelected()) {
                selectedOnlineSource.setMode(ChannelId.TX, ChannelMode.AUTO);
            }
        } else if (event.getSource() == txPrimaryRadio) {
            if (txPrimaryRadio.isSelected()) {
                selectedOnlineSource.setMode(ChannelId.TX, ChannelMode.PRIMARY);
            }
        } else if (event.getSource() == txSecondaryRadio) {
            if (txSecondaryRadio.isSelected()) {
                selectedOnlineSource.setMode(ChannelId.TX, ChannelMode.SECONDARY);
            }
        } else if (event.getSource() == rxAutoRadio) {
            if (rxAutoRadio.isSelected()) {
                selectedOnlineSource.setMode(ChannelId.RX, ChannelMode.AUTO);
            }
        } else if (event.getSource() == rxPrimaryRadio) {
            if (rxPrimaryRadio.isSelected()) {
                selectedOnlineSource.setMode(ChannelId.RX, ChannelMode.PRIMARY);
            }
        } else if (event.getSource() == rxSecondaryRadio) {
            if (rxSecondaryRadio.isSelected()) {
                selectedOnlineSource.setMode(ChannelId.RX, ChannelMode.SECONDARY);
            }
        } else if (event.getSource() == rxSourceAutoRadio) {
            if (rxSourceAutoRadio.isSelected()) {
                selectedOnlineSource.setMode(ChannelId.RX_SOURCE, ChannelMode.AUTO);
            }
        } else if (event.getSource() == rxSourcePrimaryRadio) {
            if (rxSourcePrimaryRadio.isSelected()) {
                selectedOnlineSource.setMode(ChannelId.RX_SOURCE, ChannelMode.PRIMARY);
            }
        } else if (event.getSource() == rxSourceSecondaryRadio) {
            if (rxSourceSecondaryRadio.isSelected()) {
                selectedOnlineSource.setMode(ChannelId.RX_SOURCE, ChannelMode.SECONDARY);
            }
        }
    }

    /**
     * Source events are not handled.
     */
    public void onSourceEvent(SourceEvent sourceEvent) {
    }

    static {
        // The per-channel models use the LOCAL_PRIMARY or LOCAL_SECONDARY role, the protection
        // view model uses PROTECTION, and the status info uses MATCH_ANY.
        primaryModemKey = new ModelKey(ModelName.modemDiagnosticsModel, ProtectionRole.LOCAL_PRIMARY);
        primaryPeerKey = new ModelKey(ModelName.peerModel, ProtectionRole.LOCAL_PRIMARY);
        primaryRfKey = new ModelKey(ModelName.rfDiagnosticsModel, ProtectionRole.LOCAL_PRIMARY);
        primaryInfoKey = new ModelKey(ModelName.logicalComponentInfoModel, ProtectionRole.LOCAL_PRIMARY);
        secondaryModemKey = new ModelKey(ModelName.modemDiagnosticsModel, ProtectionRole.LOCAL_SECONDARY);
        secondaryPeerKey = new ModelKey(ModelName.peerModel, ProtectionRole.LOCAL_SECONDARY);
        secondaryRfKey = new ModelKey(ModelName.rfDiagnosticsModel, ProtectionRole.LOCAL_SECONDARY);
        secondaryInfoKey = new ModelKey(ModelName.logicalComponentInfoModel, ProtectionRole.LOCAL_SECONDARY);
        protectionKey = new ModelKey(ModelName.protectionDiagnosticsViewModel, ProtectionRole.PROTECTION);
        matchAnyInfoKey = new ModelKey(ModelName.logicalComponentInfoModel, ProtectionRole.MATCH_ANY);
        keys = new ModelKey[]{primaryModemKey, primaryRfKey, primaryPeerKey, primaryInfoKey, secondaryModemKey, secondaryRfKey, secondaryPeerKey, secondaryInfoKey, protectionKey, matchAnyInfoKey};
    }
}
