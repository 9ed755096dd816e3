/*
 * Builds the radio, modem, frequency, sensor and history models for a device, choosing a builder
 * by model name and handing any other name to the inherited createComponent. Builders either
 * create a settings model with an attached command object bound to the shared clock and provider,
 * assemble a view from models obtained through getModel, or create pollers at one of the fixed
 * rates. Sensor meters and the sensor registry are tied together by matching string keys. The
 * registry resolves its display classes by name and caches each one in a public static field on
 * first use. An EXTENDED configuration switches several concrete classes and the event ObjectId.
 */
package unnamed;

public class ManagedObjectFactory extends AbstractComponentFactory
{
    /**
     * Rate given to every sensor meter and to the performance counters.
     */
    private final int shortDelay  = 1500;
    private final int longDelay   = 5000;
    /**
     * Rate given to the alarm severity event monitor.
     */
    private final int mediumDelay = 4000;

    public ManagedObjectFactory(ProtectionRole protectionRole, TreeNode2 _mainModel, ConfigSpec managerConfiguration, Clock repaintTimer, Provider deviceManager, Selectable selectionModel)
    {
        super(protectionRole, _mainModel, managerConfiguration, repaintTimer, deviceManager, selectionModel);
    }

    /**
     * Names are compared by reference. Sensor names go to findClassMeter with a fixed key instead
     * of the name argument, so rslSensor always gets a meter built with "Rsl". These keys are the
     * same strings used as the first argument of the matching addSensor call in
     * buildPerformanceReport, such as "AtpcFadeMargin" for fadeMarginSensor.
     */
    public BaseSettings createNamedConnection(ModelName oid, String name)
    {        
        BaseSettings result = null;
        
        if(oid == ModelName.atpcModel)
            result = buildAlarmMonitor(name);
        else if(oid == ModelName.alarmSeveritySensor)
            result = buildVersionedStatus(name);
        else if(oid == ModelName.alarmDefinitionsModel)
            result = buildTimedGroup(name);
        else if(oid == ModelName.atpcTxPowerSensor)
            result = findClassMeter("AtpcTxPower");
        else if(oid == ModelName.cableAgcSensor)
            result = findClassMeter("CableAgc");
        else if(oid == ModelName.connectableDetailsModel)
            result = buildSignalSource(name);
        else if(oid == ModelName.fadeMarginSensor)
            result = findClassMeter("AtpcFadeMargin");
        else if(oid == ModelName.forwardPowerSensor)
            result = findClassMeter("ForwardPower");
        else if(oid == ModelName.frequencyBandCapabilityModel)
            result = buildTxPowerControl(name);
        else if(oid == ModelName.frequencySpacingModel)
            result = buildSeverityMonitor(name);
        else if(oid == ModelName.frequencySpacingCapabilityModel)
            result = buildFadeMonitor(name);
        else if(oid == ModelName.frequencyBandModel)
            result = buildBranchMonitor(name);
        else if(oid == ModelName.frequencyRangesModel)
            result = buildPowerMonitor(name);
        else if(oid == ModelName.g826PerformanceSensor)
            result = buildPerformanceMonitor(name);
        else if(oid == ModelName.if1AgcSensor)
            result = findClassMeter("If1Agc");
        else if(oid == ModelName.if2AgcSensor)
            result = findClassMeter("If2Agc");
        else if(oid == ModelName.ifTempSensor)
            result = findClassMeter("IfTemp");
        else if(oid == ModelName.linkDetailsModel)
            result = buildSimpleTable(name);
        else if(oid == ModelName.modemBasicModel)
            result = buildAlarmTable(name);
        else if(oid == ModelName.modemModel)
            result = buildLinkedTable(name);
        else if(oid == ModelName.modemCapabilityModel)
            result = buildKgTable(name);
        else if(oid == ModelName.modelConstraintsModel)
            result = buildPollingGroup(name);
        else if(oid == ModelName.modemDiagnosticsModel)
            result = buildCombinedStatus(name);
        else if(oid == ModelName.modemModelIFLoopback)
            result = buildTimerStatus(name);
        else if(oid == ModelName.modemModelOduDependent)
            result = buildCompoundStatus(name);
        else if(oid == ModelName.modemViewModel)
            result = buildLink(name);
        else if(oid == ModelName.txPowerCapabilitiesModel)
            result = buildCompoundSource(name);
        else if(oid == ModelName.supply48VSensor)
            result = findClassMeter("-48VSupply");
        else if(oid == ModelName.operationalHistoryViewModel)
            result = buildTimelines(name);
        else if(oid == ModelName.oduPresenceModel)
            result = buildBranchMonitorFactory(name);
        else if(oid == ModelName.paTempSensor)
            result = findClassMeter("PaTemp");
        else if(oid == ModelName.peerModel)
            result = buildDataSource(name);
        else if(oid == ModelName.peerViewModel)
            result = buildDependentSource(name);
        else if(oid == ModelName.problemStatusModel)
            result = buildEquipmentProbe(name);
        else if(oid == ModelName.rfDiagnosticsModel)
            result = buildMsSource(name);
        else if(oid == ModelName.rfInfoModel)
            result = buildItSource(name);
        else if(oid == ModelName.rslSensor)
            result = findClassMeter("Rsl");
        else if(oid == ModelName.rxGainSensor)
            result = findClassMeter("RxGain");
        else if(oid == ModelName.rxTempSensor)
            result = findClassMeter("RxTemp");
        else if(oid == ModelName.sensorsModel)
            result = buildPerformanceReport(name);
        else if(oid == ModelName.snrSensor)
            result = findClassMeter("Snr");
        else if(oid == ModelName.txPowerModel)
            result = buildKtMonitor(name);
        else if(oid == ModelName.versionModel)
            result = buildCpSource(name);
        else
            result = createComponent(oid, name);
        
        return result;
    }

