/*
 * Defines a fixed set of named keys as public static constants, each wrapping one string, and a
 * public constructor for building more keys at run time. A key's identity is its text: equals and
 * hashCode both use only the stored name. Two instances made from the same string therefore
 * compare equal and act as one key in hash-based collections, while == still tells them apart.
 * Several constants do not create an instance but reuse an earlier one, so two field names can
 * hold the same object. toString returns the stored text unchanged.
 */
package unnamed;

public class ModelName {

    /**
     * The camel-case constants start here and run to xp4MtuOptionModel. Each one calls the
     * constructor during class initialisation, in textual order, so the constructor's assertion
     * runs once per constant when assertions are enabled.
     */
    public static final ModelName activeLicenseModel = new ModelName("ActiveLicenseModel");
    public static final ModelName activeLicensePathLicensesSensor = new ModelName("ActiveLicensePathLicensesSensor");
    public static final ModelName activeLicenseStatusSensor = new ModelName("ActiveLicenseStatusSensor");
    public static final ModelName alarmActionModel = new ModelName("AlarmActionModel");
    public static final ModelName alarmActionViewModel = new ModelName("AlarmActionViewModel");
    public static final ModelName alarmDefinitionsModel = new ModelName("AlarmDefinitionsModel");
    public static final ModelName alarmIoPortCapabilityModel = new ModelName("AlarmIoPortCapabilityModel");
    public static final ModelName alarmIoModel = new ModelName("AlarmIoModel");
    public static final ModelName alarmIoStatusSensor = new ModelName("AlarmIoStatusSensor");
    public static final ModelName alarmIoViewModel = new ModelName("AlarmIoViewModel");
    public static final ModelName alarmSeveritySensor = new ModelName("AlarmSeveritySensor");
    public static final ModelName alarmIsUsedModel = new ModelName("AlarmIsUsedModel");
    public static final ModelName alarmSimulator = new ModelName("AlarmSimulator");
    public static final ModelName alarmStatusSensor = new ModelName("AlarmStatusSensor");
    public static final ModelName alarmTreeModel = new ModelName("AlarmTreeModel");
    public static final ModelName alarmModel = new ModelName("AlarmModel");
    public static final ModelName allAlarmActionsModel = new ModelName("AllAlarmActionsModel");
    /**
     * Worked case: new ModelName("AtpcModel").equals(atpcModel) is true and both have the same
     * hashCode, but == between them is false. This instance is also reused by ATPC further down,
     * so ATPC == atpcModel is true.
     */
    public static final ModelName atpcModel = new ModelName("AtpcModel");
    public static final ModelName atpcTxPowerSensor = new ModelName("AtpcTxPowerSensor");
    public static final ModelName auxCircuitViewModel = new ModelName("AuxCircuitViewModel");
    public static final ModelName auxPortAsyncCapabilityModel = new ModelName("AuxPortAsyncCapabilityModel");
    public static final ModelName auxPortDiagnosticsModel = new ModelName("AuxPortDiagnosticsModel");
    public static final ModelName auxPortDiagnosticsViewModel = new ModelName("AuxPortDiagnosticsViewModel");
    public static final ModelName auxPortModel = new ModelName("AuxPortModel");
    public static final ModelName auxPortNumberOfPortsModel = new ModelName("AuxPortNumberOfPortsModel");
    public static final ModelName auxPortFunctionModel = new ModelName("AuxPortFunctionModel");
    public static final ModelName auxPortFunctionCircuitModel = new ModelName("AuxPortFunctionCircuitModel");
    public static final ModelName auxPortStatusModel = new ModelName("AuxPortStatusModel");
    public static final ModelName auxPortViewModel = new ModelName("AuxPortViewModel");
    public static final ModelName busLoopbackModel = new ModelName("BusLoopbackModel");
    public static final ModelName busLoopbackViewModel = new ModelName("BusLoopbackViewModel");
    public static final ModelName busTributaryDiagnosticsModel = new ModelName("BusTributaryDiagnosticsModel");
    public static final ModelName busTributaryDiagnosticsViewModel = new ModelName("BusTributaryDiagnosticsViewModel");
    public static final ModelName busTributaryModel = new ModelName("BusTributaryModel");
    public static final ModelName busTributaryViewModel = new ModelName("BusTributaryViewModel");
    public static final ModelName busTributaryStatusModel = new ModelName("BusTributaryStatusModel");
    public static final ModelName cableAgcSensor = new ModelName("CableAgcSensor");
    public static final ModelName circuitModel = new ModelName("CircuitModel");
    public static final ModelName circuitCapacityModel = new ModelName("CircuitCapacityModel");
    public static final ModelName circuitTypeModel = new ModelName("CircuitTypeModel");
    public static final ModelName circuitTreeModelManager = new ModelName("CircuitTreeModelManager");
    public static final ModelName circuitViewModel = new ModelName("CircuitViewModel");
    public static final ModelName connectionStatusModel = new ModelName("ConnectionStatusModel");
    /**
     * PROTECTION_GROUP reuses this instance, so editing this initialiser changes the text of both
     * fields.
     */
    public static final ModelName connectableDetailsModel = new ModelName("ConnectableDetailsModel");
    public static final ModelName conversionDependentsModel = new ModelName("ConversionDependentsModel");
    public static final ModelName customerInfoModel = new ModelName("CustomerInfoModel");
    /**
     * DATE_TIME_SETTINGS reuses this instance rather than building its own.
     */
    public static final ModelName dateTimeModel = new ModelName("DateTimeModel");
    public static final ModelName dateTimeSensor = new ModelName("DateTimeSensor");
    public static final ModelName detectedPhysicalComponentsSensor = new ModelName("DetectedPhysicalComponentsSensor");
    public static final ModelName ethernetCapacityModel = new ModelName("EthernetCapacityModel");
    public static final ModelName ethernetChannelModel = new ModelName("EthernetChannelModel");
    public static final ModelName ethernetChannelViewModel = new ModelName("EthernetChannelViewModel");
    public static final ModelName ethernetOptionModel = new ModelName("EthernetOptionModel");
    public static final ModelName ethernetPortFaultStatusViewModel = new ModelName("EthernetPortFaultStatusViewModel");
    public static final ModelName ethernetPortModel = new ModelName("EthernetPortModel");
    public static final ModelName ethernetPortStatusSensor = new ModelName("EthernetPortStatusSensor");
    public static final ModelName ethernetPortViewModel = new ModelName("EthernetPortViewModel");
    public static final ModelName ethernetVlanModel = new ModelName("EthernetVlanModel");
    public static final ModelName fadeMarginSensor = new ModelName("FadeMarginSensor");
    public static final ModelName forwardPowerSensor = new ModelName("ForwardPowerSensor");
    public static final ModelName frequencyBandCapabilityModel = new ModelName("FrequencyBandCapabilityModel");
    public static final ModelName frequencyBandModel = new ModelName("FrequencyBandModel");
    public static final ModelName frequencySpacingCapabilityModel = new ModelName("FrequencySpacingCapabilityModel");
    public static final ModelName frequencySpacingModel = new ModelName("FrequencySpacingModel");
    public static final ModelName frequencyRangesModel = new ModelName("FrequencyRangesModel");
    /**
     * In most camel-case constants, the text is the field name with its first letter capitalised,
     * as here with "G826PerformanceSensor". The text, not the field name, is what toString returns
     * and what equals compares.
     */
    public static final ModelName g826PerformanceSensor = new ModelName("G826PerformanceSensor");
    public static final ModelName identityModel = new ModelName("IdentityModel");
    public static final ModelName if1AgcSensor = new ModelName("If1AgcSensor");
    public static final ModelName if2AgcSensor = new ModelName("If2AgcSensor");
    public static final ModelName ifTempSensor = new ModelName("IfTempSensor");
    public static final ModelName ipInterfaceModel = new ModelName("IpInterfaceModel");
    public static final ModelName layoutViewModel = new ModelName("LayoutViewModel");
    public static final ModelName linkDetailsModel = new ModelName("LinkDetailsModel");
    public static final ModelName linkSynchroniserModel = new ModelName("LinkSynchroniserModel");
    public static final ModelName licensedCapabilitiesSensor = new ModelName("LicensedCapabilitiesSensor");
    /**
     * Reuses the licensedCapabilitiesSensor instance rather than building a new one. So
     * itemListModel == licensedCapabilitiesSensor is true, its toString is
     * "LicensedCapabilitiesSensor", and a lookup under either field finds the same map entry. It
     * must stay below licensedCapabilitiesSensor, because naming a later static field by its
     * simple name in an initialiser is an illegal forward reference.
     */
    public static final ModelName itemListModel = licensedCapabilitiesSensor;
    public static final ModelName licensingViewModel = new ModelName("LicensingViewModel");
    public static final ModelName loadLicenseViewModel = new ModelName("LoadLicenseViewModel");
    public static final ModelName logicalComponentsModel = new ModelName("LogicalComponentsModel");
    public static final ModelName logicalComponentInfoModel = new ModelName("LogicalComponentInfoModel");
    public static final ModelName modemBasicModel = new ModelName("ModemBasicModel");
    public static final ModelName modemModel = new ModelName("ModemModel");
    public static final ModelName modemModelOduDependent = new ModelName("ModemModelOduDependent");
    public static final ModelName modemModelIFLoopback = new ModelName("ModemModelIFLoopback");
    public static final ModelName modemCapabilityModel = new ModelName("ModemCapabilityModel");
    public static final ModelName modelConstraintsModel = new ModelName("ModelConstraintsModel");
    public static final ModelName modemDiagnosticsModel = new ModelName("ModemDiagnosticsModel");
    public static final ModelName modemViewModel = new ModelName("ModemViewModel");
    public static final ModelName txPowerCapabilitiesModel = new ModelName("TxPowerCapabilitiesModel");
    public static final ModelName manufactureDetailsSensor = new ModelName("ManufactureDetailsSensor");
    /**
     * The text carries a hyphen that the field name lacks. A key built at run time from
     * "Ncc48VSupplySensor" would not equal this constant, so the exact string must be used.
     */
    public static final ModelName ncc48VSupplySensor = new ModelName("Ncc-48VSupplySensor");
    public static final ModelName nccTemperatureSensor = new ModelName("NccTemperatureSensor");
    /**
     * The text starts with a hyphen and puts its words in a different order from the field name.
     * Only the exact string "-48VSupplySensor" compares equal to this constant.
     */
    public static final ModelName supply48VSensor = new ModelName("-48VSupplySensor");
    public static final ModelName npcFaultModel = new ModelName("NpcFaultModel");
    public static final ModelName npcFaultSensor = new ModelName("NpcFaultSensor");
    public static final ModelName npcFaultViewModel = new ModelName("NpcFaultViewModel");
    public static final ModelName oduPresenceModel = new ModelName("OduPresenceModel");
    public static final ModelName operationalHistoryViewModel = new ModelName("OperationalHistoryViewModel");
    public static final ModelName paTempSensor = new ModelName("PaTempSensor");
    public static final ModelName partsViewModel = new ModelName("PartsViewModel");
    public static final ModelName peerModel = new ModelName("PeerModel");
    public static final ModelName peerViewModel = new ModelName("PeerViewModel");
    public static final ModelName physicalComponentsModel = new ModelName("PhysicalComponentsModel");
    public static final ModelName prbsModel = new ModelName("PrbsModel");
    public static final ModelName prbsSensor = new ModelName("PrbsSensor");
    public static final ModelName problemStatusModel = new ModelName("ProblemStatusModel");
    public static final ModelName problemSummaryModel = new ModelName("ProblemSummaryModel");
    public static final ModelName problemSummaryTerminalViewModel = new ModelName("ProblemSummaryTerminalViewModel");
    public static final ModelName problemSummaryViewModel = new ModelName("ProblemSummaryViewModel");
    public static final ModelName protectedDacSmxPluginViewModel = new ModelName("ProtectedDacSmxPluginViewModel");
    public static final ModelName protectionDiagnosticsModel = new ModelName("ProtectionDiagnosticsModel");
    public static final ModelName protectionDiagnosticsStatusSensor = new ModelName("ProtectionDiagnosticsStatusSensor");
    public static final ModelName protectionDiagnosticsViewModel = new ModelName("ProtectionDiagnosticsViewModel");
    public static final ModelName protectionLayoutViewModel = new ModelName("ProtectionLayoutViewModel");
    public static final ModelName protectionInfoModel = new ModelName("ProtectionInfoModel");
    public static final ModelName protectionModel = new ModelName("ProtectionModel");
    public static final ModelName protectionPairingRulesModel = new ModelName("ProtectionPairingRulesModel");
    public static final ModelName protectionPluginViewModel = new ModelName("ProtectionPluginViewModel");
    public static final ModelName protectionViewModel = new ModelName("ProtectionViewModel");
    public static final ModelName reportViewModel = new ModelName("ReportViewModel");
    public static final ModelName rfInfoModel = new ModelName("RfInfoModel");
    public static final ModelName rfDiagnosticsModel = new ModelName("RfDiagnosticsModel");
    public static final ModelName ringConnectionsModel = new ModelName("RingConnectionsModel");
    public static final ModelName ringModel = new ModelName("RingModel");
    public static final ModelName rslSensor = new ModelName("RslSensor");
    public static final ModelName rxGainSensor = new ModelName("RxGainSensor");
    public static final ModelName rxTempSensor = new ModelName("RxTempSensor");
    public static final ModelName securityUserModel = new ModelName("SecurityUserModel");
    public static final ModelName securityControlModel = new ModelName("SecurityControlModel");
    public static final ModelName securityLoginModel = new ModelName("SecurityLoginModel");
    public static final ModelName securityAccessRightsModel = new ModelName("SecurityAccessRightsModel");
    public static final ModelName selectableAlarmTreeModel = new ModelName("SelectableAlarmTreeModel");
    public static final ModelName sensorsModel = new ModelName("SensorsModel");
    public static final ModelName slotComponentsModel = new ModelName("SlotComponentsModel");
    public static final ModelName softwareCommitModel = new ModelName("SoftwareCommitModel");
    public static final ModelName softwareLoadModel = new ModelName("SoftwareLoadModel");
    public static final ModelName softwareLoadingViewModel = new ModelName("SoftwareLoadingViewModel");
    public static final ModelName softwareProgressSensor = new ModelName("SoftwareProgressSensor");
    public static final ModelName softwareVersionsSensor = new ModelName("SoftwareVersionsSensor");
    public static final ModelName snrSensor = new ModelName("SnrSensor");
    public static final ModelName stmMuxModel = new ModelName("StmMuxModel");
    public static final ModelName stmMuxDiagnosticsModel = new ModelName("StmMuxDiagnosticsModel");
    public static final ModelName stmMuxDiagnosticsSensor = new ModelName("StmMuxDiagnosicsSensor");
    public static final ModelName targetModel = new ModelName("TargetModel");
    /**
     * TERMINAL_FRAME reuses this instance, so the two fields are the same object with the text
     * "Terminal".
     */
    public static final ModelName terminal = new ModelName("Terminal");
    public static final ModelName alarmLogViewModel = new ModelName("AlarmLogViewModel");
    public static final ModelName finalCommitModel = new ModelName("FinalCommitModel");
    public static final ModelName preCommitModel = new ModelName("PreCommitModel");
    public static final ModelName terminalCorrelatedAlarmLogModel = new ModelName("TerminalCorrelatedAlarmLogModel");
    public static final ModelName terminalIpAddressModel = new ModelName("TerminalIpAddressModel");
    public static final ModelName terminalIpAddressViewModel = new ModelName("TerminalIpAddressViewModel");
    public static final ModelName ipRoutingModel = new ModelName("IpRoutingModel");
    public static final ModelName ipRoutingViewModel = new ModelName("IpRoutingViewModel");
    public static final ModelName terminalType = new ModelName("TerminalType");
    public static final ModelName trapDestinationsModel = new ModelName("TrapDestinationsModel");
    public static final ModelName trapDestinationsViewModel = new ModelName("TrapDestinationsViewModel");
    public static final ModelName tributaryCapabilityModel = new ModelName("TributaryCapabilityModel");
    public static final ModelName tributaryCounterModel = new ModelName("TributaryCounterModel");
    public static final ModelName tributaryModel = new ModelName("TributaryModel");
    public static final ModelName tributaryBasicModel = new ModelName("TributaryBasicModel");
    public static final ModelName tributaryDiagnosticsModel = new ModelName("TributaryDiagnosticsModel");
    public static final ModelName tributaryDiagnosticsViewModel = new ModelName("TributaryDiagnosticsViewModel");
    public static final ModelName tributaryProtectionViewModel = new ModelName("TributaryProtectionViewModel");
    public static final ModelName tributaryViewModel = new ModelName("TributaryViewModel");
    public static final ModelName tributaryStatusModel = new ModelName("TributaryStatusModel");
    /**
     * TX_POWER reuses this instance, so both fields return "TxPowerModel" from toString.
     */
    public static final ModelName txPowerModel = new ModelName("TxPowerModel");
    public static final ModelName versionModel = new ModelName("VersionModel");
    public static final ModelName xp4MtuOptionModel = new ModelName("Xp4MtuOptionModel");
    /**
     * The upper-case constants start here. This one is a new instance with the same text as
     * alarmModel: ALARM_MODEL.equals(alarmModel) is true and both hash alike, but ALARM_MODEL ==
     * alarmModel is false. Any code that compares keys with == will treat them as different keys.
     */
    public static final ModelName ALARM_MODEL = new ModelName("AlarmModel");
    public static final ModelName ALARM_RECORD = new ModelName("AlarmRecord");
    public static final ModelName BRIDGE_GROUP = new ModelName("BridgeGroup");
    public static final ModelName CARRIER_LINK = new ModelName("CarrierLink");
    public static final ModelName CHANNEL_ENTITY = new ModelName("ChannelEntity");
    public static final ModelName CHANNEL_GROUP = new ModelName("ChannelGroup");
    public static final ModelName CHOICE_NODE = new ModelName("ChoiceNode");
    public static final ModelName CLOCK_SOURCE = new ModelName("ClockSource");
    public static final ModelName COMPOSITE_LINK = new ModelName("CompositeLink");
    public static final ModelName CONNECTION = new ModelName("Connection");
    public static final ModelName FRAME_ENTITY = new ModelName("FrameEntity");
    public static final ModelName ITEM_SOURCE = new ModelName("ItemSource");
    public static final ModelName LINK_ENTITY = new ModelName("LinkEntity");
    public static final ModelName MAPPING_ENTITY = new ModelName("MappingEntity");
    public static final ModelName PATH_TERMINATOR = new ModelName("PathTerminator");
    public static final ModelName POLARITY = new ModelName("Polarity");
    public static final ModelName PORT_ENTITY = new ModelName("PortEntity");
    /**
     * This is an alias of connectableDetailsModel, not a new instance. Its toString returns
     * "ConnectableDetailsModel", and it is both equal and == to that constant.
     */
    public static final ModelName PROTECTION_GROUP = connectableDetailsModel;
    public static final ModelName REDUNDANCY_PAIR = new ModelName("RedundancyPair");
    public static final ModelName RING_SEGMENT = new ModelName("RingSegment");
    public static final ModelName ROUTING_POINT = new ModelName("RoutingPoint");
    public static final ModelName SECTION_ENTITY = new ModelName("SectionEntity");
    public static final ModelName SERVICE_BINDING = new ModelName("ServiceBinding");
    public static final ModelName SNMP_NODE = new ModelName("SnmpNode");
    public static final ModelName STATIC_ROUTES = new ModelName("StaticRoutes");
    public static final ModelName TIMING_ENTITY = new ModelName("TimingEntity");
    public static final ModelName TRAIL_ENTITY = new ModelName("TrailEntity");
    public static final ModelName TX_RX_SETTINGS = new ModelName("TxRxSettings");
    public static final ModelName TIME_SOURCE = new ModelName("TimeSource");
    /**
     * This and the next three constants are aliases of the earlier camel-case instances terminal,
     * atpcModel, txPowerModel and dateTimeModel. Each shares its source field's text, hash and
     * identity, and each must stay below the field it names or compilation fails with a forward
     * reference error.
     */
    public static final ModelName TERMINAL_FRAME = terminal;
    public static final ModelName ATPC = atpcModel;
    public static final ModelName TX_POWER = txPowerModel;
    public static final ModelName DATE_TIME_SETTINGS = dateTimeModel;
    /**
     * The only state of the class. It is final and set once in the constructor, so an instance's
     * hash cannot change while it is held in a HashSet or used as a HashMap key.
     */
    private final String name;

    /**
     * Public, so callers can build names beyond the constants. The null check is a Java assert and
     * runs only when assertions are enabled (-ea). Without them a null is stored, and hashCode, or
     * equals called on that instance, then throws NullPointerException because both dereference
     * name.
     */
    public ModelName(String s) {
        assert s != null;
        name = s;
    }

    /**
     * Returns the stored text itself, for example "AtpcModel" for both atpcModel and ATPC.
     */
    public String toString()
    {
        return name;
    }

    /**
     * Equality is by text alone, which keeps it consistent with hashCode.
     */
    public boolean equals(Object obj)
    {
        // A same-reference match returns at once; this covers alias pairs such as ATPC and
        // atpcModel.
        if (this == obj)
        {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without touching name. It is
        // true for any subclass instance, so a subclass object with the same text also counts as
        // equal.
        if (!(obj instanceof ModelName))
        {
            return false;
        }
        ModelName modelname = (ModelName)obj;
        // String comparison is case-sensitive: "alarmModel" would not equal "AlarmModel".
        if (!name.equals(modelname.name))
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Delegates to String.hashCode, so equal names give equal hashes, as hash-based collections
     * require.
     */
    public int hashCode()
    {
        return name.hashCode();
    }
}
