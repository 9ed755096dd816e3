/*
 * Builds and drives a Swing settings panel for a link with a primary and a secondary path. The
 * panel has a label column, a primary column and a secondary column. bind() fetches three models
 * by key. onChange() reloads widgets from the link model: the one area named by the 'ModelChange'
 * attribute, or every area when attributes are null, then recomputes which component groups are
 * enabled. Edits flow back through a change handler and an action handler built with this view,
 * which call the static forward methods; the private handlers parse the widget value and write it
 * to the link model for path 0 or 1. Loaders cache ATPC, connection and mute flags in fields that
 * updateEnablement reads afterwards, so they must run before it.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * reset, stopEditing and setActive call the ConfigPanel superclass and then apply this view's own
 * groups and widgets; reset is the one that does its own hiding before the superclass call.
 */
public class LinkPluginConfigView extends ConfigPanel {

    /**
     * Link model that every loader reads and every edit handler writes, with index 0 for the
     * primary path and 1 for the secondary path; it stays null until bind runs.
     */
    private ValueModel model = null;

    /**
     * Supplies plug-in icons, the plug-in mode and the coupler-loss spinner models; only
     * updatePathModel reads it, when this model reports a change.
     */
    private PathModel pathModel = null;

    /**
     * Each of the six groups bundles widgets registered in initComponents so they can be enabled,
     * shown or told to stop editing together. updateEnablement decides each group's enabled state
     * from the connection and mute flags, and setActive shows or hides all of them at once.
     */
    private final ComponentValidityGroup labelGroup = new ComponentValidityGroup();

    private final ComponentValidityGroup generalGroup = new ComponentValidityGroup();

    private final ComponentValidityGroup primarySettingsGroup = new ComponentValidityGroup();

    private final ComponentValidityGroup secondarySettingsGroup = new ComponentValidityGroup();

    private final ComponentValidityGroup textGroup = new ComponentValidityGroup();

    private final ComponentValidityGroup secondaryGroup = new ComponentValidityGroup();

    // indicates whether we have per link, per model atpc enable
    private boolean primaryEnabled = false;

    /**
     * ATPC state per path, cached by loadAtpcFields. The Enabled flags record whether the model
     * supports ATPC on that path; the Atpc flags record whether it is on, forced false when
     * unsupported. updatePrimaryFields and updateSecondaryFields read all four flags to decide
     * which power widgets show.
     */
    private boolean primaryAtpc = false;

    private boolean secondaryEnabled = false;

    private boolean secondaryAtpc = false;

    /**
     * Path choosers handed to the loaders; their index 0, 1 or 2 goes straight to model.canSend
     * and model.canReceive. onChange always passes BOTH, while the ATPC checkbox handler uses
     * PRIMARY and SECONDARY.
     */
    public final PathChooser PRIMARY = new PathChooser("Primary", 0);

    public final PathChooser SECONDARY = new PathChooser("Secondary", 1);

    public final PathChooser BOTH = new PathChooser("Both Primary & Secondary", 2);

    // the following are groups by order in which they are displayed
    private final JLabel txFreqLabel = new JLabel();

    private final JLabel spacingLabel = new JLabel();

    private final JLabel rxFreqLabel = new JLabel();

    private final JLabel txPowerPrimaryLabel = new JLabel();

    private final JLabel detectedPowerLabel = new JLabel();

    private final JLabel maxTxPowerLabel = new JLabel();

    private final JLabel minTxPowerLabel = new JLabel();

    private final JLabel targetFadeMarginLabel = new JLabel();

    // general panel
    private final JLabel primaryPathLabel = new JLabel();

    /**
     * The band appears either as read-only text or as a combo, held as two cards in
     * primaryBandPanel; updateBandFields fills both and setBandCardVisible picks one.
     */
    private final LimitedTextField bandPrimaryText = new LimitedTextField();

    private final WComboBox bandPrimaryCombo = new WComboBox();

    private final LimitedTextField txFreqPrimarySpinner = new LimitedTextField();

    /**
     * A combo with an editable text editor despite the field name; handleSpinnerChange parses the
     * editor text as the Tx/Rx spacing for path 0.
     */
    private final WComboBox txRxSpacingPrimarySpinner = new WComboBox();

    private final LimitedTextField rxFreqPrimarySpinner = new LimitedTextField();

    private final CapacitySpinner txPowerPrimarySpinner = new CapacitySpinner();

    private final LimitedTextField forwardPowerPrimaryText = new LimitedTextField();

    private final CapacitySpinner maxTxPowerPrimarySpinner = new CapacitySpinner();

    private final CapacitySpinner minTxPowerPrimarySpinner = new CapacitySpinner();

    private final CapacitySpinner targetFadeMarginPrimarySpinner = new CapacitySpinner();

    // primary combos
    private final JComboBox modulationPrimaryCombo = new JComboBox();

    private final JLabel modulationPrimaryLabel = new JLabel();

    private final JLabel capacityPrimaryLabel = new JLabel();

    private final JComboBox capacityPrimaryCombo = new JComboBox();

    private final JPanel primarySettingsPanel = new JPanel();

    private final JPanel primaryBandPanel = new JPanel();

    /**
     * Card layout for primaryBandPanel. The card names added in initComponents must match the
     * strings used in setBandCardVisible, because CardLayout.show with an unknown name changes
     * nothing.
     */
    private final CardLayout primaryBandLayout = new CardLayout();

    // secondary combos
    private final JLabel secondaryPathLabel = new JLabel();

    private final LimitedTextField bandSecondaryText = new LimitedTextField();

    private final WComboBox bandSecondaryCombo = new WComboBox();

    private final LimitedTextField txFreqSecondarySpinner = new LimitedTextField();

    private final WComboBox txRxSpacingSecondaryCombo = new WComboBox();

    private final LimitedTextField rxFreqSecondarySpinner = new LimitedTextField();

    private final CapacitySpinner txPowerSecondarySpinner = new CapacitySpinner();

    private final CapacitySpinner maxTxPowerSecondarySpinner = new CapacitySpinner();

    private final CapacitySpinner minTxPowerSecondarySpinner = new CapacitySpinner();

    private final CapacitySpinner targetFadeMarginSecondarySpinner = new CapacitySpinner();

    private final JTextField forwardPowerSecondaryText = new JTextField();

    private final JComboBox modulationSecondaryCombo = new JComboBox();

    private final JLabel modulationSecondaryLabel = new JLabel();

    private final JLabel capacitySecondaryLabel = new JLabel();

    private final JComboBox capacitySecondaryCombo = new JComboBox();

    private final JPanel secondarySettingsPanel = new JPanel();

    private final JPanel secondaryBandPanel = new JPanel();

    private final CardLayout secondaryBandLayout = new CardLayout();

    private final JLabel remoteFadeMarginLabel = new JLabel();

    /**
     * Read-only live reading of the remote fade margin for path 0. loadFadeMargins fills it, and
     * the ATPC visibility methods show it only while ATPC applies.
     */
    private final LimitedTextField fadeMarginPrimaryText = new LimitedTextField();

    private final JTextField fadeMarginSecondaryText = new JTextField();

    /**
     * Warning row at the top of the main grid. It starts hidden, and setOduWarning shows it
     * whenever the plug-in model supplies a non-null label.
     */
    private final JLabel oduWarningLabel = new JLabel();

    private final JPanel pathSettingsPanel = new JPanel();

    private final JPanel protectionSettingsPanel = new JPanel();

    /**
     * Filler with weight in both directions, placed past the last row and column of the main grid,
     * so the sub-panels stay packed at the top left.
     */
    private final JPanel bottomFiller = new SpacerPanel();

    private final JLabel rfLicenseLabel = new JLabel();

    private final LimitedTextField rfLicenseText = new LimitedTextField();

    private final JLabel txFreqRangeLabel = new JLabel();

    private final JLabel bandLabel = new JLabel();

    private final JTextField txFreqRangePrimaryText = new JTextField();

    private final JTextField txFreqRangeSecondaryText = new JTextField();

    private final JPanel pathFiller = new SpacerPanel();

    // buttons
    private final JCheckBox atpcCheck = new JCheckBox();

    /**
     * Row label for both remove-mute checkboxes. loadMuteControls shows it when either path
     * reports a factory mute (path 1 also needs the connection type to allow the checkbox), and
     * reset hides it again.
     */
    private final JLabel factoryMuteLabel = new JLabel();

    private final JCheckBox removeMutePrimaryCheck = new JCheckBox();

    private final JCheckBox removeMuteSecondaryCheck = new JCheckBox();

    // variable fields
    private final JLabel protectionTypeLabel = new JLabel();

    private final LimitedTextField protectionTypeText = new LimitedTextField();

    private final JLabel primaryPluginLabel = new JLabel();

    private final JLabel secondaryPluginLabel = new JLabel();

    private final JLabel primaryCouplerLabel = new JLabel();

    private final JLabel secondaryCouplerLabel = new JLabel();

    /**
     * A label, not a combo: it only displays the plug-in icon that updatePathModel sets, starting
     * with a transparent placeholder icon.
     */
    private final JLabel primaryPluginCombo = new JLabel();

    private final JLabel secondaryPluginCombo = new JLabel();

    private final CapacitySpinner primaryCouplerSpinner = new CapacitySpinner();

    private final CapacitySpinner secondaryCouplerSpinner = new CapacitySpinner();

    private final JPanel primarySettingsFiller = new SpacerPanel();

    private final JPanel protectionFiller = new SpacerPanel();

    private final JPanel secondaryFiller = new SpacerPanel();

    /**
     * Renders the spacing combo items; onChange hands it a fresh decimal format on every
     * link-model event, before any field is reloaded.
     */
    private final FormattedListCellRenderer bandRenderer = new FormattedListCellRenderer();

    /**
     * Renderer for the capacity and modulation combos, with one icon per Category2 added by
     * loadIcons. It is also registered in generalGroup, so it follows that group's enabled state.
     */
    private final PriorityRenderer itemRenderer = new PriorityRenderer();

    /**
     * bindViews attaches this listener to every editable path field, and the polarization panel is
     * built with it too. Every change it sees comes back through forwardSpinnerChange.
     */
    private final ActionSource viewHost = new LinkChangeHandler(this);

    /**
     * Shared listener for the ATPC and remove-mute checkboxes, routed back through
     * forwardCheckboxAction to handleCheckboxAction.
     */
    private final ActionListener actionListener = new LinkActionHandler(this);

    /**
     * Keys under which bind looks up the link, path and plug-in status models; getKeys returns the
     * same three.
     */
    private final ModelKey linkModelKey = new ModelKey(ModelName.protectionPluginViewModel, ProtectionRole.PROTECTION);

    private final ModelKey pathModelKey = new ModelKey(ModelName.protectionViewModel, ProtectionRole.PROTECTION);

    private final ModelKey pluginModelKey = new ModelKey(ModelName.logicalComponentInfoModel, ProtectionRole.PROTECTION);

    /**
     * Connection flags copied from the link model by updateProtection. For hot standby and space
     * diversity, updateEnablement lets either flag unlock the primary settings.
     */
    private boolean canSendPrimary;

    private boolean canSendSecondary;

    /**
     * loadMuteState sets these from model.isOduPresent for each path, and updateEnablement reads
     * them. A path's settings become editable only while its flag is true, except that path 0
     * outside hot standby and space diversity is also enabled whenever canSend(0, true) holds.
     */
    private boolean primaryMuted;

    private boolean secondaryMuted;

    /**
     * Created in initComponents with viewHost as its listener. stopEditing, setActive,
     * loadPluginLinks and updateEnablement all call into it.
     */
    private PolarizationPanel pluginPanel;

    private StatusSource pluginModel;

