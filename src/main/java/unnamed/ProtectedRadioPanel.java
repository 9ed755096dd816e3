/*
 * Caches and exposes the settings of a protected radio pair, a primary and a secondary leg, for a
 * view that reads and writes them by leg index. Preparation clears the loaded flags. beforeFetch
 * asks the operation runner for nine models per enabled leg and adds them as children, and
 * fetchSucceeded copies their values into per-leg fields. Later events from any of those models
 * reload only the matching cache and fire a named value change. Getters pick the primary or
 * secondary cache through isEnabledForIndex, setters pick the live model through isSelected, and
 * the protection type decides dual-mode behaviour.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Holds two parallel sets of fields, one per leg, written only by the load methods and the
 * constructor and read by the public getters.
 */
public class ProtectedRadioPanel extends FetchingView implements ValueModel
{
    /**
     * Supplies the primary and secondary channel modes; REMOTE in either changes what the forward
     * power and fade margin getters return in dual mode.
     */
    private ClockStatusNode radioModel;
    /**
     * Source of the leg gates: isNotified enables the primary leg, isPresent the secondary, and
     * loadCardType gives the protection type used by dual-mode, send and path-name logic.
     */
    private CardStatusLoader protectionModel;
    /**
     * Nine models per leg, cast from the runner's results in beforeFetch; they stay null for a leg
     * that was never requested, and the secondary set mirrors the primary one field for field.
     */
    private PowerSettings primaryChannel;
    private PrimaryPower primaryPower;
    private PrimaryAtpc primaryAtpc;
    private Checkable2 primaryOdu;
    private DoubleMonitor primaryUnitA;
    private DoubleMonitor primaryUnitB;
    private LinkedComboPanel primaryModem;
    private LicenseSetting primaryRf;
    private TxModeComboBox primaryPeer;
    private PowerSettings secondaryChannel;
    private PrimaryPower secondaryPower;
    private PrimaryAtpc secondaryAtpc;
    private Checkable2 secondaryOdu;
    private DoubleMonitor secondaryUnitA;
    private DoubleMonitor secondaryUnitB;
    private LinkedComboPanel secondaryModem;
    private LicenseSetting secondaryRf;
    private TxModeComboBox secondaryPeer;
    /**
     * Primary frequency cache written by loadFrequency; check its assignments for which channel
     * getter fills each field, for example primaryLimitLow holds getNominal and primaryRangeHigh
     * holds getOffset.
     */
    private BigDecimal primaryMaximum;
    private BigDecimal primaryThreshold;
    private BigDecimal primaryMinimum;
    private BigDecimal primaryLimitLow;
    private BigDecimal primaryRangeHigh;
    private BigDecimal[] primaryVector;
    private BigDecimal primarySetpoint;
    private TxPriority[] primaryRules;
    private TxPriority primaryRule;
    private boolean primaryFlag;
    /**
     * Secondary counterpart of the frequency cache, filled in the same order from the secondary
     * channel model.
     */
    private BigDecimal secondaryFreqHigh;
    private BigDecimal secondaryFreqLow;
    private BigDecimal secondaryLimitHigh;
    private BigDecimal secondaryLimitLow;
    private BigDecimal secondaryRangeHigh;
    private BigDecimal[] secondaryVector;
    private BigDecimal secondarySetpoint;
    private TxPriority[] secondaryRules;
    private TxPriority secondaryRule;
    private boolean secondaryFlag;
    /**
     * Transmit power cache per leg from loadTxPower: Min holds the current power, Max the maximum,
     * Mid the minimum, Average the step, and the two flags the factory-muted and mute-removed
     * states.
     */
    private BigDecimal primaryMin;
    private BigDecimal primaryMax;
    private BigDecimal primaryMid;
    private BigDecimal primaryAverage;
    private boolean primaryTrending;
    private boolean primaryAvailable;
    private BigDecimal secondaryMin;
    private BigDecimal secondaryMax;
    private BigDecimal secondaryMid;
    private BigDecimal secondaryAverage;
    private boolean secondaryTrending;
    private boolean secondaryAvailable;
    /**
     * One transmit power format shared by both legs; the primary model sets it and the secondary
     * only fills it while it is still null.
     */
    private DecimalFormat primaryFormat;
    /**
     * True only when the primary ATPC model was both supported and available at its last load.
     */
    private boolean primaryAtpcOn;
    /**
     * Fade-margin and ATPC power formats, shared by both legs and returned by getFadeMarginFormat
     * and getAtpcPowerFormat.
     */
    private DecimalFormat primaryAtpcFormat;
    private DecimalFormat secondaryAtpcFormat;
    /**
     * ATPC cache per leg, written by loadAtpc only while ATPC is on; when it turns off these
     * fields keep their earlier values and only the enabled flag is cleared.
     */
    private BigDecimal primaryAtpcMin;
    private BigDecimal primaryAtpcMax;
    private BigDecimal primaryAtpcMid;
    private BigDecimal primaryAtpcAverage;
    private BigDecimal primaryAtpcLimit;
    private BigDecimal primaryAtpcRange;
    private BigDecimal primaryAtpcTarget;
    private BigDecimal primaryAtpcSetpoint;
    private BigDecimal primaryAtpcFlagValue;
    private BigDecimal primaryAtpcSecond;
    private BigDecimal primaryAtpcBase;
    private BigDecimal primaryAtpcFallback;
    private BigDecimal secondaryAtpcMin;
    private BigDecimal secondaryAtpcMax;
    private BigDecimal secondaryAtpcMid;
    private BigDecimal secondaryAtpcAverage;
    private BigDecimal secondaryAtpcLimit;
    private BigDecimal secondaryAtpcRange;
    private BigDecimal secondaryAtpcTarget;
    private BigDecimal secondaryAtpcSetpoint;
    private BigDecimal secondaryAtpcFlagValue;
    private BigDecimal secondaryAtpcSecond;
    private BigDecimal secondaryAtpcBase;
    private BigDecimal secondaryAtpcFallback;
    /**
     * ODU presence per leg from loadOdu; the primary flag also gates isEnabledForIndex and
     * isSelected whenever ODU presence is required.
     */
    private boolean primaryOduPresent;
    private boolean secondaryOduPresent;
    /**
     * Preformatted texts per leg: Tx from the forward power sensor, Rx from the fade margin
     * sensor, each formatted with that sensor's own format.
     */
    private String primaryTxText;
    private String secondaryTxText;
    private String primaryRxText;
    private String secondaryRxText;
    /**
     * Capacity (A) and modulation (B) combo models per leg; they start as empty models so the
     * getters have a model to return before the first load.
     */
    private ComboBoxModel primaryModelA;
    private ComboBoxModel primaryModelB;
    private ComboBoxModel secondaryModelA;
    private ComboBoxModel secondaryModelB;
    /**
     * License key and maximum length read from the RF info model by loadNames.
     */
    private String primaryName;
    private int primaryNameIndex;
    private String secondaryName;
    private int secondaryNameIndex;
    /**
     * Peer readiness, peer combo model and peer text per leg, written by loadPeer.
     */
    private boolean primaryPeerEnabled;
    private ComboBoxModel primaryPeerModel;
    private String primaryInfo;
    private boolean secondaryPeerEnabled;
    private ComboBoxModel secondaryPeerModel;
    private String secondaryInfo;
    /**
     * Cached leg gates from updateEnableState; unlike isPrimaryEnabled and isSecondaryEnabled they
     * do not check whether the leg card is active.
     */
    private boolean primaryEnabled;
    private boolean secondaryEnabled;
    /**
     * Last seen radio model modes, secondary in A and primary in B; onEvent fires a change only
     * when the current mode differs from these.
     */
    private ChannelMode primaryTypeA;
    private ChannelMode primaryTypeB;
    /**
     * Set in beforeFetch for each leg whose models were requested and cleared in onPrepare;
     * fetchSucceeded loads only the legs marked here.
     */
    private boolean primaryLoaded;
    private boolean secondaryLoaded;
    /**
     * Gives the primary and secondary leg selectables checked by isActive, and is passed to the
     * runner as the context for model requests.
     */
    private MuxConfigurable radioContext;
    private boolean primaryAtpcFlag;
    private boolean secondaryAtpcFlag;
    private boolean secondaryAtpcOn;
    