    public final void finishSetup()
    {
        // nothing to do for this factory
    }

    private BaseSettings buildAlarmMonitor(String name)
    {
        // Depends on txPowerModel, whose builder buildKtMonitor asks for txPowerCapabilitiesModel.
        // That builder in turn asks for modemModel, versionModel and oduPresenceModel, so this
        // lookup pulls in a chain of models.
        Checkable2 presenceModel = (Checkable2)getModel(ModelName.oduPresenceModel);
        PrimaryPower txPowerModel = (PrimaryPower)getModel(ModelName.txPowerModel);
        
        PrimaryAtpc model = new PrimaryAtpc(name, presenceModel, txPowerModel);
        
        model.attach(new AtpcSettings(name, getClock(), getProvider(), model));
        
        return model;
    }

    private BaseSettings buildTimedGroup(String name)
    {
        AlarmRegistry2 result = new AlarmRegistry2(name, getSelectable());
        
        // EXTENDED picks AlarmTree and anything else RacAlarmCatalog. As in the registry wiring,
        // the tree gets the registry and is then attached back to it.
        StatusItem tree = getConfiguration() == ConfigSpec.EXTENDED ? (StatusItem)new AlarmTree(name, result) : (StatusItem)new RacAlarmCatalog(name, result);
        
        result.attach(tree);

        return result;
    }

    private BaseSettings buildVersionedStatus(String name)
    {
        ObjectId oid = (getConfiguration() == ConfigSpec.EXTENDED) ? new ObjectId("7.4.1.3") : new ObjectId("7.3.1.3");
        
        EventMonitor model = new EventMonitor(getClock(), getProvider(), oid);
        
        model.setRate(mediumDelay);
        
        model.setName(name);
        
        return model;
    }

    /**
     * Cache for the class shared by the five radio sensors in buildPerformanceReport. It stays
     * null until that method first runs and, being static, is shared by every factory instance.
     */
    public static Class radioMetricClass;
    /**
     * The parameter is the sensor key chosen in createNamedConnection, not the requested model
     * name. Every meter polls at shortDelay, 1500.
     */
    private BaseSettings findClassMeter(String name)
    {
        SensorMonitor result = new SensorMonitor(name, getClock(), getProvider());
        
        result.setRate(shortDelay);
        
        return result;
    }

    private BaseSettings buildSignalSource(String name)
    {
        RadioConfig modemBasicModel = (RadioConfig)getModel(ModelName.modemBasicModel);
        PeerInfo peerModel = (PeerInfo)getModel(ModelName.peerModel);
        
        return new LinkEntity(name, modemBasicModel, peerModel);
    }

    private BaseSettings buildTxPowerControl(String name)
    {
        DecimalRange frequencySpacingModel = (DecimalRange)getModel(ModelName.frequencySpacingModel);
        Checkable2 oduPresenceModel = (Checkable2)getModel(ModelName.oduPresenceModel);
        ToggleState versionModel = (ToggleState)getModel(ModelName.versionModel);
        
        BandTable result = new BandTable(name, frequencySpacingModel, oduPresenceModel, versionModel);
        
        result.attach(new DecisionAction(name, getClock(), getProvider(), result));
        
        return result;
    }
    