    /**
     * False after construction and after reset. The first applyPendingUpdate call then copies the
     * plug-in model's label into the warning, and later calls leave the warning alone until the
     * next reset.
     */
    private boolean uiRefreshed = false;

    /** Creates a new instance of LinkPluginConfigView */
    public LinkPluginConfigView() {
        super();
        initComponents();
        // Icons are added to itemRenderer after initComponents has already set it as the renderer
        // of the capacity and modulation combos.
        loadIcons();
    }

    /**
     * Returns the keys in the same order bind reads them: link, path, plug-in status.
     */
    public ModelKey[] getKeys() {
        return new ModelKey[] { linkModelKey, pathModelKey, pluginModelKey };
    }

    /**
     * Stores the three models first, then hands the context to bindContext. onChange identifies
     * event sources by comparing them with these stored references, so they have to be in place
     * before events arrive.
     */
    public void bind(BindingContext context) {
        setModels((ValueModel) context.get(linkModelKey), (PathModel) context.get(pathModelKey),
                (StatusSource) context.get(pluginModelKey));
        bindContext(context);

    }

    /**
     * Only the link model goes through Assertions2.requireNonNull; the path and plug-in models are
     * stored as given.
     */
    private void setModels(ValueModel model, PathModel pathModel, StatusSource pluginModel) {
        Assertions2.requireNonNull(model);
        this.model = model;
        this.pathModel = pathModel;
        this.pluginModel = pluginModel;
    }

    /**
     * Commits pending edits in the superclass and in each of the six groups, then clears any
     * selection in the polarization panel.
     */
    public void stopEditing() {
        super.stopEditing();
        generalGroup.stopEditing();
        primarySettingsGroup.stopEditing();
        secondarySettingsGroup.stopEditing();
        textGroup.stopEditing();
        secondaryGroup.stopEditing();
        labelGroup.stopEditing();
        pluginPanel.clearSelections();
    }

    /**
     * Dispatches by event-source identity. For the link model, a 'ModelChange' name selects one
     * area; for example, 'TXPower' runs only loadPowerFields(BOTH). Null attributes run every
     * loader. An unrecognised name reloads nothing, but enablement is still recomputed afterwards.
     */
    public void onChange(EventSource2 source, EventAttributes attributes) {
        if (source == this.model) {
            this.bandRenderer.setFormatter(this.getDecimalFormat());
            if (attributes != null) {
                String modelChange = (String) attributes.get("ModelChange");
                if (modelChange.equals("Modem")) {
                    loadLinkOptions(BOTH);
                } else if (modelChange.equals("ProtectionInfo")) {
                    updateProtection();
                } else if (modelChange.equals("Freq")) {
                    loadLinkFields(BOTH);
                } else if (modelChange.equals("TXPower")) {
                    loadPowerFields(BOTH);
                } else if (modelChange.equals("ATPC")) {
                    loadAtpcFields(BOTH);
                } else if (modelChange.equals("FowardPowerSensor")) {
                    loadForwardPower(BOTH);
                } else if (modelChange.equals("FadeMarginSensor")) {
                    loadFadeMargins(BOTH);
                } else if (modelChange.equals("ODUPresence")) {
                    loadMuteState(BOTH);
                } else if (modelChange.equals("RfInfo")) {
                    onLinkRefresh(BOTH);
                } else if (modelChange.equals("Peer")) {
                    loadPluginLinks(BOTH);
                }
            } else {
                // model refresh
                loadLinkOptions(BOTH);
                // In the full refresh, updateProtection and loadMuteState set the connection and
                // mute flags that updateEnablement reads once all loaders are done, so they must
                // stay ahead of it.
                updateProtection();
                loadLinkFields(BOTH);
                loadPowerFields(BOTH);
                loadAtpcFields(BOTH);
                loadForwardPower(BOTH);
                loadFadeMargins(BOTH);
                loadMuteState(BOTH);
                onLinkRefresh(BOTH);
                loadPluginLinks(BOTH);
            }

            // update everything
            updateEnablement();
        } else if (source == this.pathModel) {
            // Path-model changes only touch the protection rows and plug-in labels; enablement is
            // not recomputed on this branch.
            updatePathModel();
        } else if (source == this.pluginModel) {
            // Plug-in model changes only matter before the first refresh since the last reset; see
            // applyPendingUpdate.
            applyPendingUpdate();
        } else {
            // Any other source trips the assertion when assertions are on; with them off, the
            // event is ignored.
            assert false : "Unknown model: " + source;
        }

    }

    /**
     * Caches the two connection flags used by updateEnablement and refreshes the protection type
     * text and column headers. The secondary header text changes only for a protected link. Its
     * visibility follows SETTING_TEXT for the connection type from getPluginType, which is a
     * different model value from the protection type read here.
     */
    private void updateProtection() {
        CommunicationMode type = model.getProtectionType();
        this.canSendPrimary = model.isPrimaryConnected();
        this.canSendSecondary = model.isSecondaryConnected();
        // setup the labels and info text
        this.protectionTypeText.setText(type.getDisplayName());
        this.primaryPathLabel.setText(model.getPathName(2));
        if (isNoPlugin()) {
            // leave blank
        } else {
            this.secondaryPathLabel.setText(model.getSecondaryPathName());
        }
        this.secondaryPathLabel.setVisible(ComponentId.SETTING_TEXT.isEnabledIn(getPluginType()));
    }

    /**
     * Returns the model's connection type while a model is bound and available, otherwise
     * nonProtected. Every ComponentId check is therefore made against nonProtected before bind or
     * while the link model is unavailable.
     */
    private CommunicationMode getPluginType() {
        if (model != null && model.isAvailable()) {
            return model.getConnectionType();
        }

        return CommunicationMode.nonProtected;
    }

    /**
     * Reads the protection type rather than the connection type, and has no null or availability
     * guard, unlike getPluginType.
     */
    private boolean isNoPlugin() {
        return this.model.getProtectionType().equals(CommunicationMode.nonProtected);
    }

    /**
     * Does nothing while the path model is unavailable, leaving earlier icons and spinner models
     * in place. Otherwise it copies plug-in icons for protected modes, installs the shared
     * coupler-loss format and the per-path spinner models, and chooses labels and row visibility
     * from the plug-in mode.
     */
    private void updatePathModel() {
        if (this.pathModel.isAvailable()) {
            // Icons are fetched only for protected modes; for nonProtected the plug-in rows are
            // hidden further down anyway.
            if (this.pathModel.getPluginMode() != CommunicationMode.nonProtected) {
                Icon primaryIcon = this.pathModel.getPrimaryPlugin().getIcon();
                Icon secondaryIcon = this.pathModel.getSecondaryPlugin().getIcon();
                this.primaryPluginCombo.setIcon(primaryIcon);
                this.secondaryPluginCombo.setIcon(secondaryIcon);
            }

            // A single coupler-loss format is shared by both spinners.
            DecimalFormat format = this.pathModel.getCouplerLossFormat();
            this.primaryCouplerSpinner.setFormat(format);
            this.secondaryCouplerSpinner.setFormat(format);
            this.primaryCouplerSpinner.setModel(this.pathModel.getPrimaryCouplerLossModel());
            this.secondaryCouplerSpinner.setModel(this.pathModel.getSecondaryCouplerLossModel());
            // Points each label at the editor's first child again after the new spinner model is
            // installed, the same way initComponents attached them.
            this.primaryCouplerLabel.setLabelFor(primaryCouplerSpinner.getEditor().getComponent(0));
            this.secondaryCouplerLabel.setLabelFor(secondaryCouplerSpinner.getEditor().getComponent(0));

            CommunicationMode plugin = this.pathModel.getPluginMode();
            boolean showPlugin = plugin != CommunicationMode.nonProtected;
            // Worked cases: ringProtection gives showPlugin true and showCoupler false, so plug-in
            // rows show with East/West labels and no coupler rows. spaceDiversity shows plug-in
            // rows with Primary/Secondary labels and no couplers. nonProtected hides all eight
            // widgets.
            boolean showCoupler = plugin != CommunicationMode.nonProtected && plugin != CommunicationMode.ringProtection
                    && plugin != CommunicationMode.spaceDiversity;

            if (plugin == CommunicationMode.ringProtection) {
                this.primaryPluginLabel.setText("East Plug-in:");
                this.secondaryPluginLabel.setText("West Plug-in:");
            } else {
                this.primaryPluginLabel.setText("Primary Plug-in:");
                this.secondaryPluginLabel.setText("Secondary Plug-in:");
            }

            setPluginVisibility(showPlugin, showCoupler);
        }
    }

    /**
     * The plug-in label and icon of both paths follow showPlugin; the coupler label and spinner of
     * both paths follow showCoupler.
     */
    private void setPluginVisibility(boolean showPlugin, boolean showCoupler) {
        primaryPluginLabel.setVisible(showPlugin);
        primaryPluginCombo.setVisible(showPlugin);
        primaryCouplerLabel.setVisible(showCoupler);
        primaryCouplerSpinner.setVisible(showCoupler);
        secondaryPluginLabel.setVisible(showPlugin);
        secondaryPluginCombo.setVisible(showPlugin);
        secondaryCouplerLabel.setVisible(showCoupler);
        secondaryCouplerSpinner.setVisible(showCoupler);
    }

    /**
     * Hides the factory mute row before the superclass reset. It then clears uiRefreshed so the
     * next applyPendingUpdate can show the plug-in model's warning again.
     */
    public void reset() {

        this.factoryMuteLabel.setVisible(false);
        this.removeMutePrimaryCheck.setVisible(false);
        this.removeMuteSecondaryCheck.setVisible(false);
        super.reset();
        this.uiRefreshed = false;
    }

    /**
     * Registers viewHost on the eight editable widgets of each path column plus the RF license
     * field. Each resulting event reaches handleSpinnerChange, which identifies the field by
     * reference.
     */
    private void bindViews() {
        this.txFreqPrimarySpinner.addChangeListener(viewHost);
        this.rxFreqPrimarySpinner.addChangeListener(viewHost);
        this.txRxSpacingPrimarySpinner.addChangeListener(viewHost);
        this.bandPrimaryCombo.addChangeListener(viewHost);
        this.txPowerPrimarySpinner.addChangeListener(viewHost);
        this.minTxPowerPrimarySpinner.addChangeListener(viewHost);
        this.maxTxPowerPrimarySpinner.addChangeListener(viewHost);
        this.targetFadeMarginPrimarySpinner.addChangeListener(viewHost);

        this.txFreqSecondarySpinner.addChangeListener(viewHost);
        this.rxFreqSecondarySpinner.addChangeListener(viewHost);
        this.txRxSpacingSecondaryCombo.addChangeListener(viewHost);
        this.bandSecondaryCombo.addChangeListener(viewHost);
        this.txPowerSecondarySpinner.addChangeListener(viewHost);
        this.minTxPowerSecondarySpinner.addChangeListener(viewHost);
        this.maxTxPowerSecondarySpinner.addChangeListener(viewHost);
        this.targetFadeMarginSecondarySpinner.addChangeListener(viewHost);

        this.rfLicenseText.addChangeListener(viewHost);
    }

    /**
     * Applies the superclass state, shows or hides all six groups together, and enables or
     * disables every polarization panel item.
     */
    public void setActive(boolean enabled) {
        super.setActive(enabled);
        this.generalGroup.setVisible(enabled);
        this.secondarySettingsGroup.setVisible(enabled);
        this.primarySettingsGroup.setVisible(enabled);
        this.textGroup.setVisible(enabled);
        this.secondaryGroup.setVisible(enabled);
        this.labelGroup.setVisible(enabled);
        this.pluginPanel.setAllEnabled(enabled);
    }