    /**
     * Requires the three models to be non-null, registers all of them as dependencies and adds
     * only the radio model as a child here; the protection model is added as a child in onPrepare
     * and the per-leg models in beforeFetch.
     */
    public ProtectedRadioPanel(final String name, final CardStatusLoader protectionModel, final ClockStatusNode radioModel, final CircuitView circuitView, final JobDispatcher handler, final MuxConfigurable radioContext) {
        super(name, circuitView, handler, false);
        this.radioModel = null;
        this.protectionModel = null;
        this.primaryChannel = null;
        this.primaryPower = null;
        this.primaryAtpc = null;
        this.primaryOdu = null;
        this.primaryUnitA = null;
        this.primaryUnitB = null;
        this.primaryModem = null;
        this.primaryRf = null;
        this.primaryPeer = null;
        this.secondaryChannel = null;
        this.secondaryPower = null;
        this.secondaryAtpc = null;
        this.secondaryOdu = null;
        this.secondaryUnitA = null;
        this.secondaryUnitB = null;
        this.secondaryModem = null;
        this.secondaryRf = null;
        this.secondaryPeer = null;
        // Empty combo models let getCapacityModel, getModulationModel and getPluginLink return a
        // usable model before any leg has loaded.
        this.primaryModelA = new DefaultComboBoxModel();
        this.primaryModelB = new DefaultComboBoxModel();
        this.secondaryModelA = new DefaultComboBoxModel();
        this.secondaryModelB = new DefaultComboBoxModel();
        this.primaryPeerModel = new DefaultComboBoxModel();
        this.secondaryPeerModel = new DefaultComboBoxModel();
        // NONE is the starting mode, so the first radio model event that reports another mode
        // fires a change.
        this.primaryTypeA = ChannelMode.NONE;
        this.primaryTypeB = ChannelMode.NONE;
        Assertions2.requireNonNull(protectionModel, radioContext, radioModel);
        this.radioContext = radioContext;
        this.protectionModel = protectionModel;
        this.radioModel = radioModel;
        this.addDependency(this.radioContext);
        this.addDependency(this.protectionModel);
        this.addDependency(this.radioModel);
        this.addChild((BaseSettings)this.radioModel);
    }
    
    /**
     * Refreshes the cached gates and clears both loaded flags before the superclass prepares, so a
     * leg is loaded in fetchSucceeded only if beforeFetch marks it again.
     */
    @Override
    public void onPrepare() {
        this.updateEnableState();
        this.addChild((BaseSettings)this.protectionModel);
        this.primaryLoaded = false;
        this.secondaryLoaded = false;
        super.onPrepare();
    }
    
    /**
     * For each enabled leg, requests nine models keyed by role and unpacks them by position. The
     * casts at indices 0 to 8 rely on the results arriving in the order createBindings lists the
     * keys. Each model is added as a child, and onEvent later matches event sources against these
     * same references.
     */
    @Override
    public void beforeFetch(final OperationRunner operationRunner) {
        if (this.isPrimaryEnabled()) {
            // Marked before the request so fetchSucceeded knows this leg was asked for.
            this.primaryLoaded = true;
            final BaseSettings[] models = operationRunner.runFor(this.createBindings(ProtectionRole.LOCAL_PRIMARY), this.radioContext).toArray();
            this.primaryChannel = (TransceiverFrequencyModel)models[0];
            this.primaryPower = (PrimaryPower)models[1];
            this.primaryAtpc = (PrimaryAtpc)models[2];
            this.primaryOdu = (Checkable2)models[3];
            this.primaryUnitA = (DoubleMonitor)models[4];
            this.primaryUnitB = (DoubleMonitor)models[5];
            this.primaryModem = (LinkedComboPanel)models[6];
            this.primaryRf = (LicenseSetting)models[7];
            this.primaryPeer = (TxModeComboBox)models[8];
            this.addChild(this.primaryChannel);
            this.addChild((BaseSettings)this.primaryPower);
            this.addChild((BaseSettings)this.primaryAtpc);
            this.addChild(this.primaryOdu);
            this.addChild(this.primaryUnitA);
            this.addChild(this.primaryUnitB);
            this.addChild((BaseSettings)this.primaryModem);
            this.addChild((BaseSettings)this.primaryRf);
            this.addChild((BaseSettings)this.primaryPeer);
        }
        // The secondary leg is requested independently, so either leg, both or none may load in
        // one fetch.
        if (this.isSecondaryEnabled()) {
            this.secondaryLoaded = true;
            final BaseSettings[] models = operationRunner.runFor(this.createBindings(ProtectionRole.LOCAL_SECONDARY), this.radioContext).toArray();
            this.secondaryChannel = (TransceiverFrequencyModel)models[0];
            this.secondaryPower = (PrimaryPower)models[1];
            this.secondaryAtpc = (PrimaryAtpc)models[2];
            this.secondaryOdu = (Checkable2)models[3];
            this.secondaryUnitA = (DoubleMonitor)models[4];
            this.secondaryUnitB = (DoubleMonitor)models[5];
            this.secondaryModem = (LinkedComboPanel)models[6];
            this.secondaryRf = (LicenseSetting)models[7];
            this.secondaryPeer = (TxModeComboBox)models[8];
            this.addChild(this.secondaryChannel);
            this.addChild((BaseSettings)this.secondaryPower);
            this.addChild((BaseSettings)this.secondaryAtpc);
            this.addChild(this.secondaryOdu);
            this.addChild(this.secondaryUnitA);
            this.addChild(this.secondaryUnitB);
            this.addChild((BaseSettings)this.secondaryModem);
            this.addChild((BaseSettings)this.secondaryRf);
            this.addChild((BaseSettings)this.secondaryPeer);
        }
    }
    