    private BaseSettings buildSeverityMonitor(String name)
    {
        Checkable2 model = (Checkable2)getModel(ModelName.oduPresenceModel);
        
        DecimalRangeModel result = new DecimalRangeModel(name, model);
        
        result.attach(new RangeSetting(name, getClock(), getProvider(), result));

        return result;
    }

    private BaseSettings buildFadeMonitor(String name)
    {
        Checkable2 oduPresenceModel = (Checkable2)getModel(ModelName.oduPresenceModel);
        ToggleState versionModel = (ToggleState)getModel(ModelName.versionModel);

        BandSpacings result = new BandSpacings(name, oduPresenceModel, versionModel);
        
        result.attach(new ConditionalAction(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildPowerMonitor(String name)
    {
        // The local names differ from the models they read: caltableModel comes from
        // frequencySpacingCapabilityModel and frequencyNumberModel from frequencyBandModel. The
        // constructor takes presence and modem before the band capability model, so keep the
        // argument order when editing.
        ChannelSource2 caltableModel = (ChannelSource2)getModel(ModelName.frequencySpacingCapabilityModel);
        BandSource frequencyBandCapabilityModel = (BandSource)getModel(ModelName.frequencyBandCapabilityModel);
        Checkable2 oduPresenceModel = (Checkable2)getModel(ModelName.oduPresenceModel);
        RedundancyPair modemModel = (RedundancyPair)getModel(ModelName.modemModel);
        ValueSource frequencyNumberModel = (ValueSource)getModel(ModelName.frequencyBandModel);
        
        TransceiverFrequencyModel result = new TransceiverFrequencyModel(name, caltableModel, oduPresenceModel, modemModel, frequencyBandCapabilityModel, frequencyNumberModel);
        
        result.attach(new CalibrationSettings(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildBranchMonitor(String name)
    {
        Checkable2 oduPresenceModel = (Checkable2)getModel(ModelName.oduPresenceModel);
        ToggleState versionModel = (ToggleState)getModel(ModelName.versionModel);

        FrequencyBand result = new FrequencyBand(name, oduPresenceModel, versionModel);
        
        result.attach(new TributaryTaskFactory(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildPerformanceMonitor(String name)
    {
        // The ten counter keys are the same set that buildPerformanceReport registers against
        // g826PerformanceSensor, so change the two lists together.
        PerformanceCounters result = new PerformanceCounters(getClock(), getProvider());
        
        result.addCounter("As");
        result.addCounter("Bbe");
        result.addCounter("Bber");
        result.addCounter("Be");
        result.addCounter("Els");
        result.addCounter("Es");
        result.addCounter("Esr");
        result.addCounter("Ses");
        result.addCounter("Sesr");
        result.addCounter("Us");
        
        result.setRate(shortDelay);
        
        return result;
    }

    private BaseSettings buildSimpleTable(String name)
    {
        RadioConfig modemBasicModel = (RadioConfig)getModel(ModelName.modemBasicModel);

        return new StatusNode(name, modemBasicModel);
    }

    private BaseSettings buildAlarmTable(String name)
    {
        RadioConfig result = new RadioConfig(name);
        
        // This RadioConfig is the modemBasicModel that the connectable details, link details and
        // modem builders look up and cast to RadioConfig.
        result.attach(new PortConfig(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildLinkedTable(String name)
    {
        ModemCapabilities modemCapabilityModel = (ModemCapabilities)getModel(ModelName.modemCapabilityModel);
        RadioConfig modemBasicModel = (RadioConfig)getModel(ModelName.modemBasicModel);
        
        return new CapacityModulationSettings(name, modemBasicModel, modemCapabilityModel);
    }

    private BaseSettings buildKgTable(String name)
    {
        ModemCapabilities result = new ModemCapabilities(name);
        
        result.attach(new CapabilityCommand(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildPollingGroup(String name)
    {
        // All three models are requested for the TERMINAL role. The provider's source value is
        // read once here and passed in as it stands at build time.
        CircuitView logicalComponentsModel = (CircuitView)getModel(ModelName.logicalComponentsModel, ProtectionRole.TERMINAL);
        ItemList itemListModel = (ItemList)getModel(ModelName.itemListModel, ProtectionRole.TERMINAL);
        ChoiceNode circuitTypeModel = (ChoiceNode)getModel(ModelName.circuitTypeModel, ProtectionRole.TERMINAL);
        
        LicensedSettingsModel result = new LicensedSettingsModel(name, getProvider().getSourceValue(), logicalComponentsModel, itemListModel, circuitTypeModel);
        
        return result;
    }

    private BaseSettings buildCombinedStatus(String name)
    {
        // Combines the results of buildCompoundStatus and buildTimerStatus, so those names must
        // resolve to a SettingsHolder and a PowerControl respectively.
        SettingsHolder modemModelOduDependent = (SettingsHolder)getModel(ModelName.modemModelOduDependent);
        PowerControl modemModelIFLoopback = (PowerControl)getModel(ModelName.modemModelIFLoopback);
        
        PowerLink result = new PowerLink(name, modemModelOduDependent, modemModelIFLoopback);
        
        return result;
    }

    private BaseSettings buildCompoundStatus(String name)
    {
        LoopbackControlListener result = new DigitalLoopbackControl(name, getSelectable());
        
        result.attach(new LoopbackSetting(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildTimerStatus(String name)
    {
        PowerControl result = new LoopbackModel(name, getSelectable());
        
        result.attach(new LoopbackStateItem(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildLink(String name)
    {
        CapacityModulationSettings modemModel = (CapacityModulationSettings)getModel(ModelName.modemModel);
        // The constraints model is the LicensedSettingsModel from buildPollingGroup, and
        // modemModel must be the CapacityModulationSettings from buildLinkedTable.
        LicensedSettingsModel constraintsModelPlaceholder = (LicensedSettingsModel)getModel(ModelName.modelConstraintsModel);
        
        LinkedComboPanel result = new LinkedComboPanel(name, modemModel, constraintsModelPlaceholder);
        
        return result;
    }

    private BaseSettings buildCompoundSource(String name)
    {
        CapacityModulationSettings modemModel = (CapacityModulationSettings)getModel(ModelName.modemModel);
        ThresholdStatus versionModel = (ThresholdStatus)getModel(ModelName.versionModel);
        Checkable2 oduPresenceModel = (Checkable2)getModel(ModelName.oduPresenceModel);

        TxPowerCapabilities result = new TxPowerCapabilities(name, modemModel, versionModel, oduPresenceModel);
        
        // The flag is true only for EXTENDED; this builder tests it with equals, whereas the other
        // builders compare the configuration with ==.
        result.attach(new ConditionalAction2(
                name, getClock(), getProvider(),
                getConfiguration().equals(ConfigSpec.EXTENDED),
                result));
        
        return result;
    }

    private BaseSettings buildDataSource(String name)
    {
        // This PeerInfo is the peerModel that buildSignalSource and buildDependentSource look up.
        PeerInfo result = new PeerInfo(name);
        
        result.attach(new PeerInfoSettings(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildDependentSource(String name)
    {
        PeerInfo peerModel = (PeerInfo)getModel(ModelName.peerModel);
        
        return new PeerInfoHandler(name, peerModel);
    }

    private BaseSettings buildTimelines(String name)
    {
        // Four fresh collectors are made here rather than looked up: a local and a remote one for
        // capture windows, and another pair for forwarding history. All four timelines share the
        // correlated alarm log obtained for the TERMINAL role.
        QuarterHourCollector localCaptureWindowsModel = new QuarterHourCollector(getClock(), getProvider());
        QuarterHourCollector remoteCaptureWindowsModel = new QuarterHourCollector(getClock(), getProvider());
        BucketHistoryRecorder localHwForwardingHistoryModel = new BucketHistoryRecorder(getClock(), getProvider());
        BucketHistoryRecorder remoteHwForwardingHistoryModel = new BucketHistoryRecorder(getClock(), getProvider());
        AlarmLog terminalCorrelatedAlarmLogModel = (AlarmLog)getModel(ModelName.terminalCorrelatedAlarmLogModel, ProtectionRole.TERMINAL);

        ErrorSecondsHistory timelineModel1 = new ErrorSecondsHistory("localTimeline",  localCaptureWindowsModel,        terminalCorrelatedAlarmLogModel);
        Timeline timelineModel2            = new ErrorSecondsHistory("remoteTimeline", remoteCaptureWindowsModel,       terminalCorrelatedAlarmLogModel);
        ErrorSecondsHistory timelineModel3 = new ErrorSecondsHistory("localTimeline",  localHwForwardingHistoryModel,   terminalCorrelatedAlarmLogModel);
        Timeline timelineModel4            = new ErrorSecondsHistory("remoteTimeline", remoteHwForwardingHistoryModel,  terminalCorrelatedAlarmLogModel);
        
        // Only timelines 2 and 4 are flagged remote; 1 and 3 are not flagged. The table receives
        // them in the order local capture, remote capture, local forwarding, remote forwarding.
        timelineModel4.setRemote(true);
        timelineModel2.setRemote(true);
        
        return new ResolutionTableModel(name, timelineModel1, timelineModel2, timelineModel3, timelineModel4);
    }

    private BaseSettings buildBranchMonitorFactory(String name)
    {
        ChannelSource3 detectedPhysicalComponentsSensor = (ChannelSource3)getModel(ModelName.detectedPhysicalComponentsSensor, ProtectionRole.TERMINAL);
        
        // The selected location is read once, so the panel keeps the location that was selected
        // when it was built.
        EnableStatePanel result = new EnableStatePanel(name, getSelectable().getSelected(), detectedPhysicalComponentsSensor);
        
        return result;
    }

    private BaseSettings buildEquipmentProbe(String name)
    {
        DeviceHandle alarmModel = (DeviceHandle)getModel(ModelName.alarmModel);
        ItemListener alarmStatusSensor = (ItemListener)getModel(ModelName.alarmStatusSensor);
        PortService physicalComponentsModel = (PortService)getModel(ModelName.physicalComponentsModel, ProtectionRole.TERMINAL);
        PhysicalLocation location = getSelectable().getSelected();
        
        // EXTENDED builds a ProtectionMetricsRow and anything else a ThresholdSection, with the
        // same four models and location in both cases.
        BaseStatusPage result = (getConfiguration() == ConfigSpec.EXTENDED) ? (BaseStatusPage)new ProtectionMetricsRow(name, alarmModel, alarmStatusSensor, physicalComponentsModel, location) : new ThresholdSection(name, alarmModel, alarmStatusSensor, physicalComponentsModel, location);
        
        return result;
    }

    private BaseSettings buildMsSource(String name)
    {
        Checkable2 oduPresenceModel = (Checkable2)getModel(ModelName.oduPresenceModel);

        RfLoopbackPort result = new RfLoopbackPort(name, oduPresenceModel);
        
        result.attach(new TxMuteParameter(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildItSource(String name)
    {
        LicenseSetting result = new LicenseSetting(name);
        // PresetSetting takes only the name and model, with no clock or provider, unlike the other
        // attached objects in this factory.
        result.attach(new PresetSetting(name, result));
        return result;
    }

    private BaseSettings buildPerformanceReport(String name)
    {
        TerminalFrame terminal = (TerminalFrame)getModel(ModelName.terminal, ProtectionRole.TERMINAL);
        
        // Each addSensor call gives a key, the model it reads, a display label and the name of a
        // display class.
        SensorRegistry result = new SensorRegistry(name, getConnectionFactory(), terminal);
        
        // Each class is looked up once and then cached. On the first call radioMetricClass is
        // null, so findClass("unnamed.DoubleMonitor") loads the class, stores it, and getName()
        // returns "unnamed.DoubleMonitor". The next four lines reuse the cached class.
        result.addSensor("Rsl",                 ModelName.rslSensor,                "RSL (dBm)",                        (radioMetricClass == null ? radioMetricClass = findClass("unnamed.DoubleMonitor") : radioMetricClass).getName());
        result.addSensor("AtpcFadeMargin",      ModelName.fadeMarginSensor,         "Remote Fade Margin (dB)",          (radioMetricClass == null ? radioMetricClass = findClass("unnamed.DoubleMonitor") : radioMetricClass).getName());
        result.addSensor("ForwardPower",        ModelName.forwardPowerSensor,       "Detected Tx Power (dBm)",          (radioMetricClass == null ? radioMetricClass = findClass("unnamed.DoubleMonitor") : radioMetricClass).getName());
        result.addSensor("IfTemp",              ModelName.ifTempSensor,             "ODU Temperature (Celsius)",        (radioMetricClass == null ? radioMetricClass = findClass("unnamed.DoubleMonitor") : radioMetricClass).getName());
        result.addSensor("-48VSupply",          ModelName.supply48VSensor,          "-48V ODU Supply (Volt)",           (radioMetricClass == null ? radioMetricClass = findClass("unnamed.DoubleMonitor") : radioMetricClass).getName());
        
        // These ten entries all read g826PerformanceSensor and differ only by key, matching the
        // counters added in buildPerformanceMonitor. Each entry uses its own cached class field.
        result.addSensor("Els",                 ModelName.g826PerformanceSensor,    "Elapsed Seconds",                  (elapsedSecondsClass == null ? elapsedSecondsClass = findClass("unnamed.TimeMonitor") : elapsedSecondsClass).getName());
        result.addSensor("As",                  ModelName.g826PerformanceSensor,    "Available Seconds",                (availableSecondsClass == null ? availableSecondsClass = findClass("unnamed.LongMonitor") : availableSecondsClass).getName());
        result.addSensor("Us",                  ModelName.g826PerformanceSensor,    "Unavailable Seconds",              (unavailableSecondsClass == null ? unavailableSecondsClass = findClass("unnamed.CounterMonitor") : unavailableSecondsClass).getName());
        result.addSensor("Es",                  ModelName.g826PerformanceSensor,    "Errored Seconds",                  (erroredSecondsClass == null ? erroredSecondsClass = findClass("unnamed.ByteMonitor") : erroredSecondsClass).getName());
        result.addSensor("Esr",                 ModelName.g826PerformanceSensor,    "Errored Seconds Ratio",            (erroredRatioClass == null ? erroredRatioClass = findClass("unnamed.RealValueMonitor") : erroredRatioClass).getName());
        result.addSensor("Ses",                 ModelName.g826PerformanceSensor,    "Severely Errored Seconds",         (severelyErroredClass == null ? severelyErroredClass = findClass("unnamed.RateMonitor") : severelyErroredClass).getName());
        result.addSensor("Sesr",                ModelName.g826PerformanceSensor,    "Severely Errored Seconds Ratio",   (severelyRatioClass == null ? severelyRatioClass = findClass("unnamed.RatioMonitor") : severelyRatioClass).getName());
        result.addSensor("Be",                  ModelName.g826PerformanceSensor,    "Block Errors",                     (blockErrorsClass == null ? blockErrorsClass = findClass("unnamed.BitsMonitor") : blockErrorsClass).getName());
        result.addSensor("Bbe",                 ModelName.g826PerformanceSensor,    "Background Block Errors",          (backgroundBlockClass == null ? backgroundBlockClass = findClass("unnamed.PercentMonitor") : backgroundBlockClass).getName());
        result.addSensor("Bber",                ModelName.g826PerformanceSensor,    "Background Block Errors Ratio",    (backgroundRatioClass == null ? backgroundRatioClass = findClass("unnamed.PowerMonitor") : backgroundRatioClass).getName());
        
        return result;
    }

    private BaseSettings buildKtMonitor(String name)
    {
        Checkable2 oduPresenceModel = (Checkable2)getModel(ModelName.oduPresenceModel);
        TxPowerCapabilities txPowerCapabilitiesModel = (TxPowerCapabilities)getModel(ModelName.txPowerCapabilitiesModel);

        // Needs txPowerCapabilitiesModel, built by buildCompoundSource, which in turn needs
        // modemModel, versionModel and oduPresenceModel.
        PrimaryPower result = new PrimaryPower(name, oduPresenceModel, txPowerCapabilitiesModel);
        
        result.attach(new TxPowerParameter(name, getClock(), getProvider(), result));

        return result;
    }

    private BaseSettings buildCpSource(String name)
    {
        Checkable2 oduPresenceModel = (Checkable2)getModel(ModelName.oduPresenceModel);

        ThresholdStatus result = new ThresholdStatus(name, oduPresenceModel);

        result.attach(new MibVersionRow(name, getClock(), getProvider(), result));

        return result;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
     * the original as its cause. Callers such as buildPerformanceReport therefore need no try
     * block, and a missing class aborts the whole registry build.
     */
    public static Class findClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }

    /**
     * Class caches filled lazily by buildPerformanceReport. Each stays null until first used and,
     * being public and static, is shared by every factory instance.
     */
    public static Class elapsedSecondsClass;

    public static Class availableSecondsClass;
    
    public static Class unavailableSecondsClass;
    
    public static Class erroredSecondsClass;

    public static Class erroredRatioClass;

    public static Class severelyErroredClass;
    
    public static Class severelyRatioClass;
    
    public static Class blockErrorsClass;
    
    public static Class backgroundBlockClass;
    
    public static Class backgroundRatioClass;
}