    /**
     * True only while the model is available and allows sending on the chooser's index; 'physical'
     * is passed through unchanged. The loaders use this as the gate for the primary column.
     */
    private boolean canSendOn(PathChooser path, boolean physical) {
        assert model != null;
        return this.model.isAvailable() && this.model.canSend(path.getIndex(), physical);
    }

    /**
     * Receive counterpart of canSendOn; the loaders use it as the gate for the secondary column.
     */
    private boolean canReceiveOn(PathChooser path, boolean physical) {
        assert model != null;
        return this.model.isAvailable() && this.model.canReceive(path.getIndex(), physical);
    }

    /**
     * Fills the frequency rows for each allowed column: formatted Tx and Rx values, range text,
     * spacing items and current spacing, red text for invalid values, and the band card. The
     * secondary column's visibility is then set from ComponentId flags for the connection type,
     * even when neither column was reloaded.
     */
    private void loadLinkFields(PathChooser chooser) {
        if (canSendOn(chooser, true)) {
            int path = 0;
            // tx freq
            loadTxValue(txFreqPrimarySpinner, path);
            setValidColor(txFreqPrimarySpinner, model.isTxValid(path));

            // tx frequency range
            this.txFreqRangePrimaryText.setText(model.getTxFrequencyRange(path));

            loadRxValue(rxFreqPrimarySpinner, path);
            setValidColor(rxFreqPrimarySpinner, model.isRxValid(path));
            // Spacing validity colours the combo's text editor, the part that holds the typed
            // value.
            setValidColor(this.txRxSpacingPrimarySpinner.getTextEditor(), model.isSpacingValid(path));
            // band/rf combos
            this.txRxSpacingPrimarySpinner.setItems(model.getSpacingOptions(path));
            // The item list is replaced first and the current spacing selected afterwards, so the
            // model's value is what remains shown.
            loadSpacingValue(this.txRxSpacingPrimarySpinner, path);

            updateBandFields(path);
        }

        // The path 1 column is gated by canReceiveOn rather than canSendOn.
        if (canReceiveOn(chooser, true)) {
            int path = 1;
            // tx freq
            model.getTxFrequency(path);
            loadTxValue(txFreqSecondarySpinner, path);
            setValidColor(txFreqSecondarySpinner, model.isTxValid(path));

            this.txFreqRangeSecondaryText.setText(model.getTxFrequencyRange(path));

            loadRxValue(rxFreqSecondarySpinner, path);
            setValidColor(rxFreqSecondarySpinner, model.isRxValid(path));
            this.txRxSpacingSecondaryCombo.setItems(model.getSpacingOptions(path));
            // band/rf combos
            loadSpacingValue(this.txRxSpacingSecondaryCombo, path);
            setValidColor(this.txRxSpacingSecondaryCombo.getTextEditor(), this.model.isSpacingValid(1));

            updateBandFields(path);
        }

        // hook label to its spinner
        this.txFreqLabel.setLabelFor(txFreqPrimarySpinner);
        this.rxFreqLabel.setLabelFor(this.rxFreqPrimarySpinner);

        // setup some visiblities
        CommunicationMode connectionType = getPluginType();
        this.txFreqRangeSecondaryText.setVisible(ComponentId.TX_FREQ_RANGE_TEXT.isEnabledIn(connectionType));
        this.txFreqSecondarySpinner.setVisible(ComponentId.TX_FREQ_SPINNER.isEnabledIn(connectionType));
        this.rxFreqSecondarySpinner.setVisible(ComponentId.RX_FREQ_COMBO.isEnabledIn(connectionType));
        this.txRxSpacingSecondaryCombo.setVisible(ComponentId.TX_RX_SPACING_COMBO.isEnabledIn(connectionType));

        this.secondaryBandPanel.setVisible(ComponentId.BAND_TEXT.isEnabledIn(connectionType));
    }

    /**
     * Loads the band name, the band list and the current selection for path 0 into the primary
     * widgets, or for any other path into the secondary widgets. It then shows the combo card when
     * the model says the band is selectable, and the text card otherwise.
     */
    private void updateBandFields(int path) {
        if (path == 0) {
            this.bandPrimaryText.setText(model.getBand(path).getName());
            this.bandPrimaryCombo.setItems(model.getBands(path));
            this.bandPrimaryCombo.setSelectedItem(model.getBand(path));
            this.setBandCardVisible(model.isBandSelectable(path), path);
        } else {
            this.bandSecondaryText.setText(model.getBand(path).getName());
            this.bandSecondaryCombo.setItems(model.getBands(path));
            this.bandSecondaryCombo.setSelectedItem(model.getBand(path));
            this.setBandCardVisible(model.isBandSelectable(path), path);
        }
    }

    /**
     * True shows the combo card and false the read-only text card; path 0 uses the primary panel,
     * and any other value uses the secondary one.
     */
    private void setBandCardVisible(boolean info, int path) {
        if (path == 0) {
            primaryBandLayout.show(this.primaryBandPanel, info ? "ShowComboCard" : "ShowTextCard");
        } else {
            secondaryBandLayout.show(this.secondaryBandPanel, info ? "ShowComboCard" : "ShowTextCard");
        }
    }

    /**
     * Builds an HTML tooltip with the spacing range. When the current spacing is invalid, it adds
     * a bold note that the frequencies will not be sent; a valid spacing yields just the range
     * line.
     */
    private void setSpacingTooltip(WComboBox field, int path) {
        StringBuffer tooltip = new StringBuffer();
        tooltip.append("<html><body>Tx/Rx Spacing Range: ");
        tooltip.append(model.getSpacingRange(path));
        if (!model.isSpacingValid(path)) {
            tooltip.append("<br><b>The current setting is invalid.<br>These frequencies will not be sent to the radio</b>");
        }
        tooltip.append("</body></html>");
        field.setToolTipText(tooltip.toString());

    }

    /**
     * Same pattern as the spacing tooltip, using the Rx range and Rx validity of the given path.
     */
    private void setRxTooltip(LimitedTextField field, int path) {
        StringBuffer tooltip = new StringBuffer();
        tooltip.append("<html><body>Rx Range: ");
        tooltip.append(model.getRxRange(path));

        if (!model.isRxValid(path)) {
            tooltip.append("<br><b>The current setting is invalid.<br>These frequencies will not be sent to the radio</b>");
        }

        tooltip.append("</body></html>");
        field.setToolTipText(tooltip.toString());
    }

    /**
     * Same pattern again, using the Tx range and Tx validity of the given path.
     */
    private void setTxTooltip(LimitedTextField field, int path) {
        StringBuffer tooltip = new StringBuffer();
        tooltip.append("<html><body>Tx Range: ");
        tooltip.append(model.getTxFrequencyRange(path));

        if (!model.isTxValid(path)) {
            tooltip.append("<br><b>The current setting is invalid.<br>These frequencies will not be sent to the radio</b>");
        }

        tooltip.append("</body></html>");
        field.setToolTipText(tooltip.toString());
    }

    /**
     * Each call asks DecimalFormats for a format. The same kind of format both displays values and
     * parses typed text, so what a field shows can be read back in.
     */
    private DecimalFormat getDecimalFormat() {
        return DecimalFormats.createThreeDecimalFormat();
    }

    /**
     * Refreshes the tooltip first, then replaces the field text with the model's Rx frequency in
     * the shared format. After an edit, this makes the field show the model's value rather than
     * the raw typed text.
     */
    private void loadRxValue(LimitedTextField freqField, int portId) {
        this.setRxTooltip(freqField, portId);
        freqField.setText(getDecimalFormat().format(model.getRxFrequency(portId)));
    }

    private void loadTxValue(LimitedTextField freqField, int portId) {
        this.setTxTooltip(freqField, portId);
        freqField.setText(getDecimalFormat().format(model.getTxFrequency(portId)));
    }

    /**
     * Black text for valid values and red for invalid ones; the caller takes validity from the
     * model.
     */
    private void setValidColor(Component component, boolean isValid) {
        Color color = Color.BLACK;
        if (!isValid) {
            color = Color.RED;
        }

        component.setForeground(color);
    }

    /**
     * For each allowed path, sets the Tx power spinner's minimum, maximum and step before its
     * value and format, so the value is applied against the new range. It ends by refreshing the
     * mute controls, whatever the chooser was.
     */
    private void loadPowerFields(PathChooser chooser) {
        if (canSendOn(chooser, true)) {
            int portId = 0;
            // tx power
            this.txPowerPrimarySpinner.setMinimum(model.getTxPowerMinimum(portId));
            // The maximum is cast to Comparable for setMaximum; the minimum is passed as the model
            // returns it.
            this.txPowerPrimarySpinner.setMaximum((Comparable) model.getTxPowerMaximum(portId));
            this.txPowerPrimarySpinner.setStepSize(model.getTxPowerStep(portId));
            this.txPowerPrimarySpinner.setValue(model.getTxPower(portId));
            this.txPowerPrimarySpinner.setFormat(model.getTxPowerFormat());
            // Only the primary spinner has a row label, and it is reattached to the editor's first
            // child after the spinner is reconfigured.
            this.txPowerPrimaryLabel.setLabelFor(this.txPowerPrimarySpinner.getEditor().getComponent(0));
        }

        // tx power
        if (canReceiveOn(chooser, true)) {
            int portId = 1;
            this.txPowerSecondarySpinner.setMinimum(model.getTxPowerMinimum(portId));
            this.txPowerSecondarySpinner.setMaximum((Comparable) model.getTxPowerMaximum(portId));
            this.txPowerSecondarySpinner.setStepSize(model.getTxPowerStep(portId));
            this.txPowerSecondarySpinner.setValue(model.getTxPower(portId));
            this.txPowerSecondarySpinner.setFormat(model.getTxPowerFormat());
        }

        this.loadMuteControls();

    }

    /**
     * Always checks BOTH, regardless of the caller's chooser. Path 0 shows its checkbox and the
     * shared label whenever it is factory muted. Path 1 also needs FACTORY_MUTE_CHECK_BOX for the
     * connection type, and can turn the label on but never off. Example: path 0 not muted, path 1
     * muted and allowed, so the second block makes the label visible.
     */
    private void loadMuteControls() {
        if (canSendOn(BOTH, true)) {
            this.removeMutePrimaryCheck.setSelected(model.isMuteRemoved(0));
            this.removeMutePrimaryCheck.setVisible(model.isFactoryMuted(0));
            this.factoryMuteLabel.setVisible(model.isFactoryMuted(0));
        }

        if (canReceiveOn(BOTH, true)) {
            CommunicationMode connectionType = getPluginType();
            this.removeMuteSecondaryCheck.setVisible(model.isFactoryMuted(1)
                    && ComponentId.FACTORY_MUTE_CHECK_BOX.isEnabledIn(connectionType));
            this.removeMuteSecondaryCheck.setSelected(model.isMuteRemoved(1));
            if (!this.factoryMuteLabel.isVisible() && model.isFactoryMuted(1)
                    && ComponentId.FACTORY_MUTE_CHECK_BOX.isEnabledIn(connectionType)) {
                this.factoryMuteLabel.setVisible(true);
            }
        }
    }