    /**
     * The primary leg counts as enabled only when the protection model is notified and the primary
     * leg card is active.
     */
    private boolean isPrimaryEnabled() {
        return this.protectionModel.isNotified() && this.isActive(this.radioContext.getPrimaryLeg());
    }
    
    private boolean isSecondaryEnabled() {
        return this.protectionModel.isPresent() && this.isActive(this.radioContext.getSecondaryLeg());
    }
    
    /**
     * Key order here defines the result positions unpacked in beforeFetch: position 4 is the fade
     * margin sensor and 5 the forward power sensor.
     */
    private ModelKey[] createBindings(final ProtectionRole protectionRole) {
        return new ModelKey[] { new ModelKey(ModelName.frequencyRangesModel, protectionRole), new ModelKey(ModelName.txPowerModel, protectionRole), new ModelKey(ModelName.atpcModel, protectionRole), new ModelKey(ModelName.oduPresenceModel, protectionRole), new ModelKey(ModelName.fadeMarginSensor, protectionRole), new ModelKey(ModelName.forwardPowerSensor, protectionRole), new ModelKey(ModelName.modemViewModel, protectionRole), new ModelKey(ModelName.rfInfoModel, protectionRole), new ModelKey(ModelName.peerViewModel, protectionRole) };
    }
    
    /**
     * Fills every cache for each leg loaded in beforeFetch, primary first so its formats are the
     * ones kept in the shared format fields, then lets the superclass finish.
     */
    @Override
    public void fetchSucceeded() {
        if (this.isPrimaryLoaded()) {
            this.loadFrequency(0);
            this.loadTxPower(0);
            this.loadAtpc(0);
            this.loadRxText(0);
            this.loadTxText(0);
            this.loadOdu(0);
            this.loadModemModels(0);
            this.loadNames(0);
            this.loadPeer(0);
        }
        if (this.isSecondaryLoaded()) {
            this.loadFrequency(1);
            this.loadTxPower(1);
            this.loadAtpc(1);
            this.loadRxText(1);
            this.loadTxText(1);
            this.loadOdu(1);
            this.loadModemModels(1);
            this.loadNames(1);
            this.loadPeer(1);
        }
        super.fetchSucceeded();
    }
    
    private boolean isPrimaryLoaded() {
        return this.primaryLoaded;
    }
    
    private boolean isSecondaryLoaded() {
        return this.secondaryLoaded;
    }
    
    /**
     * Dispatches by identity of the event source. The protection model refreshes the gates, the
     * radio model fires only on mode changes, and each leg model reloads just its own cache before
     * a value change named after that data; both legs fire the same names.
     */
    @Override
    public void onEvent(final EventAttributes eventAttributes) {
        super.onEvent(eventAttributes);
        final Object source = eventAttributes.getSource();
        if (source == this.protectionModel) {
            this.updateEnableState();
            this.fireValueChange("ModelChange", "ProtectionInfo");
        }
        else if (source == this.radioModel) {
            // The primary mode drives getForwardPower, so a change fires the forward power sensor
            // change; the null check covers a null stored mode.
            if (this.primaryTypeB == null || !this.primaryTypeB.equals(this.radioModel.getPrimary())) {
                this.primaryTypeB = this.radioModel.getPrimary();
                this.fireValueChange("ModelChange", "FowardPowerSensor");
            }
            // The secondary mode drives getFadeMargin, hence the fade margin sensor change.
            if (this.primaryTypeA == null || !this.primaryTypeA.equals(this.radioModel.getSecondary())) {
                this.primaryTypeA = this.radioModel.getSecondary();
                this.fireValueChange("ModelChange", "FadeMarginSensor");
            }
        }
        else if (source == this.primaryChannel) {
            this.loadFrequency(0);
            this.fireValueChange("ModelChange", "Freq");
        }
        else if (source == this.primaryPower) {
            this.loadTxPower(0);
            this.fireValueChange("ModelChange", "TXPower");
        }
        else if (source == this.primaryAtpc) {
            this.loadAtpc(0);
            this.fireValueChange("ModelChange", "ATPC");
        }
        else if (source == this.primaryUnitA) {
            this.loadRxText(0);
            this.fireValueChange("ModelChange", "FadeMarginSensor");
        }
        else if (source == this.primaryUnitB) {
            this.loadTxText(0);
            this.fireValueChange("ModelChange", "FowardPowerSensor");
        }
        else if (source == this.primaryOdu) {
            this.loadOdu(0);
            this.fireValueChange("ModelChange", "ODUPresence");
        }
        else if (source == this.primaryModem) {
            this.loadModemModels(0);
            this.fireValueChange("ModelChange", "Modem");
        }
        else if (source == this.primaryRf) {
            this.loadNames(0);
            this.fireValueChange("ModelChange", "RfInfo");
        }
        else if (source == this.primaryPeer) {
            this.loadPeer(0);
            this.fireValueChange("ModelChange", "Peer");
        }
        else if (source == this.secondaryChannel) {
            this.loadFrequency(1);
            this.fireValueChange("ModelChange", "Freq");
        }
        else if (source == this.secondaryPower) {
            this.loadTxPower(1);
            this.fireValueChange("ModelChange", "TXPower");
        }
        else if (source == this.secondaryAtpc) {
            this.loadAtpc(1);
            this.fireValueChange("ModelChange", "ATPC");
        }
        else if (source == this.secondaryUnitA) {
            this.loadRxText(1);
            this.fireValueChange("ModelChange", "FadeMarginSensor");
        }
        else if (source == this.secondaryUnitB) {
            this.loadTxText(1);
            this.fireValueChange("ModelChange", "FowardPowerSensor");
        }
        else if (source == this.secondaryOdu) {
            this.loadOdu(1);
            this.fireValueChange("ModelChange", "ODUPresence");
        }
        else if (source == this.secondaryModem) {
            this.loadModemModels(1);
            this.fireValueChange("ModelChange", "Modem");
        }
        else if (source == this.secondaryRf) {
            this.loadNames(1);
            this.fireValueChange("ModelChange", "RfInfo");
        }
        else if (source == this.secondaryPeer) {
            this.loadPeer(1);
            this.fireValueChange("ModelChange", "Peer");
        }
    }
    