    /** update all ATPC fields related to the check box. */
    private void loadAtpcFields(PathChooser chooser) {
        // Reads ATPC support and state for each allowed path into the four flags, and loads the
        // min power, max power and target fade margin spinners only for supported paths. A path
        // that cannot be loaded keeps its earlier flags. The two visibility methods run last
        // because they read all four flags.
        boolean showPrimary = canSendOn(chooser, true);
        // update the components based on the current atpc state
        if (showPrimary) {
            this.primaryEnabled = model.isAtpcSupported(0);
            if (this.primaryEnabled) {
                this.primaryAtpc = model.isAtpcEnabled(0);
                this.minTxPowerPrimarySpinner.setMinimum(model.getMinTxPowerMinimum(0));
                this.minTxPowerPrimarySpinner.setMaximum((Comparable) model.getMinTxPowerMaximum(0));
                this.minTxPowerPrimarySpinner.setStepSize(model.getMinTxPowerStep(0));
                this.minTxPowerPrimarySpinner.setValue(model.getMinTxPower(0));
                this.minTxPowerPrimarySpinner.setFormat(model.getAtpcPowerFormat());

                this.maxTxPowerPrimarySpinner.setMinimum(model.getMaxTxPowerMinimum(0));
                this.maxTxPowerPrimarySpinner.setMaximum((Comparable) model.getMaxTxPowerMaximum(0));
                this.maxTxPowerPrimarySpinner.setStepSize(model.getMaxTxPowerStep(0));
                this.maxTxPowerPrimarySpinner.setValue(model.getMaxTxPower(0));
                this.maxTxPowerPrimarySpinner.setFormat(model.getAtpcPowerFormat());

                this.targetFadeMarginPrimarySpinner.setMinimum(model.getFadeMarginMinimum(0));
                this.targetFadeMarginPrimarySpinner.setMaximum((Comparable) model.getFadeMarginMaximum(0));
                this.targetFadeMarginPrimarySpinner.setStepSize(model.getFadeMarginStep(0));
                this.targetFadeMarginPrimarySpinner.setValue(model.getTargetFadeMargin(0));
                this.targetFadeMarginPrimarySpinner.setFormat(model.getFadeMarginFormat());

                // Only the primary spinners have row labels, so only they are relinked to their
                // editors.
                this.minTxPowerLabel.setLabelFor(this.minTxPowerPrimarySpinner.getEditor().getComponent(0));
                this.maxTxPowerLabel.setLabelFor(this.maxTxPowerPrimarySpinner.getEditor().getComponent(0));
                this.targetFadeMarginLabel.setLabelFor(this.targetFadeMarginPrimarySpinner.getEditor().getComponent(0));
            } else {
                // With ATPC unsupported the state is forced off, so updatePrimaryFields shows the
                // plain Tx power spinner for this path.
                this.primaryAtpc = false;
            }
        }

        boolean showSecondary = this.canReceiveOn(chooser, true);
        // update the components based on the current atpc state
        if (showSecondary) {
            this.secondaryEnabled = model.isAtpcSupported(1);
            if (this.secondaryEnabled) {
                this.secondaryAtpc = model.isAtpcEnabled(1);
                this.minTxPowerSecondarySpinner.setMinimum(model.getMinTxPowerMinimum(1));
                this.minTxPowerSecondarySpinner.setMaximum((Comparable) model.getMinTxPowerMaximum(1));
                this.minTxPowerSecondarySpinner.setStepSize(model.getMinTxPowerStep(1));
                this.minTxPowerSecondarySpinner.setValue(model.getMinTxPower(1));
                this.minTxPowerSecondarySpinner.setFormat(model.getAtpcPowerFormat());

                this.maxTxPowerSecondarySpinner.setMinimum(model.getMaxTxPowerMinimum(1));
                this.maxTxPowerSecondarySpinner.setMaximum((Comparable) model.getMaxTxPowerMaximum(1));
                this.maxTxPowerSecondarySpinner.setStepSize(model.getMaxTxPowerStep(1));
                this.maxTxPowerSecondarySpinner.setValue(model.getMaxTxPower(1));
                this.maxTxPowerSecondarySpinner.setFormat(model.getAtpcPowerFormat());

                this.targetFadeMarginSecondarySpinner.setMinimum(model.getFadeMarginMinimum(1));
                this.targetFadeMarginSecondarySpinner.setMaximum((Comparable) model.getFadeMarginMaximum(1));
                this.targetFadeMarginSecondarySpinner.setStepSize(model.getFadeMarginStep(1));
                this.targetFadeMarginSecondarySpinner.setValue(model.getTargetFadeMargin(1));
                this.targetFadeMarginSecondarySpinner.setFormat(model.getFadeMarginFormat());
            } else {
                this.secondaryAtpc = false;
            }
        }

        // Each show flag picks its method's branch; a false flag makes that column mirror the
        // other path's ATPC state.
        this.updatePrimaryFields(showPrimary);
        this.updateSecondaryFields(showSecondary);
    }

    /**
     * Copies the detected Tx power reading of each allowed path as text. The secondary field's
     * visibility follows DETECTED_POWER_TEXT for the connection type, even when nothing was
     * loaded.
     */
    private void loadForwardPower(PathChooser chooser) {
        if (canSendOn(chooser, true)) {
            this.forwardPowerPrimaryText.setText(model.getForwardPower(0));
        }
        if (canReceiveOn(chooser, true)) {
            this.forwardPowerSecondaryText.setText(model.getForwardPower(1));
        }
        this.forwardPowerSecondaryText.setVisible(ComponentId.DETECTED_POWER_TEXT.isEnabledIn(getPluginType()));
    }

    /**
     * Copies the remote fade margin reading of each allowed path; the ATPC visibility methods
     * decide whether these fields show.
     */
    private void loadFadeMargins(PathChooser chooser) {
        if (canSendOn(chooser, true)) {
            this.fadeMarginPrimaryText.setText(model.getFadeMargin(0));
        }
        if (canReceiveOn(chooser, true)) {
            this.fadeMarginSecondaryText.setText(model.getFadeMargin(1));
        }
    }