    /**
     * Caches only the protection model's flags, with no check of leg activity.
     */
    private void updateEnableState() {
        this.primaryEnabled = this.protectionModel.isNotified();
        this.secondaryEnabled = this.protectionModel.isPresent();
    }
    
    public CommunicationMode getProtectionType() {
        return this.protectionModel.loadCardType();
    }
    
    /**
     * Reports the protection type only when both leg cards are active; example: primary active and
     * secondary leg missing gives nonProtected.
     */
    public CommunicationMode getConnectionType() {
        if (this.isActive(this.radioContext.getPrimaryLeg()) && this.isActive(this.radioContext.getSecondaryLeg())) {
            return this.getProtectionType();
        }
        return CommunicationMode.nonProtected;
    }
    
    /**
     * A leg counts as active when it exists and its root is a RAC card; a null leg is inactive.
     */
    private boolean isActive(final Selectable o) {
        return o != null && o.getRoot() == CardType.RAC;
    }
    
    public boolean isPrimaryConnected() {
        return this.isActive(this.radioContext.getPrimaryLeg());
    }
    
    public boolean isSecondaryConnected() {
        return this.isActive(this.radioContext.getSecondaryLeg());
    }
    
    /**
     * Returns the cached primary gate from updateEnableState.
     */
    public boolean isAvailable() {
        return this.primaryEnabled;
    }
    
    public boolean getSecondaryEnabled() {
        return this.secondaryEnabled;
    }
    
    /**
     * Copies the channel values into the leg cache only when the model is fully started and
     * supported; otherwise the previous values stay. Index 2 would load both legs.
     */
    private void loadFrequency(final int n) {
        if (this.isPrimaryIndex(n) && this.primaryChannel.isFullyStarted() && this.primaryChannel.isSupported()) {
            this.primaryMaximum = this.primaryChannel.getMaximum();
            this.primaryThreshold = this.primaryChannel.getThreshold();
            this.primaryMinimum = this.primaryChannel.getMinimum();
            this.primaryLimitLow = this.primaryChannel.getNominal();
            this.primaryRangeHigh = this.primaryChannel.getOffset();
            this.primaryVector = this.primaryChannel.getLevels();
            this.primarySetpoint = this.primaryChannel.getStep();
            this.primaryRules = this.primaryChannel.getProfiles();
            this.primaryRule = this.primaryChannel.getProfile();
            this.primaryFlag = this.primaryChannel.isLocked();
        }
        if (this.isSecondaryIndex(n) && this.secondaryChannel.isFullyStarted() && this.secondaryChannel.isSupported()) {
            this.secondaryFreqHigh = this.secondaryChannel.getMaximum();
            this.secondaryFreqLow = this.secondaryChannel.getThreshold();
            this.secondaryLimitHigh = this.secondaryChannel.getMinimum();
            this.secondaryLimitLow = this.secondaryChannel.getNominal();
            this.secondaryRangeHigh = this.secondaryChannel.getOffset();
            this.secondaryVector = this.secondaryChannel.getLevels();
            this.secondarySetpoint = this.secondaryChannel.getStep();
            this.secondaryRules = this.secondaryChannel.getProfiles();
            this.secondaryRule = this.secondaryChannel.getProfile();
            this.secondaryFlag = this.secondaryChannel.isLocked();
        }
    }
    
    /**
     * Returns the primary cache only when isEnabledForIndex(n, true) holds: n is 0, the primary
     * leg is active, the protection model is notified and the primary ODU is present. Every other
     * case, including n of 1 or 2, falls through to the secondary cache. Example: n 0 with the
     * primary ODU absent returns the secondary value.
     */
    public BigDecimal getTxFrequency(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryLimitLow;
        }
        return this.secondaryLimitLow;
    }
    
    /**
     * Writes the live model chosen by isSelected(n, true). In dual mode that ignores n and picks
     * primary when it is notified, has its ODU and is active; outside dual mode, n 0 with an
     * active primary leg writes primary. The value goes to the channel's setMinimum.
     */
    public void setTxFrequency(final int n, final BigDecimal minimum) {
        if (this.isSelected(n, true)) {
            this.primaryChannel.setMinimum(minimum);
        }
        else {
            this.secondaryChannel.setMinimum(minimum);
        }
    }
    
    /**
     * Reads the cached offset value, with the same leg choice as getTxFrequency.
     */
    public BigDecimal getRxFrequency(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryRangeHigh;
        }
        return this.secondaryRangeHigh;
    }
    
    /**
     * Passes the value to the chosen channel's setThreshold; the leg is chosen as in
     * setTxFrequency.
     */
    public void setRxFrequency(final int n, final BigDecimal threshold) {
        if (this.isSelected(n, true)) {
            this.primaryChannel.setThreshold(threshold);
        }
        else {
            this.secondaryChannel.setThreshold(threshold);
        }
    }
    
    /**
     * Reads maximum and threshold live from the channel chosen by isSelected, so it shows the
     * model's current values rather than the cache.
     */
    public String getTxFrequencyRange(final int n) {
        if (this.isSelected(n, true)) {
            return this.formatRange(this.primaryChannel.getMaximum(), this.primaryChannel.getThreshold());
        }
        return this.formatRange(this.secondaryChannel.getMaximum(), this.secondaryChannel.getThreshold());
    }
    
    /**
     * Same live read, using the channel's range and limit.
     */
    public String getRxRange(final int n) {
        if (this.isSelected(n, true)) {
            return this.formatRange(this.primaryChannel.getRange(), this.primaryChannel.getLimit());
        }
        return this.formatRange(this.secondaryChannel.getRange(), this.secondaryChannel.getLimit());
    }
    
    /**
     * Same live read, using the channel's floor and gain.
     */
    public String getSpacingRange(final int n) {
        if (this.isSelected(n, true)) {
            return this.formatRange(this.primaryChannel.getFloor(), this.primaryChannel.getGain());
        }
        return this.formatRange(this.secondaryChannel.getFloor(), this.secondaryChannel.getGain());
    }
    
    /**
     * Tx, Rx and spacing validity come straight from the channel model's isActive3, isAvailable
     * and isReadOnly, with the leg chosen as in the cached getters.
     */
    public boolean isTxValid(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryChannel.isActive3();
        }
        return this.secondaryChannel.isActive3();
    }
    
    public boolean isRxValid(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryChannel.isAvailable();
        }
        return this.secondaryChannel.isAvailable();
    }
    
    public boolean isSpacingValid(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryChannel.isReadOnly();
        }
        return this.secondaryChannel.isReadOnly();
    }
    
    /**
     * Spacing options and current spacing come from the cache that loadFrequency fills from
     * getLevels and getStep.
     */
    public BigDecimal[] getSpacingOptions(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryVector;
        }
        return this.secondaryVector;
    }
    
    public BigDecimal getSpacing(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primarySetpoint;
        }
        return this.secondarySetpoint;
    }
    
    /**
     * Writes through setOffset on the leg chosen by isSelected.
     */
    public void setSpacing(final int n, final BigDecimal offset) {
        if (this.isSelected(n, true)) {
            this.primaryChannel.setOffset(offset);
        }
        else {
            this.secondaryChannel.setOffset(offset);
        }
    }
    
    /**
     * The band lock flag, the band and the band list come from the cached isLocked, getProfile and
     * getProfiles values.
     */
    public boolean isBandSelectable(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryFlag;
        }
        return this.secondaryFlag;
    }
    
    public TxPriority getBand(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryRule;
        }
        return this.secondaryRule;
    }
    
    public TxPriority[] getBands(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryRules;
        }
        return this.secondaryRules;
    }
    
    /**
     * Argument order differs from the other setters: profile first, then index.
     */
    public void setBand(final TxPriority profile, final int n) {
        if (this.isSelected(n, true)) {
            this.primaryChannel.setProfile(profile);
        }
        else {
            this.secondaryChannel.setProfile(profile);
        }
    }
    
    /**
     * Copies power values when the model is fully started and supported. The secondary leg only
     * supplies the shared format if the primary has not, so with both legs loaded the primary
     * format is kept.
     */
    private void loadTxPower(final int n) {
        if (this.isPrimaryIndex(n) && this.primaryPower.isFullyStarted() && this.primaryPower.isSupported()) {
            this.primaryFormat = this.primaryPower.getFormat();
            this.primaryMin = this.primaryPower.getTxPower();
            this.primaryMax = this.primaryPower.getMaxTxPower();
            this.primaryMid = this.primaryPower.getMinTxPower();
            this.primaryAverage = this.primaryPower.getResolution();
            this.primaryTrending = this.primaryPower.isFactoryMuted();
            this.primaryAvailable = this.primaryPower.isMuteRemoved();
        }
        if (this.isSecondaryIndex(n) && this.secondaryPower.isFullyStarted() && this.secondaryPower.isSupported()) {
            if (this.primaryFormat == null) {
                this.primaryFormat = this.secondaryPower.getFormat();
            }
            this.secondaryMin = this.secondaryPower.getTxPower();
            this.secondaryMax = this.secondaryPower.getMaxTxPower();
            this.secondaryMid = this.secondaryPower.getMinTxPower();
            this.secondaryAverage = this.secondaryPower.getResolution();
            this.secondaryTrending = this.secondaryPower.isFactoryMuted();
            this.secondaryAvailable = this.secondaryPower.isMuteRemoved();
        }
    }
    
    public DecimalFormat getTxPowerFormat() {
        return this.primaryFormat;
    }
    
    /**
     * Current transmit power; the maximum, minimum and step getters below read the matching cached
     * fields with the same leg choice.
     */
    public BigDecimal getTxPower(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryMin;
        }
        return this.secondaryMin;
    }
    
    public BigDecimal getTxPowerMaximum(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryMax;
        }
        return this.secondaryMax;
    }
    
    public BigDecimal getTxPowerMinimum(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryMid;
        }
        return this.secondaryMid;
    }
    
    public BigDecimal getTxPowerStep(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAverage;
        }
        return this.secondaryAverage;
    }
    
    /**
     * Sends the new power to the leg chosen by isSelected(n, true).
     */
    public void setTxPower(final int n, final BigDecimal bigDecimal) {
        if (this.isSelected(n, true)) {
            this.primaryPower.setTxPower(bigDecimal);
        }
        else {
            this.secondaryPower.setTxPower(bigDecimal);
        }
    }
    
    public boolean isFactoryMuted(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryTrending;
        }
        return this.secondaryTrending;
    }
    
    public boolean isMuteRemoved(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAvailable;
        }
        return this.secondaryAvailable;
    }
    
    /**
     * Mute removal is written live; isMuteRemoved reports the cached value until loadTxPower runs
     * again for that leg.
     */
    public void setMuteRemoved(final int n, final boolean b) {
        if (this.isSelected(n, true)) {
            this.primaryPower.setMuteRemoved(b);
        }
        else {
            this.secondaryPower.setMuteRemoved(b);
        }
    }
    
    /**
     * Reads the label live from the channel model chosen by isSelected, not by the getter rule.
     */
    public String getDescription(final int n) {
        if (this.isSelected(n, true)) {
            return this.primaryChannel.getLabel();
        }
        return this.secondaryChannel.getLabel();
    }
    
    /**
     * Joins two values with two spaces on each side of 'to'; example: 7.1 and 7.9 give '7.1  to
     * 7.9'. A null value is appended as the text null.
     */
    private String formatRange(final BigDecimal bigDecimal, final BigDecimal bigDecimal2) {
        return new StringBuffer().append(bigDecimal).append("  to  ").append(bigDecimal2).toString();
    }
    
    /**
     * Loads once the model is fully started, even if unsupported, so the on flag can turn false.
     * When on, it copies all ATPC values; when off, it only clears the enabled flag and leaves the
     * other fields as they were. The primary leg always overwrites the shared ATPC power format,
     * while the secondary only fills either shared format if it is still null.
     */
    private void loadAtpc(final int n) {
        if (this.isPrimaryIndex(n) && this.primaryAtpc.isFullyStarted()) {
            this.primaryAtpcOn = (this.primaryAtpc.isSupported() && this.primaryAtpc.isAvailable());
            if (this.primaryAtpcOn) {
                this.primaryAtpcFlag = this.primaryAtpc.isFlagSet();
                this.primaryAtpcFormat = this.primaryAtpc.getFormat();
                this.primaryAtpcMin = this.primaryAtpc.getMin();
                this.primaryAtpcMax = this.primaryAtpc.getMax();
                // Both Mid and FlagValue read getFlagValue, so getMaxTxPowerStep and
                // getMinTxPowerStep return the same number for a leg; Target holds getMid.
                this.primaryAtpcMid = this.primaryAtpc.getFlagValue();
                this.primaryAtpcAverage = this.primaryAtpc.getAverage();
                this.primaryAtpcLimit = this.primaryAtpc.getLimit();
                this.primaryAtpcRange = this.primaryAtpc.getRange();
                this.primaryAtpcTarget = this.primaryAtpc.getMid();
                this.primaryAtpcSetpoint = this.primaryAtpc.getSetpoint();
                this.secondaryAtpcFormat = this.primaryAtpc.getSecondFormat();
                this.primaryAtpcFlagValue = this.primaryAtpc.getFlagValue();
                this.primaryAtpcSecond = this.primaryAtpc.getSecond();
                this.primaryAtpcBase = this.primaryAtpc.getBase();
                this.primaryAtpcFallback = this.primaryAtpc.getFallback();
            }
            else {
                this.primaryAtpcFlag = false;
            }
        }
        if (this.isSecondaryIndex(n) && this.secondaryAtpc.isFullyStarted()) {
            this.secondaryAtpcOn = (this.secondaryAtpc.isSupported() && this.secondaryAtpc.isAvailable());
            if (this.secondaryAtpcOn) {
                this.secondaryAtpcFlag = this.secondaryAtpc.isFlagSet();
                if (this.primaryAtpcFormat == null) {
                    this.primaryAtpcFormat = this.secondaryAtpc.getFormat();
                }
                this.secondaryAtpcMin = this.secondaryAtpc.getMin();
                this.secondaryAtpcMax = this.secondaryAtpc.getMax();
                this.secondaryAtpcMid = this.secondaryAtpc.getFlagValue();
                this.secondaryAtpcAverage = this.secondaryAtpc.getAverage();
                this.secondaryAtpcLimit = this.secondaryAtpc.getLimit();
                this.secondaryAtpcRange = this.secondaryAtpc.getRange();
                this.secondaryAtpcTarget = this.secondaryAtpc.getMid();
                this.secondaryAtpcSetpoint = this.secondaryAtpc.getSetpoint();
                if (this.secondaryAtpcFormat == null) {
                    this.secondaryAtpcFormat = this.secondaryAtpc.getSecondFormat();
                }
                this.secondaryAtpcFlagValue = this.secondaryAtpc.getFlagValue();
                this.secondaryAtpcSecond = this.secondaryAtpc.getSecond();
                this.secondaryAtpcBase = this.secondaryAtpc.getBase();
                this.secondaryAtpcFallback = this.secondaryAtpc.getFallback();
            }
            else {
                this.secondaryAtpcFlag = false;
            }
        }
    }
    
    /**
     * Shared formats: the fade margin format comes from the ATPC model's getFormat, the ATPC power
     * format from its getSecondFormat.
     */
    public DecimalFormat getFadeMarginFormat() {
        return this.primaryAtpcFormat;
    }
    
    public DecimalFormat getAtpcPowerFormat() {
        return this.secondaryAtpcFormat;
    }
    
    /**
     * Supported means supported and available at the last load; the enabled flag is the model's
     * flag and is false whenever ATPC is off.
     */
    public boolean isAtpcSupported(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcOn;
        }
        return this.secondaryAtpcOn;
    }
    
    public boolean isAtpcEnabled(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcFlag;
        }
        return this.secondaryAtpcFlag;
    }
    
    /**
     * Writes the flag live to the leg chosen by isSelected.
     */
    public void setAtpcEnabled(final int n, final boolean b) {
        if (this.isSelected(n, true)) {
            this.primaryAtpc.setFlag(b);
        }
        else {
            this.secondaryAtpc.setFlag(b);
        }
    }
    
    /**
     * The range and step getters below return cached ATPC values with the getter leg choice; after
     * ATPC turns off they still return the last loaded values.
     */
    public BigDecimal getFadeMarginMinimum(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcMin;
        }
        return this.secondaryAtpcMin;
    }
    
    public BigDecimal getFadeMarginMaximum(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcMax;
        }
        return this.secondaryAtpcMax;
    }
    
    public BigDecimal getMaxTxPowerStep(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcMid;
        }
        return this.secondaryAtpcMid;
    }
    
    public BigDecimal getFadeMarginStep(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcAverage;
        }
        return this.secondaryAtpcAverage;
    }
    
    public BigDecimal getMaxTxPower(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcLimit;
        }
        return this.secondaryAtpcLimit;
    }
    
    public BigDecimal getMaxTxPowerMaximum(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcRange;
        }
        return this.secondaryAtpcRange;
    }
    
    public BigDecimal getTargetFadeMargin(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcTarget;
        }
        return this.secondaryAtpcTarget;
    }
    
    public BigDecimal getMaxTxPowerMinimum(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcSetpoint;
        }
        return this.secondaryAtpcSetpoint;
    }
    
    public BigDecimal getMinTxPowerStep(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcFlagValue;
        }
        return this.secondaryAtpcFlagValue;
    }
    
    public BigDecimal getMinTxPowerMaximum(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcSecond;
        }
        return this.secondaryAtpcSecond;
    }
    
    public BigDecimal getMinTxPower(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcBase;
        }
        return this.secondaryAtpcBase;
    }
    
    public BigDecimal getMinTxPowerMinimum(final int n) {
        if (this.isEnabledForIndex(n, true)) {
            return this.primaryAtpcFallback;
        }
        return this.secondaryAtpcFallback;
    }
    
    /**
     * The target fade margin is written with setValue, the minimum power with setBase and the
     * maximum power with setLimit on the chosen ATPC model.
     */
    public void setTargetFadeMargin(final int n, final BigDecimal bigDecimal) {
        if (this.isSelected(n, true)) {
            this.primaryAtpc.setValue(bigDecimal);
        }
        else {
            this.secondaryAtpc.setValue(bigDecimal);
        }
    }
    
    public void setMinTxPower(final int n, final BigDecimal bigDecimal) {
        if (this.isSelected(n, true)) {
            this.primaryAtpc.setBase(bigDecimal);
        }
        else {
            this.secondaryAtpc.setBase(bigDecimal);
        }
    }
    
    public void setMaxTxPower(final int n, final BigDecimal bigDecimal) {
        if (this.isSelected(n, true)) {
            this.primaryAtpc.setLimit(bigDecimal);
        }
        else {
            this.secondaryAtpc.setLimit(bigDecimal);
        }
    }
    
    /**
     * ODU presence updates only once the model is fully started; the primary value also gates the
     * getters and setters.
     */
    private void loadOdu(final int n) {
        if (this.isPrimaryIndex(n) && this.primaryOdu.isFullyStarted()) {
            this.primaryOduPresent = this.primaryOdu.isChecked();
        }
        if (this.isSecondaryIndex(n) && this.secondaryOdu.isFullyStarted()) {
            this.secondaryOduPresent = this.secondaryOdu.isChecked();
        }
    }
    
    /**
     * Uses isTerminal as the gate instead of isFullyStarted, and formats the forward power sensor
     * value with the sensor's own format; the text keeps its last value until the sensor is
     * terminal.
     */
    private void loadTxText(final int n) {
        if (this.isPrimaryIndex(n) && this.primaryUnitB.isTerminal()) {
            this.primaryTxText = this.primaryUnitB.getFormat().format(this.primaryUnitB.getValue());
        }
        if (this.isSecondaryIndex(n) && this.secondaryUnitB.isTerminal()) {
            this.secondaryTxText = this.secondaryUnitB.getFormat().format(this.secondaryUnitB.getValue());
        }
    }
    
    /**
     * In dual mode the primary radio mode decides. If it is REMOTE, the primary text is shown only
     * when isEnabledForIndex(n, true) holds, otherwise N/A. If it is not REMOTE, the secondary
     * text is returned for every n. Example: hot standby, mode REMOTE, n 1 gives N/A. Outside dual
     * mode it follows the usual getter choice.
     */
    public String getForwardPower(final int n) {
        if (this.isDualMode()) {
            if (this.isRemote()) {
                if (this.isEnabledForIndex(n, true)) {
                    return this.primaryTxText;
                }
                return "N/A";
            }
            else {
                return this.secondaryTxText;
            }
        }
        else {
            if (this.isEnabledForIndex(n, true)) {
                return this.primaryTxText;
            }
            return this.secondaryTxText;
        }
    }
    
    /**
     * Same gate and formatting as loadTxText, applied to the fade margin sensor and stored as the
     * Rx text.
     */
    private void loadRxText(final int n) {
        if (this.isPrimaryIndex(n) && this.primaryUnitA.isTerminal()) {
            this.primaryRxText = this.primaryUnitA.getFormat().format(this.primaryUnitA.getValue());
        }
        if (this.isSecondaryIndex(n) && this.secondaryUnitA.isTerminal()) {
            this.secondaryRxText = this.secondaryUnitA.getFormat().format(this.secondaryUnitA.getValue());
        }
    }
    
    /**
     * Mirrors getForwardPower, but is keyed on the secondary radio mode through isRemoteLinked.
     */
    public String getFadeMargin(final int n) {
        if (this.isDualMode()) {
            if (this.isRemoteLinked()) {
                if (this.isEnabledForIndex(n, true)) {
                    return this.primaryRxText;
                }
                return "N/A";
            }
            else {
                return this.secondaryRxText;
            }
        }
        else {
            if (this.isEnabledForIndex(n, true)) {
                return this.primaryRxText;
            }
            return this.secondaryRxText;
        }
    }
    
    /**
     * Replaces the cached combo models only when the modem model hands out a different instance,
     * compared by reference.
     */
    private void loadModemModels(final int n) {
        if (this.isPrimaryIndex(n) && this.primaryModem.isFullyStarted()) {
            if (this.primaryModelA != this.primaryModem.getLeftModel()) {
                this.primaryModelA = this.primaryModem.getLeftModel();
            }
            if (this.primaryModelB != this.primaryModem.getRightModel()) {
                this.primaryModelB = this.primaryModem.getRightModel();
            }
        }
        if (this.isSecondaryIndex(n) && this.secondaryModem.isFullyStarted()) {
            if (this.secondaryModelA != this.secondaryModem.getLeftModel()) {
                this.secondaryModelA = this.secondaryModem.getLeftModel();
            }
            if (this.secondaryModelB != this.secondaryModem.getRightModel()) {
                this.secondaryModelB = this.secondaryModem.getRightModel();
            }
        }
    }
    
    /**
     * Uses isEnabledForIndex without the ODU requirement, so n 0 with an active, notified primary
     * leg returns the primary models even without an ODU.
     */
    public ComboBoxModel getCapacityModel(final int n) {
        if (this.isEnabledForIndex(n, false)) {
            return this.primaryModelA;
        }
        return this.secondaryModelA;
    }
    
    public ComboBoxModel getModulationModel(final int n) {
        if (this.isEnabledForIndex(n, false)) {
            return this.primaryModelB;
        }
        return this.secondaryModelB;
    }
    
    /**
     * Copies the license key and maximum length once the RF info model is fully started.
     */
    private void loadNames(final int n) {
        if (this.isPrimaryIndex(n) && this.primaryRf.isFullyStarted()) {
            this.primaryName = this.primaryRf.getLicenseKey();
            this.primaryNameIndex = this.primaryRf.getMaxLength();
        }
        if (this.isSecondaryIndex(n) && this.secondaryRf.isFullyStarted()) {
            this.secondaryName = this.secondaryRf.getLicenseKey();
            this.secondaryNameIndex = this.secondaryRf.getMaxLength();
        }
    }
    
    /**
     * The leg is chosen by isSelected(n, false), so in dual mode the primary ODU presence is not
     * checked.
     */
    public void setRfLicenseCode(final int n, final String licenseKey) {
        if (this.isSelected(n, false)) {
            this.primaryRf.setLicenseKey(licenseKey);
        }
        else {
            this.secondaryRf.setLicenseKey(licenseKey);
        }
    }
    
    /**
     * Joins both protection labels with ' & ' when isShownFor accepts the protection type and
     * index; otherwise describeState builds a single-path name. Example: hot standby with n 0
     * gives label & description, while frequency diversity with n 0 gives the label alone.
     */
    public String getPathName(final int n) {
        final CommunicationMode state = this.getProtectionType();
        if (this.isShownFor(state, n)) {
            return new StringBuffer().append(this.protectionModel.getLabel()).append(" & ").append(this.protectionModel.getDescription()).toString();
        }
        return this.describeState(state);
    }
    
    /**
     * For ring protection, names the primary path by its label when the primary leg is active,
     * else the secondary by its description. The assert expects the secondary to be active then,
     * and is checked only when assertions are enabled. Other types use the label.
     */
    private String describeState(final CommunicationMode communicationMode) {
        if (communicationMode.equals(CommunicationMode.ringProtection)) {
            if (this.isPrimaryConnected()) {
                return communicationMode.labelWithPrimary(this.protectionModel.getLabel());
            }
            assert this.isSecondaryConnected() : "Error! This should never happen!";
            return communicationMode.labelWithSecondary(this.protectionModel.getDescription());
        }
        else {
            return this.protectionModel.getLabel();
        }
    }
    
    /**
     * Hot standby and space diversity accept every n except 3, frequency diversity accepts only n
     * 1, and any other type accepts none.
     */
    private boolean isShownFor(final CommunicationMode communicationMode, final int n) {
        if (communicationMode.equals(CommunicationMode.hotStandby) || communicationMode.equals(CommunicationMode.spaceDiversity)) {
            return n != 3;
        }
        return communicationMode.equals(CommunicationMode.frequencyDiversity) && n == 1;
    }
    
    /**
     * Returns the description alone, with ' (west)' appended for ring protection.
     */
    public String getSecondaryPathName() {
        final String description = this.protectionModel.getDescription();
        if (this.getProtectionType().equals(CommunicationMode.ringProtection)) {
            return new StringBuffer().append(description).append(" (west)").toString();
        }
        return description;
    }
    
    /**
     * Copies readiness, the combo model (replaced only when the reference changes) and the peer
     * text once the peer model is fully started.
     */
    private void loadPeer(final int n) {
        if (this.isPrimaryIndex(n) && this.primaryPeer.isFullyStarted()) {
            this.primaryPeerEnabled = this.primaryPeer.isReady();
            if (this.primaryPeerModel != this.primaryPeer.getModel()) {
                this.primaryPeerModel = this.primaryPeer.getModel();
            }
            this.primaryInfo = this.primaryPeer.getPeerText();
        }
        if (this.isSecondaryIndex(n) && this.secondaryPeer.isFullyStarted()) {
            this.secondaryPeerEnabled = this.secondaryPeer.isReady();
            if (this.secondaryPeerModel != this.secondaryPeer.getModel()) {
                this.secondaryPeerModel = this.secondaryPeer.getModel();
            }
            this.secondaryInfo = this.secondaryPeer.getPeerText();
        }
    }
    
    /**
     * Peer readiness and the peer combo model use the getter choice without the ODU requirement.
     */
    public boolean hasPeer(final int n) {
        if (this.isEnabledForIndex(n, false)) {
            return this.primaryPeerEnabled;
        }
        return this.secondaryPeerEnabled;
    }
    
    public ComboBoxModel getPluginLink(final int n) {
        if (this.isEnabledForIndex(n, false)) {
            return this.primaryPeerModel;
        }
        return this.secondaryPeerModel;
    }
    
    /**
     * Unlike the other getters, picks the leg by n directly: 0 is the primary leg and any other
     * value the secondary. Each returns its cached peer text only when its protection flag and leg
     * activity both hold, otherwise a fixed not-available message.
     */
    public String getPolarization(final int n) {
        if (n == 0) {
            if (this.protectionModel.isNotified() && this.isActive(this.radioContext.getPrimaryLeg())) {
                return this.primaryInfo;
            }
            return "Information Not Available!";
        }
        else {
            if (this.protectionModel.isPresent() && this.isActive(this.radioContext.getSecondaryLeg())) {
                return this.secondaryInfo;
            }
            return "Information Not Available!";
        }
    }
    
    /**
     * Writes to the leg picked by n alone, with no protection or activity check; any n other than
     * 0 writes the secondary.
     */
    public void setPolarization(final int n, final String text) {
        if (n == 0) {
            this.primaryPeer.setPeerText(text);
        }
        else {
            this.secondaryPeer.setPeerText(text);
        }
    }
    
    /**
     * Write-side leg choice. In dual mode n is ignored: primary when notified, active and, if b is
     * set, with its ODU present. Outside dual mode, primary needs only n 0 and an active primary
     * leg. False means the caller writes the secondary model.
     */
    private boolean isSelected(final int n, final boolean b) {
        if (this.isDualMode()) {
            if (b) {
                return this.protectionModel.isNotified() && this.primaryOduPresent && this.isActive(this.radioContext.getPrimaryLeg());
            }
            return this.protectionModel.isNotified() && this.isActive(this.radioContext.getPrimaryLeg());
        }
        else if (n == 0 && this.isActive(this.radioContext.getPrimaryLeg())) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Sending applies to n 0 or 2 only. Dual mode allows it if either leg is connected, with its
     * ODU present when b is set; ring protection with an inactive primary leg uses the secondary;
     * otherwise the primary decides. Example: ring protection, primary leg missing, secondary
     * connected gives true.
     */
    public boolean canSend(final int n, final boolean b) {
        if (n == 0 || n == 2) {
            final boolean enabledAt = this.isEnabledAt(0, b);
            final boolean enabledAt2 = this.isEnabledAt(1, b);
            if (this.isDualMode()) {
                return enabledAt || enabledAt2;
            }
            if (this.protectionModel.loadCardType().equals(CommunicationMode.ringProtection) && !this.isActive(this.radioContext.getPrimaryLeg())) {
                return enabledAt2;
            }
            return enabledAt;
        }
        else {
            return false;
        }
    }
    
    /**
     * Receiving applies to n 1 or 2 and depends only on the secondary leg.
     */
    public boolean canReceive(final int n, final boolean b) {
        if (n == 1 || n == 2) {
            return this.isEnabledAt(1, b);
        }
        return false;
    }
    
    /**
     * Hot standby and space diversity are the dual modes that change leg selection and text
     * display.
     */
    private boolean isDualMode() {
        final CommunicationMode state = this.getProtectionType();
        return state.equals(CommunicationMode.hotStandby) || state.equals(CommunicationMode.spaceDiversity);
    }
    
    private boolean isRemote() {
        return this.radioModel.getPrimary().equals(ChannelMode.REMOTE);
    }
    
    private boolean isRemoteLinked() {
        return this.radioModel.getSecondary().equals(ChannelMode.REMOTE);
    }
    
    /**
     * Read-side leg choice: true only for n 0 with an active primary leg and a notified protection
     * model, plus a present primary ODU when b is set. False means the caller reads the secondary
     * cache, so n of 1 or 2 always reads the secondary.
     */
    private boolean isEnabledForIndex(final int n, final boolean b) {
        if (this.isActive(this.radioContext.getPrimaryLeg())) {
            if (n == 0) {
                if (this.protectionModel.isNotified()) {
                    if (b) {
                        return this.primaryOduPresent;
                    }
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }
    
    // Index 0 is the primary radio, 1 the secondary, 2 both.
    private boolean isPrimaryIndex(final int n) {
        return n == 0 || n == 2;
    }
    
    private boolean isSecondaryIndex(final int n) {
        return n == 1 || n == 2;
    }
    
    /**
     * A leg is usable when isConnected reports it connected and, when b is set, it also has an ODU
     * present.
     */
    private boolean isEnabledAt(final int n, final boolean b) {
        boolean b2 = this.isConnected(n);
        if (b) {
            b2 = (b2 && this.isOduPresent(n));
        }
        return b2;
    }
    
    /**
     * Indices other than 0 and 1 report no ODU.
     */
    public boolean isOduPresent(final int n) {
        if (n == 0) {
            return this.primaryOduPresent;
        }
        if (n == 1) {
            return this.secondaryOduPresent;
        }
        return false;
    }
    
    /**
     * Connection here is only the protection model flag for the leg; leg card activity is not
     * checked, unlike isPrimaryConnected.
     */
    public boolean isConnected(final int n) {
        if (n == 0) {
            return this.protectionModel.isNotified();
        }
        if (n == 1) {
            return this.protectionModel.isPresent();
        }
        return false;
    }
}