    /**
     * For each allowed path, installs the capacity and modulation combo models, reapplies the
     * selected item through PriorityRenderer and retitles the settings panel. The primary panel is
     * retitled in both branches, the secondary only when receiving is allowed. The secondary
     * combos' visibility is then set from ComponentId flags.
     */
    private void loadLinkOptions(PathChooser chooser) {
        if (this.canSendOn(chooser, true)) {
            // Models are compared by identity, so setModel runs only when the link model hands out
            // a different model object.
            if (this.capacityPrimaryCombo.getModel() != model.getCapacityModel(0)) {
                this.capacityPrimaryCombo.setModel(model.getCapacityModel(0));
            }
            if (this.modulationPrimaryCombo.getModel() != model.getModulationModel(0)) {
                this.modulationPrimaryCombo.setModel(model.getModulationModel(0));
            }

            // Re-applies each combo's current selection through PriorityRenderer.applySelection,
            // after any model swap above.
            PriorityRenderer.applySelection(capacityPrimaryCombo, capacityPrimaryCombo.getSelectedItem());
            PriorityRenderer.applySelection(modulationPrimaryCombo, modulationPrimaryCombo.getSelectedItem());
            this.primarySettingsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                    .createTitledBorder(model.getPathName(1) + " Link Settings"), BorderFactory.createEmptyBorder(6, 6, 3, 6)));
        } else {
            this.primarySettingsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                    .createTitledBorder(model.getPathName(1) + " Link Settings"), BorderFactory.createEmptyBorder(6, 6, 3, 6)));
        }

        if (this.canReceiveOn(chooser, true)) {
            if (this.capacitySecondaryCombo.getModel() != model.getCapacityModel(1)) {
                this.capacitySecondaryCombo.setModel(model.getCapacityModel(1));
            }
            if (this.modulationSecondaryCombo.getModel() != model.getModulationModel(1)) {
                this.modulationSecondaryCombo.setModel(model.getModulationModel(1));
            }

            PriorityRenderer.applySelection(capacitySecondaryCombo, capacitySecondaryCombo.getSelectedItem());
            PriorityRenderer.applySelection(modulationSecondaryCombo, modulationSecondaryCombo.getSelectedItem());
            this.secondarySettingsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                    .createTitledBorder(model.getSecondaryPathName() + " Link Settings"), BorderFactory
                    .createEmptyBorder(3, 6, 6, 6)));
        }

        CommunicationMode connectionType = this.getPluginType();
        this.capacitySecondaryLabel.setVisible(ComponentId.CAPACITY_COMBO.isEnabledIn(connectionType));
        this.capacitySecondaryCombo.setVisible(ComponentId.CAPACITY_COMBO.isEnabledIn(connectionType));
        this.modulationSecondaryLabel.setVisible(ComponentId.MODULATION_COMBO.isEnabledIn(connectionType));
        this.modulationSecondaryCombo.setVisible(ComponentId.MODULATION_COMBO.isEnabledIn(connectionType));
        // The secondary panel shows only when both of its combos are visible. For example,
        // CAPACITY_COMBO enabled with MODULATION_COMBO disabled hides the whole panel.
        this.secondarySettingsPanel.setVisible(this.capacitySecondaryCombo.isVisible()
                && this.modulationSecondaryCombo.isVisible());
    }

    /**
     * Reads ODU presence with physical set to false. Path 0's flag falls back to false when
     * sending is not allowed, but path 1's flag keeps its previous value when receiving is not
     * allowed. It finishes by letting applyPendingUpdate show the plug-in warning.
     */
    private void loadMuteState(PathChooser chooser) {
        if (canSendOn(chooser, false)) {
            this.primaryMuted = model.isOduPresent(0);
        } else {
            this.primaryMuted = false;
        }
        if (canReceiveOn(chooser, false)) {
            this.secondaryMuted = model.isOduPresent(1);
        }
        this.applyPendingUpdate();

    }

    /**
     * Sets the warning from the plug-in model's label only on the first call since construction or
     * reset; a null label hides the warning instead. It is reached from loadMuteState and from
     * plug-in model changes, whichever comes first.
     */
    private void applyPendingUpdate() {
        if (isNotRefreshed()) {
            this.setOduWarning(pluginModel.getLabel(), true);
        }
        uiRefreshed = true;
    }

    /**
     * Negated form of uiRefreshed, read only by applyPendingUpdate.
     */
    private boolean isNotRefreshed() {
        return !uiRefreshed;
    }

    /**
     * A non-null label shows the warning with that text; null hides it and clears the text.
     */
    private void setOduWarning(String label, boolean b) {
        if (label != null) {
            this.oduWarningLabel.setVisible(true);
            this.oduWarningLabel.setText(label);

        } else {
            this.oduWarningLabel.setVisible(false);
            this.oduWarningLabel.setText("");
        }
    }

    /**
     * The polarization panel shows only when at least one allowed path has a peer, with physical
     * set to false in both checks. The path 1 check can only set showPlugin, so a peer on path 1
     * keeps the panel visible even when path 0 has none. Path 0 passes path names at indices 1 and
     * 3, and path 1 passes the secondary path name.
     */
    private void loadPluginLinks(PathChooser chooser) {
        boolean showPlugin = false;
        // fill in the plugin types
        if (canSendOn(chooser, false)) {
            if (model.hasPeer(0)) {
                showPlugin = true;
                this.pluginPanel.updatePrimary(model.getPluginLink(0), model.getPathName(1), model.getPolarization(0),
                        model.getPathName(3));
            } else {
                showPlugin = false;
            }
        }

        // fill in the plugin types
        if (canReceiveOn(chooser, false)) {
            if (model.hasPeer(1)) {
                showPlugin = true;
                this.pluginPanel.updateSecondary(model.getPluginLink(1), model.getSecondaryPathName(),
                        model.getPolarization(1));
            }
        }

        this.pluginPanel.setVisible(showPlugin);
        this.pluginPanel.updateVisibility(showPlugin, getPluginType());
    }

    private void onLinkRefresh(PathChooser chooser) {

    }

    /**
     * Drives the shared ATPC checkbox, the row labels and the primary column. When enabled, the
     * checkbox reflects path 0 and row labels show if either path uses ATPC. Example: primaryAtpc
     * false and secondaryAtpc true hides the Tx power label but shows the primary Tx power
     * spinner, shows the max, min and fade labels, and hides the primary ATPC spinners.
     */
    private void updatePrimaryFields(boolean enabled) {
        if (enabled) {
            // control atpc check box, set max/min visibility
            this.generalGroup.setComponentVisible(this.atpcCheck, this.primaryEnabled);
            this.atpcCheck.setSelected(this.primaryAtpc);
            this.atpcCheck.setVisible(this.primaryEnabled);
            // show tx spinnder or max/min atpc spinners
            this.txPowerPrimaryLabel.setVisible(!this.primaryAtpc && !this.secondaryAtpc);
            this.txPowerPrimarySpinner.setVisible(!this.primaryAtpc);
            this.maxTxPowerLabel.setVisible(this.primaryAtpc || this.secondaryAtpc);
            this.maxTxPowerPrimarySpinner.setVisible(this.primaryAtpc);
            this.minTxPowerLabel.setVisible(this.primaryAtpc || this.secondaryAtpc);
            this.minTxPowerPrimarySpinner.setVisible(this.primaryAtpc);
            this.targetFadeMarginLabel.setVisible(this.primaryAtpc || this.secondaryAtpc);
            this.targetFadeMarginPrimarySpinner.setVisible(this.primaryAtpc);
            this.remoteFadeMarginLabel.setVisible(this.primaryAtpc || this.secondaryAtpc);
            this.fadeMarginPrimaryText.setVisible(this.primaryAtpc);
        } else {
            // control atpc check box, set max/min visibility
            this.generalGroup.setComponentVisible(this.atpcCheck, this.secondaryEnabled);
            this.atpcCheck.setSelected(this.secondaryAtpc);
            this.atpcCheck.setVisible(this.secondaryEnabled);
            // show tx spinnder or max/min atpc spinners
            this.txPowerPrimaryLabel.setVisible(!this.secondaryAtpc);
            this.txPowerPrimarySpinner.setVisible(!this.secondaryAtpc);
            this.maxTxPowerLabel.setVisible(this.secondaryAtpc);
            this.maxTxPowerPrimarySpinner.setVisible(this.secondaryAtpc);
            this.minTxPowerLabel.setVisible(this.secondaryAtpc);
            this.minTxPowerPrimarySpinner.setVisible(this.secondaryAtpc);
            this.targetFadeMarginLabel.setVisible(this.secondaryAtpc);
            this.targetFadeMarginPrimarySpinner.setVisible(this.secondaryAtpc);
            this.remoteFadeMarginLabel.setVisible(this.secondaryAtpc);
            this.fadeMarginPrimaryText.setVisible(this.secondaryAtpc);
        }

    }

    /**
     * Shows each secondary power widget only when its ATPC condition holds and ComponentId enables
     * it for the connection type. When enabled, the condition is path 1's own ATPC state;
     * otherwise it is path 0's. Example: primaryAtpc true with path 1 not loadable shows the max,
     * min and fade spinners if the connection type allows them.
     */
    private void updateSecondaryFields(boolean enabled) {
        if (enabled) {
            // update visibilties controled by a combinatin of ATPC state and
            // connection
            CommunicationMode connectionType = getPluginType();
            this.txPowerSecondarySpinner.setVisible(!this.secondaryAtpc
                    && ComponentId.TX_POWER_SPINNER.isEnabledIn(connectionType));
            this.maxTxPowerSecondarySpinner.setVisible(this.secondaryAtpc
                    && ComponentId.ATPC_MAX_POWER_SPINNER.isEnabledIn(connectionType));
            this.minTxPowerSecondarySpinner.setVisible(this.secondaryAtpc
                    && ComponentId.ATPC_MIN_POWER_SPINNER.isEnabledIn(connectionType));
            this.targetFadeMarginSecondarySpinner.setVisible(this.secondaryAtpc
                    && ComponentId.FADE_MARGIN_SPINNER.isEnabledIn(connectionType));
            this.fadeMarginSecondaryText.setVisible(this.secondaryAtpc
                    && ComponentId.DETECTED_FADE_MARGIN_TEXT.isEnabledIn(connectionType));
        } else {
            CommunicationMode connectionType = getPluginType();
            this.txPowerSecondarySpinner.setVisible(!this.primaryAtpc
                    && ComponentId.TX_POWER_SPINNER.isEnabledIn(connectionType));
            this.maxTxPowerSecondarySpinner.setVisible(this.primaryAtpc
                    && ComponentId.ATPC_MAX_POWER_SPINNER.isEnabledIn(connectionType));
            this.minTxPowerSecondarySpinner.setVisible(this.primaryAtpc
                    && ComponentId.ATPC_MIN_POWER_SPINNER.isEnabledIn(connectionType));
            this.targetFadeMarginSecondarySpinner.setVisible(this.primaryAtpc
                    && ComponentId.FADE_MARGIN_SPINNER.isEnabledIn(connectionType));
            this.fadeMarginSecondaryText.setVisible(this.primaryAtpc
                    && ComponentId.DETECTED_FADE_MARGIN_TEXT.isEnabledIn(connectionType));
        }

    }

    /**
     * Decides which groups may be edited. Example for hot standby: available, only the secondary
     * connected and only secondaryMuted set still enables the primary settings. Other modes enable
     * them outright when canSend(0, true) holds, and otherwise need availability, the primary
     * connected and primaryMuted.
     */
    private void updateEnablement() {
        boolean protectionEnabled = this.model.isAvailable();
        boolean communicationDetected = this.model.isPrimaryConnected();
        boolean preliminaryCommunicationEstablished = this.model.isSecondaryConnected();
        CommunicationMode plugin = this.model.getProtectionType();
        // determines whether we can allow for edit of the primary link settings
        boolean primarySettingsEnabled;
        if (!plugin.equals(CommunicationMode.hotStandby) && !plugin.equals(CommunicationMode.spaceDiversity)) {
            if (model.canSend(0, true)) {
                primarySettingsEnabled = true;
            } else {
                primarySettingsEnabled = protectionEnabled && communicationDetected && this.primaryMuted;
            }
        } else {
            primarySettingsEnabled = protectionEnabled && (this.canSendPrimary || this.canSendSecondary)
                    && (this.primaryMuted || this.secondaryMuted);
        }
        // Secondary settings always need availability, the secondary connected and secondaryMuted;
        // the same condition drives both secondarySettingsGroup and secondaryGroup.
        boolean secondarySettingsEnabled = protectionEnabled && preliminaryCommunicationEstablished
                && this.secondaryMuted;

        // The general and label groups depend only on the model being available.
        this.generalGroup.setEnabled(protectionEnabled);
        this.primarySettingsGroup.setEnabled(primarySettingsEnabled);
        this.secondarySettingsGroup.setEnabled(protectionEnabled && preliminaryCommunicationEstablished
                && this.secondaryMuted);
        this.textGroup.setEnabled(primarySettingsEnabled);
        this.secondaryGroup.setEnabled(secondarySettingsEnabled);
        this.labelGroup.setEnabled(protectionEnabled);

        // enable polarization panel items
        this.pluginPanel.setEnabledFor(primarySettingsEnabled, 0);
        // Polarization panel rows follow the primary and secondary decisions computed above.
        this.pluginPanel.setEnabledFor(secondarySettingsEnabled, 1);

    }

    /** Initialize the components for the board view. */
    private void initComponents() {
        // setup the groups for the control fields
        // labels
        this.labelGroup.register(this.primaryPluginLabel);
        this.labelGroup.register(this.secondaryPluginLabel);
        this.labelGroup.register(this.primaryCouplerLabel);
        this.labelGroup.register(this.secondaryCouplerLabel);
        // components
        this.labelGroup.register(this.primaryPluginCombo);
        this.labelGroup.register(this.secondaryPluginCombo);
        this.labelGroup.register(this.primaryCouplerSpinner);
        this.labelGroup.register(this.secondaryCouplerSpinner);
        // Groups start disabled, so nothing is editable until updateEnablement runs after the
        // first link-model event.
        this.labelGroup.setEnabled(false);

        // general grouping
        this.generalGroup.register(this.protectionTypeLabel);
        this.generalGroup.register(this.protectionTypeText);
        this.generalGroup.register(this.rfLicenseLabel);
        this.generalGroup.register(this.rfLicenseText);
        this.generalGroup.register(this.factoryMuteLabel);
        this.generalGroup.register(this.txFreqRangeLabel);
        this.generalGroup.register(this.bandLabel);

        this.generalGroup.register(this.txFreqLabel);
        this.generalGroup.register(this.spacingLabel);
        this.generalGroup.register(this.rxFreqLabel);
        this.generalGroup.register(this.txPowerPrimaryLabel);
        this.generalGroup.register(this.maxTxPowerLabel);
        this.generalGroup.register(this.minTxPowerLabel);
        this.generalGroup.register(this.targetFadeMarginLabel);
        this.generalGroup.register(this.detectedPowerLabel);
        this.generalGroup.register(this.remoteFadeMarginLabel);
        this.generalGroup.register(this.itemRenderer);
        this.generalGroup.register(this.oduWarningLabel);
        // check boxes
        this.generalGroup.register(this.atpcCheck);
        this.generalGroup.setEnabled(false);

        // primary and secondary combo groups
        this.primarySettingsGroup.register(this.capacityPrimaryLabel);
        this.primarySettingsGroup.register(this.capacityPrimaryCombo);
        this.primarySettingsGroup.register(this.modulationPrimaryLabel);
        this.primarySettingsGroup.register(this.modulationPrimaryCombo);
        this.secondarySettingsGroup.register(this.capacitySecondaryLabel);
        this.secondarySettingsGroup.register(this.capacitySecondaryCombo);

        this.secondarySettingsGroup.register(this.modulationSecondaryLabel);
        this.secondarySettingsGroup.register(this.modulationSecondaryCombo);
        this.primarySettingsGroup.setEnabled(false);
        this.secondarySettingsGroup.setEnabled(false);

        // textGroup holds the primary column's path widgets, and updateEnablement gives it the
        // same state as primarySettingsGroup.
        this.textGroup.register(this.primaryPathLabel);
        this.textGroup.register(this.bandPrimaryText);
        this.textGroup.register(this.bandPrimaryCombo);
        this.textGroup.register(this.txFreqRangePrimaryText);
        this.textGroup.register(this.txFreqPrimarySpinner);
        this.textGroup.register(this.txRxSpacingPrimarySpinner);
        this.textGroup.register(this.rxFreqPrimarySpinner);
        this.textGroup.register(this.txPowerPrimarySpinner);
        this.textGroup.register(this.maxTxPowerPrimarySpinner);

        this.textGroup.register(this.minTxPowerPrimarySpinner);
        this.textGroup.register(this.targetFadeMarginPrimarySpinner);
        this.textGroup.register(this.forwardPowerPrimaryText);
        this.textGroup.register(this.fadeMarginPrimaryText);

        this.textGroup.register(this.removeMutePrimaryCheck);
        this.textGroup.setEnabled(false);

        // this is for things that should be editable if the secondary comm
        // exists
        this.secondaryGroup.register(this.secondaryPathLabel);
        this.secondaryGroup.register(this.bandSecondaryText);
        this.secondaryGroup.register(this.bandSecondaryCombo);
        this.secondaryGroup.register(this.txFreqRangeSecondaryText);
        this.secondaryGroup.register(this.txFreqSecondarySpinner);
        this.secondaryGroup.register(this.rxFreqSecondarySpinner);
        this.secondaryGroup.register(this.txRxSpacingSecondaryCombo);
        this.secondaryGroup.register(this.txPowerSecondarySpinner);
        this.secondaryGroup.register(this.fadeMarginSecondaryText);
        this.secondaryGroup.register(this.forwardPowerSecondaryText);
        this.secondaryGroup.register(this.maxTxPowerSecondarySpinner);
        this.secondaryGroup.register(this.minTxPowerSecondarySpinner);
        this.secondaryGroup.register(this.targetFadeMarginSecondarySpinner);

        this.secondaryGroup.register(this.removeMuteSecondaryCheck);
        // secondaryGroup holds the secondary column's path widgets and is enabled from the same
        // secondary condition.
        this.secondaryGroup.setEnabled(false);

        // Created here so that the layout code below can add it and later calls to setActive or
        // stopEditing can reach it.
        this.pluginPanel = new PolarizationPanel(this.viewHost);

        // create the sub panels
        // PRIMARY secondary combo
        // BANDWIDTH WIDTH / CAPACITY
        // LABELS
        this.modulationPrimaryLabel.setDisplayedMnemonic('U');
        this.modulationPrimaryLabel.setLabelFor(this.modulationPrimaryCombo);
        // COMBOS
        this.modulationPrimaryLabel.setText("Bandwidth / Modulation:");
        this.modulationPrimaryCombo.setRenderer(itemRenderer);

        this.modulationSecondaryLabel.setDisplayedMnemonic('U');
        this.modulationSecondaryLabel.setLabelFor(this.modulationSecondaryCombo);
        // COMBOS
        this.modulationSecondaryLabel.setText("Bandwidth / Modulation:");
        this.modulationSecondaryCombo.setRenderer(itemRenderer);
        this.capacityPrimaryLabel.setLabelFor(this.capacityPrimaryCombo);
        // LABELS
        this.capacityPrimaryLabel.setText("Capacity:");
        this.capacityPrimaryLabel.setDisplayedMnemonic('Y');
        // COMBOS
        this.capacityPrimaryCombo.setRenderer(itemRenderer);

        this.capacitySecondaryLabel.setLabelFor(this.capacitySecondaryCombo);
        // LABELS
        this.capacitySecondaryLabel.setText("Capacity:");
        this.capacitySecondaryLabel.setDisplayedMnemonic('Y');
        // COMBOS
        this.capacitySecondaryCombo.setRenderer(itemRenderer);

        // The secondary capacity and modulation widgets start hidden; loadLinkOptions shows them
        // according to the ComponentId flags for the connection type.
        this.capacitySecondaryLabel.setVisible(false);
        this.capacitySecondaryCombo.setVisible(false);
        this.modulationSecondaryLabel.setVisible(false);
        this.modulationSecondaryCombo.setVisible(false);

        // ///////////////////////////
        // setup component names
        // ///////////////////////////
        this.setName("LinkPluginConfigView");
        // Component names are this view's name plus a suffix, so the view name is set first. The
        // plug-in and coupler widgets further down use fixed names instead.
        protectionTypeLabel.setName(getName() + "ProtectionTypeLabel");
        protectionTypeText.setName(getName() + "ProtectionTypeText");

        // primary ones
        capacityPrimaryCombo.setName(getName() + "CapacityPrimaryCombo");
        modulationPrimaryCombo.setName(getName() + "ModulationPrimaryCombo");

        // secondary ones
        capacitySecondaryCombo.setName(getName() + "CapacitySecondaryCombo");
        modulationSecondaryCombo.setName(getName() + "ModulationSecondaryCombo");

        // data model interactions
        this.rfLicenseText.setName(getName() + "RfLicenseCodeText");
        this.txFreqPrimarySpinner.setName(getName() + "TxFreqPrimarySpinner");
        this.txRxSpacingPrimarySpinner.setName(getName() + "TxRxFreqSpacingPrimarySpinner");
        this.bandPrimaryCombo.setName(getName() + "BandPrimaryCombo");
        this.rxFreqPrimarySpinner.setName(getName() + "RxFreqPrimarySpinner");
        this.txFreqRangePrimaryText.setName(getName() + "TxFreqRangePrimaryText");
        this.txPowerPrimarySpinner.setName(getName() + "TxPowerPrimarySpinner");
        this.maxTxPowerPrimarySpinner.setName(getName() + "MaxTxPowerPrimarySpinner");
        this.minTxPowerPrimarySpinner.setName(getName() + "MinTxPowerPrimarySpinner");
        this.targetFadeMarginPrimarySpinner.setName(getName() + "TargetFadeMarginPrimarySpinner");
        this.fadeMarginPrimaryText.setName(getName() + "FadeMarginPrimaryText");
        this.forwardPowerPrimaryText.setName(getName() + "ForwardPowerPrimaryText");

        this.txFreqSecondarySpinner.setName(getName() + "TxFreqSecondarySpinner");
        this.rxFreqSecondarySpinner.setName(getName() + "RxFreqSecondarySpinner");
        this.txRxSpacingSecondaryCombo.setName(getName() + "TxRxFreqSpacingSecondaryCombo");
        this.bandSecondaryCombo.setName(getName() + "BandSecondaryCombo");
        this.txFreqRangeSecondaryText.setName(getName() + "TxFreqRangeSecondaryText");
        this.txPowerSecondarySpinner.setName(getName() + "TxPowerSecondarySpinner");
        this.maxTxPowerSecondarySpinner.setName(getName() + "MaxTxPowerSecondarySpinner");
        this.minTxPowerSecondarySpinner.setName(getName() + "MinTxPowerSecondarySpinner");
        this.targetFadeMarginSecondarySpinner.setName(getName() + "TargetFadeMarginSecondarySpinner");
        this.fadeMarginSecondaryText.setName(getName() + "FadeMarginSecondaryText");
        this.forwardPowerSecondaryText.setName(getName() + "ForwardPowerSecondaryText");

        this.atpcCheck.setName(getName() + "UseAtpcPrimaryCheck");
        this.oduWarningLabel.setName(getName() + "NoPrimaryOduWarningLabel");

        this.bandPrimaryText.setName(getName() + "BandPrimaryText");

        // for plugins
        this.primaryPluginLabel.setText("Primary Plug-in:");
        this.primaryPluginLabel.setLabelFor(this.primaryPluginCombo);
        this.primaryPluginLabel.setName("primaryLabel");
        this.primaryPluginCombo.setName("primaryCombo");
        this.primaryPluginCombo.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(ColorPalette
                .getColor("SecondaryTwo")), BorderFactory.createEmptyBorder(3, 1, 3, 1)));
        // Placeholder icon until updatePathModel installs the real plug-in icons.
        this.primaryPluginCombo.setIcon(IconLoader.loadIcon(this, "transparent24.gif"));
        this.secondaryPluginLabel.setText("Secondary Plug-in:");
        this.secondaryPluginLabel.setLabelFor(this.secondaryPluginCombo);
        this.secondaryPluginLabel.setName("secondaryLabel");
        this.secondaryPluginCombo.setName("secondaryCombo");
        this.secondaryPluginCombo.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(ColorPalette
                .getColor("SecondaryTwo")), BorderFactory.createEmptyBorder(3, 1, 3, 1)));
        this.secondaryPluginCombo.setIcon(IconLoader.loadIcon(this, "transparent24.gif"));

        this.primaryCouplerLabel.setText("Coupler Loss (dB):");
        this.primaryCouplerLabel.setDisplayedMnemonic('L');
        // Labels point at the spinner editor's first child rather than the spinner itself, so the
        // mnemonic lands inside the editor.
        this.primaryCouplerLabel.setLabelFor(this.primaryCouplerSpinner.getEditor().getComponent(0));
        this.primaryCouplerSpinner.setName("primaryLossSpinner");
        this.secondaryCouplerLabel.setText("Coupler Loss (dB):");
        this.secondaryCouplerLabel.setDisplayedMnemonic('o');
        this.secondaryCouplerLabel.setLabelFor(this.secondaryCouplerSpinner.getEditor().getComponent(0));
        this.secondaryCouplerSpinner.setName("secondaryLossSpinner");

        // disable the non-editable
        this.protectionTypeText.setEditable(false);
        // The band widgets are display-only. The spacing combos stay editable because
        // handleSpinnerChange parses their typed text.
        this.bandPrimaryText.setEditable(false);
        this.bandPrimaryCombo.setEditable(false);
        this.bandSecondaryText.setEditable(false);
        this.bandSecondaryCombo.setEditable(false);
        this.txRxSpacingSecondaryCombo.setEditable(true);
        this.txRxSpacingPrimarySpinner.setEditable(true);
        // Frequency and spacing inputs accept at most 11 characters. The frequency fields are 9
        // columns wide, and all are zero padded with a unit label.
        this.txFreqPrimarySpinner.setMaxLength(11);
        this.txFreqSecondarySpinner.setMaxLength(11);
        this.rxFreqPrimarySpinner.setMaxLength(11);
        this.rxFreqSecondarySpinner.setMaxLength(11);
        this.txRxSpacingPrimarySpinner.getTextEditor().setMaxLength(11);
        this.txRxSpacingSecondaryCombo.getTextEditor().setMaxLength(11);
        this.txFreqPrimarySpinner.setColumns(9);
        this.txFreqSecondarySpinner.setColumns(9);
        this.rxFreqPrimarySpinner.setColumns(9);
        this.rxFreqSecondarySpinner.setColumns(9);

        this.txFreqPrimarySpinner.setZeroPadded(true);
        this.txFreqSecondarySpinner.setZeroPadded(true);
        this.rxFreqPrimarySpinner.setZeroPadded(true);
        this.rxFreqSecondarySpinner.setZeroPadded(true);
        this.txRxSpacingPrimarySpinner.getTextEditor().setZeroPadded(true);
        this.txRxSpacingSecondaryCombo.getTextEditor().setZeroPadded(true);
        this.txFreqPrimarySpinner.setUnitLabelVisible(true);
        this.txFreqSecondarySpinner.setUnitLabelVisible(true);
        this.rxFreqPrimarySpinner.setUnitLabelVisible(true);
        this.rxFreqSecondarySpinner.setUnitLabelVisible(true);
        this.txRxSpacingPrimarySpinner.getTextEditor().setUnitLabelVisible(true);
        this.txRxSpacingSecondaryCombo.getTextEditor().setUnitLabelVisible(true);

        // not focusable
        this.protectionTypeText.setFocusable(false);
        this.bandPrimaryText.setFocusable(false);
        this.bandSecondaryText.setFocusable(false);

        // setup labels and icons
        ImageIcon mismatchIcon = IconLoader.loadIcon(this, "prob_mismatch.gif");
        // The mismatch icon goes on the ODU warning and the info icon on the factory mute label.
        ImageIcon infoIcon = IconLoader.loadIcon(this, "information24.gif");

        // setup labels and icons
        this.protectionTypeLabel.setText("Protection Type: ");
        this.bandPrimaryText.setToolTipText("Tx High/Low indicator read from the ODU.");
        this.bandSecondaryText.setToolTipText("Tx High/Low indicator read from the ODU.");
        this.txFreqLabel.setDisplayedMnemonic('X');
        this.txFreqLabel.setLabelFor(this.txFreqPrimarySpinner);
        this.txFreqLabel.setText("Tx Frequency (MHz):");
        this.rxFreqLabel.setText("Rx Frequency (MHz):");
        this.rxFreqLabel.setLabelFor(this.rxFreqPrimarySpinner);
        this.rxFreqLabel.setDisplayedMnemonic('r');
        this.spacingLabel.setText("Tx/Rx Spacing (MHz):");
        this.spacingLabel.setDisplayedMnemonic('s');
        this.spacingLabel.setLabelFor(this.txRxSpacingPrimarySpinner);

        this.txPowerPrimaryLabel.setText("Tx Power (dBm):");
        this.txPowerPrimaryLabel.setDisplayedMnemonic('P');
        this.txPowerPrimaryLabel.setLabelFor(this.txPowerPrimarySpinner.getEditor().getComponent(0));
        this.maxTxPowerLabel.setText("Max Tx Power (dBm):");
        this.maxTxPowerLabel.setDisplayedMnemonic('W');
        this.maxTxPowerLabel.setLabelFor(this.maxTxPowerPrimarySpinner.getEditor().getComponent(0));
        this.targetFadeMarginLabel.setDisplayedMnemonic('G');
        this.targetFadeMarginLabel.setLabelFor(this.targetFadeMarginPrimarySpinner.getEditor().getComponent(0));
        this.targetFadeMarginLabel.setText("Target Remote Fade Margin (dB):");
        this.minTxPowerLabel.setDisplayedMnemonic('O');
        this.minTxPowerLabel.setLabelFor(this.minTxPowerPrimarySpinner.getEditor().getComponent(0));
        this.minTxPowerLabel.setText("Min Tx Power (dBm):");
        this.detectedPowerLabel.setText("Detected Tx Power (dBm):");
        // Live readings use the 'LiveDataValues' colour and are read-only and unfocusable; the
        // loaders fill them from the model.
        this.forwardPowerPrimaryText.setForeground(ColorPalette.getColor("LiveDataValues"));
        this.forwardPowerPrimaryText.setFocusable(false);
        this.forwardPowerPrimaryText.setEditable(false);
        this.forwardPowerPrimaryText.setToolTipText("Detected Tx power reading.");

        this.forwardPowerSecondaryText.setForeground(ColorPalette.getColor("LiveDataValues"));
        this.forwardPowerSecondaryText.setFocusable(false);
        this.forwardPowerSecondaryText.setEditable(false);
        this.forwardPowerSecondaryText.setToolTipText("Detected Tx power reading.");

        this.remoteFadeMarginLabel.setDisplayedMnemonic('0');
        this.remoteFadeMarginLabel.setText("Remote Fade Margin (dB):");

        this.fadeMarginPrimaryText.setForeground(ColorPalette.getColor("LiveDataValues"));
        this.fadeMarginPrimaryText.setFocusable(false);
        this.fadeMarginPrimaryText.setEditable(false);

        this.fadeMarginSecondaryText.setForeground(ColorPalette.getColor("LiveDataValues"));
        this.fadeMarginSecondaryText.setFocusable(false);
        this.fadeMarginSecondaryText.setEditable(false);

        this.oduWarningLabel.setIcon(mismatchIcon);
        // Default warning text, which setOduWarning replaces with the plug-in model's label or
        // clears.
        this.oduWarningLabel.setText("ODU Not Available!  Some fields have been disabled.");
        this.oduWarningLabel.setVisible(false);
        // setup renderers
        this.txRxSpacingPrimarySpinner.setRenderer(this.bandRenderer);

        // Both spacing combos share bandRenderer, whose format onChange refreshes.
        this.txRxSpacingSecondaryCombo.setRenderer(this.bandRenderer);

        this.rfLicenseText.setEditable(false);
        this.rfLicenseLabel.setText("RF License Code:");
        this.rfLicenseLabel.setDisplayedMnemonic('n');
        this.rfLicenseLabel.setLabelFor(this.rfLicenseText);

        this.txFreqRangeLabel.setText("Tx Frequency Range:");
        this.txFreqRangePrimaryText.setEditable(false);
        this.txFreqRangePrimaryText.setFocusable(false);
        this.txFreqRangeSecondaryText.setEditable(false);
        this.txFreqRangeSecondaryText.setFocusable(false);
        this.primaryPathLabel.setText("Primary");
        this.secondaryPathLabel.setText("Secondary");

        this.atpcCheck.setSelected(false);
        this.atpcCheck.setText("Use Automatic Power Control (ATPC)");
        this.atpcCheck.setMnemonic('A');
        this.factoryMuteLabel.setText("Factory Tx Mute:");
        this.factoryMuteLabel.setIcon(infoIcon);
        this.factoryMuteLabel.setVisible(false);
        this.removeMutePrimaryCheck.setText("Remove Mute");
        this.removeMutePrimaryCheck.setMnemonic('m');
        // Checkbox clicks go to the shared actionListener; the ATPC checkbox is added to it a few
        // steps later.
        this.removeMutePrimaryCheck.addActionListener(actionListener);
        this.removeMutePrimaryCheck.setVisible(false);
        this.removeMuteSecondaryCheck.setText("Remove Mute");
        this.removeMuteSecondaryCheck.setMnemonic('v');
        this.removeMuteSecondaryCheck.addActionListener(actionListener);
        this.removeMuteSecondaryCheck.setVisible(false);
        this.atpcCheck.addActionListener(actionListener);
        this.bandLabel.setText("Tx Frequency Band:");
        this.bandPrimaryCombo.setFont(MetalLookAndFeel.getUserTextFont());
        this.bandSecondaryCombo.setFont(MetalLookAndFeel.getUserTextFont());
        // setup bands
        primaryBandPanel.setLayout(primaryBandLayout);
        // The card names registered here are the ones setBandCardVisible asks CardLayout to show.
        primaryBandPanel.add(bandPrimaryCombo, "ShowComboCard");
        primaryBandPanel.add(bandPrimaryText, "ShowTextCard");

        // The secondary band panel starts hidden; loadLinkFields shows it when BAND_TEXT is
        // enabled for the connection type.
        secondaryBandPanel.setVisible(false);
        secondaryBandPanel.setLayout(secondaryBandLayout);
        secondaryBandPanel.add(bandSecondaryCombo, "ShowComboCard");
        secondaryBandPanel.add(bandSecondaryText, "ShowTextCard");

        // font stuff
        this.txRxSpacingPrimarySpinner.setFont(MetalLookAndFeel.getUserTextFont());
        this.txRxSpacingSecondaryCombo.setFont(MetalLookAndFeel.getUserTextFont());
        this.rxFreqPrimarySpinner.setFont(MetalLookAndFeel.getUserTextFont());
        this.rxFreqSecondarySpinner.setFont(MetalLookAndFeel.getUserTextFont());

        // setup the user settings panels
        // ///////////////////////////////////////
        // PRIMARY PANEL

        primarySettingsPanel.setLayout(new GridBagLayout());
        primarySettingsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder("Primary Settings"), BorderFactory.createEmptyBorder(6, 6, 3, 6)));
        // The settings panels use a two-column grid: labels at x 0 with a left inset, and combos
        // at x 1 stretched horizontally.
        primarySettingsPanel.add(this.capacityPrimaryLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
        primarySettingsPanel.add(this.capacityPrimaryCombo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
        primarySettingsPanel.add(this.modulationPrimaryLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
        primarySettingsPanel.add(this.modulationPrimaryCombo, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));

        // A spacer placed beyond the used cells with horizontal weight 1 takes the extra width, so
        // the label and combo columns keep their preferred sizes.
        primarySettingsPanel.add(new SpacerPanel(), new GridBagConstraints(100, 100, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // ///////////////////////////////////////
        // SECONDARY PANEL
        // ///////////////////////////////////////
        secondarySettingsPanel.setLayout(new GridBagLayout());
        this.secondarySettingsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder("Secondary Settings"), BorderFactory.createEmptyBorder(3, 6, 6, 6)));
        secondarySettingsPanel.add(this.capacitySecondaryLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
        secondarySettingsPanel.add(this.capacitySecondaryCombo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
        secondarySettingsPanel.add(this.modulationSecondaryLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
        secondarySettingsPanel.add(this.modulationSecondaryCombo, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));

        secondarySettingsPanel.add(new SpacerPanel(), new GridBagConstraints(100, 100, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // The polarization panel starts hidden; loadPluginLinks shows it once a peer is reported.
        this.pluginPanel.setVisible(false);
        // protection panel ///////////////////////////////////////
        protectionSettingsPanel.setLayout(new GridBagLayout());
        this.protectionSettingsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder("Protection Settings"), BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        // Protection rows start at y 21. GridBagLayout gives empty rows no height, so only their
        // order matters: type, primary plug-in, primary coupler, secondary plug-in, secondary
        // coupler.
        protectionSettingsPanel.add(this.protectionTypeLabel, new GridBagConstraints(0, 21, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        protectionSettingsPanel.add(this.protectionTypeText, new GridBagConstraints(1, 21, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        protectionSettingsPanel.add(this.primaryPluginLabel, new GridBagConstraints(0, 22, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        protectionSettingsPanel.add(this.primaryPluginCombo, new GridBagConstraints(1, 22, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        protectionSettingsPanel.add(this.primaryCouplerLabel, new GridBagConstraints(0, 23, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));
        protectionSettingsPanel.add(this.primaryCouplerSpinner, new GridBagConstraints(1, 23, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 11, 0), 0, 0));
        protectionSettingsPanel.add(this.secondaryPluginLabel, new GridBagConstraints(0, 24, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        protectionSettingsPanel.add(this.secondaryPluginCombo, new GridBagConstraints(1, 24, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        protectionSettingsPanel.add(this.secondaryCouplerLabel, new GridBagConstraints(0, 25, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));
        protectionSettingsPanel.add(this.secondaryCouplerSpinner, new GridBagConstraints(1, 25, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 11, 0), 0, 0));
        // A filler at cell (50, 50) with weight in both directions takes all the extra space,
        // keeping the protection rows at the top left.
        protectionSettingsPanel.add(this.protectionFiller, new GridBagConstraints(50, 50, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // path panel
        pathSettingsPanel.setLayout(new GridBagLayout());
        this.pathSettingsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder("Path Settings"), BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        // Path panel grid: column 0 holds row labels, column 1 the primary path and column 2 the
        // secondary path; the two header labels sit in row 1 above their columns.
        pathSettingsPanel.add(this.primaryPathLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        pathSettingsPanel.add(this.secondaryPathLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));

        pathSettingsPanel.add(this.txFreqRangeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.txFreqRangePrimaryText, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.txFreqRangeSecondaryText, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));

        pathSettingsPanel.add(this.bandLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.primaryBandPanel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 12), 0, 0));
        pathSettingsPanel.add(this.secondaryBandPanel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));

        pathSettingsPanel.add(this.txFreqLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.txFreqPrimarySpinner, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.txFreqSecondarySpinner, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));

        pathSettingsPanel.add(this.rxFreqLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        pathSettingsPanel.add(this.rxFreqPrimarySpinner, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 12), 0, 0));
        pathSettingsPanel.add(this.rxFreqSecondarySpinner, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));

        pathSettingsPanel.add(this.spacingLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.txRxSpacingPrimarySpinner, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.txRxSpacingSecondaryCombo, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));

        pathSettingsPanel.add(this.factoryMuteLabel, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        pathSettingsPanel.add(this.removeMutePrimaryCheck, new GridBagConstraints(1, 8, 2, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 11, 0), 0, 0));
        pathSettingsPanel.add(this.removeMuteSecondaryCheck, new GridBagConstraints(2, 8, 2, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 11, 0), 0, 0));

        // The ATPC checkbox spans all three columns as one control shared by both paths.
        pathSettingsPanel.add(this.atpcCheck, new GridBagConstraints(0, 10, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        // Power rows are ordered Tx power, target fade margin, remote fade margin, max power, min
        // power and detected power. updatePrimaryFields and updateSecondaryFields decide which of
        // them show.
        pathSettingsPanel.add(this.txPowerPrimaryLabel, new GridBagConstraints(0, 12, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.txPowerPrimarySpinner, new GridBagConstraints(1, 12, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.txPowerSecondarySpinner, new GridBagConstraints(2, 12, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));

        pathSettingsPanel.add(this.targetFadeMarginLabel, new GridBagConstraints(0, 14, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.targetFadeMarginPrimarySpinner, new GridBagConstraints(1, 14, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.targetFadeMarginSecondarySpinner, new GridBagConstraints(2, 14, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));

        pathSettingsPanel.add(this.remoteFadeMarginLabel, new GridBagConstraints(0, 15, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.fadeMarginPrimaryText, new GridBagConstraints(1, 15, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.fadeMarginSecondaryText, new GridBagConstraints(2, 15, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));

        pathSettingsPanel.add(this.maxTxPowerLabel, new GridBagConstraints(0, 16, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.maxTxPowerPrimarySpinner, new GridBagConstraints(1, 16, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.maxTxPowerSecondarySpinner, new GridBagConstraints(2, 16, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));

        pathSettingsPanel.add(this.minTxPowerLabel, new GridBagConstraints(0, 17, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.minTxPowerPrimarySpinner, new GridBagConstraints(1, 17, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.minTxPowerSecondarySpinner, new GridBagConstraints(2, 17, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));

        pathSettingsPanel.add(this.detectedPowerLabel, new GridBagConstraints(0, 18, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.forwardPowerPrimaryText, new GridBagConstraints(1, 18, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
        pathSettingsPanel.add(this.forwardPowerSecondaryText, new GridBagConstraints(2, 18, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        // A filler in column 3, below the last row, takes the spare space so the path widgets stay
        // at the top left.
        pathSettingsPanel.add(this.pathFiller, new GridBagConstraints(3, 19, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // ADD SUBPANELS
        this.setLayout(new GridBagLayout());
        // Main grid: the warning spans both columns on row 0. Column 0 stacks the primary
        // settings, secondary settings, protection and polarization panels, and column 1 holds the
        // path panel across those four rows.
        this.add(this.oduWarningLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));

        this.add(this.primarySettingsPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        this.add(this.secondarySettingsPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));

        this.add(this.protectionSettingsPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
        this.add(this.pluginPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));

        this.add(this.pathSettingsPanel, new GridBagConstraints(1, 1, 1, 4, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));

        // consume the rest of the space
        this.add(bottomFiller, new GridBagConstraints(2, 5, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.bottomFiller.setBackground(Color.ORANGE);

        // Initial visibility shows no plug-in or coupler rows, and power rows as for paths without
        // ATPC, since every ATPC flag still holds false.
        this.setPluginVisibility(false, false);
        this.updatePrimaryFields(false);
        updateSecondaryFields(false);
        // Listeners are attached last, after every widget has been configured.
        this.bindViews();
    }

    /**
     * The ATPC checkbox writes its state to each path the model currently allows (sending for path
     * 0, receiving for path 1), then reloads the ATPC fields of both paths, which also recomputes
     * visibility. Each mute checkbox passes its selection straight to the model for its path.
     */
    private void handleCheckboxAction(ActionEvent e) {
        Object source = e.getSource();
        if (source == this.atpcCheck) {
            if (this.canSendOn(PRIMARY, true)) {
                model.setAtpcEnabled(0, this.atpcCheck.isSelected());
            }
            if (this.canReceiveOn(SECONDARY, true)) {
                model.setAtpcEnabled(1, this.atpcCheck.isSelected());
            }
            // reload the ATPC fields
            loadAtpcFields(BOTH);
        } else if (source == this.removeMutePrimaryCheck) {
            // remove tx mute
            model.setMuteRemoved(0, this.removeMutePrimaryCheck.isSelected());
        } else if (source == this.removeMuteSecondaryCheck) {
            // remove tx mute
            model.setMuteRemoved(1, this.removeMuteSecondaryCheck.isSelected());
        }
    }

    private void handleSpinnerChange(SourceEvent event) {
        // Edits are ignored while the whole view is disabled.
        if (!isEnabled()) {
            return;
        }
        Object source = event.getSource();
        // Secondary widgets are written only when ComponentId enables them for the connection
        // type. Otherwise the event falls through the remaining branches and is dropped unless the
        // polarization panel claims the source.
        CommunicationMode connectionType = this.getPluginType();
        // tx freq
        if (source == this.txFreqPrimarySpinner) {
            // update + validate
            setTxFreqFromText(this.txFreqPrimarySpinner, 0);
        } else if (source == this.txFreqSecondarySpinner && ComponentId.TX_FREQ_SPINNER.isEnabledIn(connectionType)) {
            // update + validate
            setTxFreqFromText(this.txFreqSecondarySpinner, 1);
        }
        // freq band
        else if (source == this.bandPrimaryCombo) {
            // extract the selection
            applySelectedBand(bandPrimaryCombo, 0);
        } else if (source == this.bandSecondaryCombo) {
            applySelectedBand(bandSecondaryCombo, 1);
        }
        // spacing
        else if (source == this.txRxSpacingPrimarySpinner) {
            setSpacingFromText(this.txRxSpacingPrimarySpinner, 0);
        } else if (source == this.txRxSpacingSecondaryCombo
                && ComponentId.TX_RX_SPACING_COMBO.isEnabledIn(connectionType)) {
            setSpacingFromText(this.txRxSpacingSecondaryCombo, 1);
        }
        // rx frequency
        else if (source == this.rxFreqPrimarySpinner) {
            // update + validate
            setRxFreqFromText(this.rxFreqPrimarySpinner, 0);
        } else if (source == this.rxFreqSecondarySpinner && ComponentId.RX_FREQ_COMBO.isEnabledIn(connectionType)) {
            // update + validate
            setRxFreqFromText(this.rxFreqSecondarySpinner, 1);
        }
        // tx power
        else if (source == this.txPowerPrimarySpinner) {
            // set the real component
            model.setTxPower(0, (BigDecimal) this.txPowerPrimarySpinner.getValue());
        } else if (source == this.txPowerSecondarySpinner && ComponentId.TX_POWER_SPINNER.isEnabledIn(connectionType)) {
            // set the real component
            model.setTxPower(1, (BigDecimal) this.txPowerSecondarySpinner.getValue());
        } else if (source == this.minTxPowerPrimarySpinner) {
            model.setMinTxPower(0, (BigDecimal) minTxPowerPrimarySpinner.getValue());
        } else if (source == this.minTxPowerSecondarySpinner
                && ComponentId.ATPC_MIN_POWER_SPINNER.isEnabledIn(connectionType)) {
            model.setMinTxPower(1, (BigDecimal) minTxPowerSecondarySpinner.getValue());
        } else if (source == this.maxTxPowerPrimarySpinner) {
            model.setMaxTxPower(0, (BigDecimal) maxTxPowerPrimarySpinner.getValue());
        } else if (source == this.maxTxPowerSecondarySpinner
                && ComponentId.ATPC_MAX_POWER_SPINNER.isEnabledIn(connectionType)) {
            model.setMaxTxPower(1, (BigDecimal) maxTxPowerSecondarySpinner.getValue());
        } else if (source == this.targetFadeMarginPrimarySpinner) {
            model.setTargetFadeMargin(0, (BigDecimal) this.targetFadeMarginPrimarySpinner.getValue());
        } else if (source == this.targetFadeMarginSecondarySpinner
                && ComponentId.FADE_MARGIN_SPINNER.isEnabledIn(connectionType)) {
            model.setTargetFadeMargin(1, (BigDecimal) this.targetFadeMarginSecondarySpinner.getValue());
        } else if (source == this.rfLicenseText) {
            // The RF license text is always written to path 0.
            model.setRfLicenseCode(0, this.rfLicenseText.getText());
        } else if (this.pluginPanel.isPrimaryField(source)) {
            model.setPolarization(0, this.pluginPanel.getText(0));
        } else if (this.pluginPanel.isSecondaryField(source)) {
            model.setPolarization(1, this.pluginPanel.getText(1));
        }
    }

    /**
     * The selected item is cast to TxPriority, so the band combo must only hold items of that
     * type.
     */
    private void applySelectedBand(WComboBox combo, int portId) {
        TxPriority band = (TxPriority) combo.getSelectedItem();
        this.model.setBand(band, portId);
    }

    /**
     * Blank text first becomes '0.000', then the trimmed text is parsed with the shared format. On
     * success the model gets the value, and the field is reformatted from the model with a new
     * tooltip and coloured by Tx validity. For example, '12.5MHz' yields its leading number 12.5,
     * while 'abc' throws ParseException, leaving the model unchanged and the text red.
     */
    private void setTxFreqFromText(LimitedTextField textField, int portId) {
        try {
            this.fillDefaultZero(textField);
            BigDecimal newFreq = this.parseDecimal(textField.getText().trim());
            // decimal conversion errors
            model.setTxFrequency(portId, newFreq);
            loadTxValue(textField, portId);
            setValidColor(textField, model.isTxValid(portId));
        } catch (ParseException ex) {
            setValidColor(textField, false);
        }
    }

    /**
     * Same steps as for Tx, except that the colour is set before the field is reloaded from the
     * model.
     */
    private void setRxFreqFromText(LimitedTextField textField, int portId) {
        try {
            this.fillDefaultZero(textField);
            BigDecimal newFreq = this.parseDecimal(textField.getText().trim());
            // decimal conversion errors
            model.setRxFrequency(portId, newFreq);
            // update the color and the value
            this.setValidColor(textField, model.isRxValid(portId));
            loadRxValue(textField, portId);

        } catch (ParseException ex) {
            setValidColor(textField, false);
        }
    }

    /**
     * Parses with the shared decimal format and builds the BigDecimal from the parsed Number's
     * string. For example, '0.1' gives BigDecimal 0.1, not the long binary expansion a
     * double-based constructor would give.
     */
    private BigDecimal parseDecimal(String text) throws ParseException {
        Number number = getDecimalFormat().parse(text);
        return new BigDecimal(number.toString());
    }

    /**
     * Empty or whitespace-only text becomes '0.000', so clearing a field writes zero instead of
     * failing to parse.
     */
    private void fillDefaultZero(JTextField field) {
        // fill empty
        if (field.getText().trim().equals("")) {
            field.setText("0.000");
        }
    }

    /**
     * Same update steps as the frequency setters, applied to the combo's text editor and spacing
     * validity.
     */
    private void setSpacingFromText(WComboBox textField, int portId) {
        try {
            this.fillDefaultZero(textField.getTextEditor());
            BigDecimal newPos = this.parseDecimal(textField.getTextEditor().getText().trim());
            // decimal conversion errors
            model.setSpacing(portId, newPos);
            // update the tooltip and the value
            loadSpacingValue(textField, portId);
            setValidColor(textField.getTextEditor(), model.isSpacingValid(portId));
        } catch (ParseException ex) {
            setValidColor(textField.getTextEditor(), false);
        }
    }

    /**
     * Refreshes the tooltip, then hands the model's spacing, formatted as text, to
     * setSelectedItemSilently.
     */
    private void loadSpacingValue(WComboBox combo, int portId) {
        this.setSpacingTooltip(combo, portId);
        combo.setSelectedItemSilently(getDecimalFormat().format(model.getSpacing(portId)));
    }

    /**
     * Registers one icon per Category2 with itemRenderer: a transparent icon for NORMAL and
     * separate images for INVALID and DISABLED, each loaded by resource name through the class
     * loader.
     */
    private void loadIcons() {

        itemRenderer.putIcon(Category2.NORMAL, new ImageIcon(getClass().getClassLoader().getResource("transparent24.gif")));
        itemRenderer.putIcon(Category2.INVALID, new ImageIcon(getClass().getClassLoader().getResource(
                "incompatible_circuit_type.gif")));
        // disabled is used for licenses
        itemRenderer.putIcon(Category2.DISABLED, new ImageIcon(getClass().getClassLoader().getResource("not_licensed.gif")));

    }

    // entry points for the change and action handlers
    public static void forwardSpinnerChange(LinkPluginConfigView view, SourceEvent event) {
        // These public static entry points let the change and action handlers built with this view
        // reach its private handlers.
        view.handleSpinnerChange(event);
    }

    public static void forwardCheckboxAction(LinkPluginConfigView view, ActionEvent event) {
        view.handleCheckboxAction(event);
    }
}
