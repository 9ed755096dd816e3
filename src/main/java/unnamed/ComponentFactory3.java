/*
 * Builds the model objects for a terminal from a ModelName: createNamedConnection picks a private
 * builder by identity and returns null for any name it does not handle. Each builder fetches the
 * models it depends on through the inherited getModel, casts them to the types it needs and passes
 * them into the new object, so asking for one model can pull in a chain of others. Many builders
 * first construct a model and then attach a handler that was given that same model, so the two
 * refer to each other. The ConfigSpec returned by getConfiguration switches several builders
 * between an EXTENDED variant and a default one.
 */
package unnamed;

public class ComponentFactory3 extends ComponentFactory5 {

  /**
   * Passed on by the builders of the logical-component container, the detected-component list and
   * the physical-component container. The constructor requires it to be non-null.
   */
  private Catalog catalog;


  /**
   * Every argument except catalog goes to the superclass, with null as its last argument. catalog
   * is checked by Assertions2.requireNonNull before it is stored.
   */
  public ComponentFactory3(ProtectionRole protectionRole, TreeNode2 treeNode, ConfigSpec configSpec, Catalog catalog,
    Clock clock, Provider provider) {
    super(protectionRole, treeNode, configSpec, clock, provider, null);
    Assertions2.requireNonNull(catalog);
    this.catalog = catalog;
  }


  /**
   * Compares with ==, so id must be the shared ModelName constant. title reaches the chosen
   * builder unchanged, and getTargetTerminal ignores it. No branch handles ModelName.terminal
   * itself; targetModel returns what getModel gives for terminal. Example of a chain:
   * terminalIpAddressModel builds an InterfaceGroup, which fetches ipInterfaceModel. Its
   * PortRegistry fetches auxPortFunctionCircuitModel, whose CircuitTableView2 fetches
   * circuitModel, terminalType and logicalComponentsModel.
   */
  public BaseSettings createNamedConnection(ModelName id, String title) {
    BaseSettings result = null;
    if (id == ModelName.activeLicenseModel) {
      result = createCoordinator(title);
    } else if (id == ModelName.activeLicensePathLicensesSensor) {
      result = createServiceLevelConfig(title);
    } else if (id == ModelName.activeLicenseStatusSensor) {
      result = createNamedTypePort(title);
    } else if (id == ModelName.alarmDefinitionsModel) {
      result = createAlarmRegistry2(title);
    } else if (id == ModelName.alarmIsUsedModel) {
      result = createAlarmRegistry3(title);
    } else if (id == ModelName.alarmStatusSensor) {
      result = createValueHolder(title);
    } else if (id == ModelName.alarmSeveritySensor) {
      result = createSeveritySensor(title);
    } else if (id == ModelName.alarmTreeModel) {
      result = createLogicalComponentTree(title);
    } else if (id == ModelName.alarmModel) {
      result = createConnectionIndex(title);
    } else if (id == ModelName.allAlarmActionsModel) {
      result = createDestinationGroupPanel(title);
    } else if (id == ModelName.auxCircuitViewModel) {
      result = createComponentTableAlt(title);
    } else if (id == ModelName.auxPortFunctionCircuitModel) {
      result = createCircuitTableView2(title);
    } else if (id == ModelName.busLoopbackModel) {
      result = createTextChoice(title);
    } else if (id == ModelName.busLoopbackViewModel) {
      result = createCircuitTableView(title);
    } else if (id == ModelName.circuitModel) {
      result = createConnectionManager(title);
    } else if (id == ModelName.circuitCapacityModel) {
      result = createThresholdStatus2(title);
    } else if (id == ModelName.circuitTreeModelManager) {
      result = createConnectionUpdateHandler(title);
    } else if (id == ModelName.circuitTypeModel) {
      result = createChoiceNode(title);
    } else if (id == ModelName.circuitViewModel) {
      result = createComponentTableView(title);
    } else if (id == ModelName.connectionStatusModel) {
      result = createLinkStatusMonitor(title);
    } else if (id == ModelName.conversionDependentsModel) {
      result = createCompositeRequest(title);
    } else if (id == ModelName.customerInfoModel) {
      result = createSystemInfo(title);
    } else if (id == ModelName.dateTimeModel) {
      result = createTimeZoneRegistry(title);
    } else if (id == ModelName.dateTimeSensor) {
      result = createTimeHolder(title);
    } else if (id == ModelName.detectedPhysicalComponentsSensor) {
      result = createItemListController(title);
    } else if (id == ModelName.identityModel) {
      result = createSiteDetails(title);
    } else if (id == ModelName.ipInterfaceModel) {
      result = createPortRegistry(title);
    } else if (id == ModelName.layoutViewModel) {
      result = createAlarmStatusTable(title);
    } else if (id == ModelName.licensedCapabilitiesSensor) {
      result = createItemList(title);
    } else if (id == ModelName.licensingViewModel) {
      result = createPluginStatusPanel(title);
    } else if (id == ModelName.loadLicenseViewModel) {
      result = createLicenseFileTable(title);
    } else if (id == ModelName.logicalComponentsModel) {
      result = createLogicalComponentContainer(title);
    } else if (id == ModelName.problemSummaryModel) {
      result = createJobGroup(title);
    } else if (id == ModelName.problemStatusModel) {
      result = createStatusMap(title);
    } else if (id == ModelName.problemSummaryViewModel) {
      result = createProblemTableModel(title);
    } else if (id == ModelName.protectionLayoutViewModel) {
      result = createSwapTable(title);
    } else if (id == ModelName.protectionModel) {
      result = createProtectionPairModel(title);
    } else if (id == ModelName.protectionPairingRulesModel) {
      result = createSlotContainerView(title);
    } else if (id == ModelName.physicalComponentsModel) {
      result = createComponentContainer(title);
    } else if (id == ModelName.reportViewModel) {
      result = createCsvProducer(title);
    } else if (id == ModelName.securityControlModel) {
      result = createSecurityControl(title);
    } else if (id == ModelName.securityAccessRightsModel) {
      result = createAccessRightsModel(title);
    } else if (id == ModelName.securityLoginModel) {
      result = createLoginSession(title);
    } else if (id == ModelName.securityUserModel) {
      result = createUserAccounts(title);
    } else if (id == ModelName.sensorsModel) {
      result = createSensorCollection(title);
    } else if (id == ModelName.slotComponentsModel) {
      result = createSlotComponent(title);
    } else if (id == ModelName.softwareCommitModel) {
      result = createSoftwareCommit(title);
    } else if (id == ModelName.softwareLoadModel) {
      result = createSoftwareLoad(title);
    } else if (id == ModelName.softwareLoadingViewModel) {
      result = createSoftwareLoadingView(title);
    } else if (id == ModelName.softwareProgressSensor) {
      result = createReadinessPanel(title);
    } else if (id == ModelName.softwareVersionsSensor) {
      result = createVersionReader(title);
    } else if (id == ModelName.targetModel) {
      result = getTargetTerminal(title);
    } else if (id == ModelName.alarmLogViewModel) {
      result = createAlarmLogView(title);
    } else if (id == ModelName.finalCommitModel) {
      result = createFinalCommit(title);
    } else if (id == ModelName.preCommitModel) {
      result = createPreCommit(title);
    } else if (id == ModelName.terminalCorrelatedAlarmLogModel) {
      result = createCorrelatedAlarmLog(title);
    } else if (id == ModelName.trapDestinationsModel) {
      result = createTrapDestinations(title);
    } else if (id == ModelName.trapDestinationsViewModel) {
      result = createTrapDestinationsView(title);
    } else if (id == ModelName.terminalIpAddressModel) {
      result = createInterfaceGroup(title);
    } else if (id == ModelName.terminalIpAddressViewModel) {
      result = createTerminalIpAddressView(title);
    } else if (id == ModelName.ipRoutingModel) {
      result = createRouteTable(title);
    } else if (id == ModelName.ipRoutingViewModel) {
      result = createRoutingView(title);
    } else if (id == ModelName.terminalType) {
      result = createSlotContainer(title);
    } else if (id == ModelName.xp4MtuOptionModel) {
      result = createMtuOption(title);
    }
    // result is still null here when no branch matched, so callers must handle a null return.
    return result;
  }


  /**
   * Needs only the inherited clock and fetches no other model.
   */
  private BaseSettings createLinkStatusMonitor(String title) {
    return new LinkStatusMonitor(title, getClock());
  }


  /**
   * The terminal IP address model and the routing model must resolve to InterfaceGroup and
   * RouteTable, or the casts throw ClassCastException.
   */
  private BaseSettings createCompositeRequest(String title) {
    InterfaceGroup interfaceGroup = (InterfaceGroup) getModel(
      ModelName.terminalIpAddressModel);
    RouteTable routeTable = (RouteTable) getModel(ModelName.ipRoutingModel);
    return new CompositeRequest(title, interfaceGroup, routeTable);
  }


  /**
   * The circuit model and terminal type are fetched with ProtectionRole.MATCH_ANY, while the
   * logical components use the one-argument lookup.
   */
  private BaseSettings createCircuitTableView2(String title) {
    ConnectionManager connectionManager = (ConnectionManager) getModel(ModelName.circuitModel,
      ProtectionRole.MATCH_ANY);
    SlotHolder slotHolder = (SlotHolder) getModel(ModelName.terminalType,
      ProtectionRole.MATCH_ANY);
    CircuitView circuitView = (CircuitView) getModel(ModelName.logicalComponentsModel);
    return new CircuitTableView2(title, connectionManager, slotHolder, circuitView);
  }


  /**
   * Final and empty, so subclasses cannot add start-up work through this method.
   */
  public final void onStart() {
  }


  /**
   * The three license sensors are fetched before the Coordinator is built. The PayloadNode takes
   * the new coordinator as an argument, so it can only be attached after construction.
   */
  private BaseSettings createCoordinator(String title) {
    AbstractNamedItem statusSensor = (AbstractNamedItem) getModel(
      ModelName.activeLicenseStatusSensor);
    BaseFeature pathLicensesSensor = (BaseFeature) getModel(
      ModelName.activeLicensePathLicensesSensor);
    ItemList capabilities = (ItemList) getModel(
      ModelName.licensedCapabilitiesSensor);
    Coordinator coordinator = new Coordinator(title, statusSensor, pathLicensesSensor, capabilities);
    coordinator.attach(
      new PayloadNode(title, getClock(), getProvider(), coordinator));
    return coordinator;
  }


  /**
   * 5000 is the rate most polled sensors in this factory use; TimeHolder uses 500, and the alarm
   * status and severity sensors use 4000.
   */
  private BaseSettings createServiceLevelConfig(String title) {
    BaseFeature feature = new ServiceLevelConfig(title, getClock(),
      getProvider());
    feature.setRate(5000);
    return feature;
  }


  private BaseSettings createNamedTypePort(String title) {
    AbstractNamedItem item = new NamedTypePort(title, getClock(),
      getProvider());
    item.setRate(5000);
    return item;
  }


  /**
   * Both alarm registries are built from getSelectable(). This one gets a TerminalEntity handler,
   * which takes no clock or provider.
   */
  private BaseSettings createAlarmRegistry2(String title) {
    AlarmRegistry2 registry = new AlarmRegistry2(title, getSelectable());
    registry.attach(
      new TerminalEntity(title, registry));
    return registry;
  }


  /**
   * The AlarmUsedSettings handler gets the clock and provider along with the registry it serves.
   */
  private BaseSettings createAlarmRegistry3(String title) {
    AlarmRegistry3 registry = new AlarmRegistry3(title, getSelectable());
    registry.attach(
      new AlarmUsedSettings(title, getClock(), getProvider(), registry));
    return registry;
  }


  /**
   * alarmModel in turn pulls in both alarm registries, so building the tree can create up to four
   * models.
   */
  private BaseSettings createLogicalComponentTree(String title) {
    ConnectionIndex alarmModel = (ConnectionIndex) getModel(ModelName.alarmModel);
    ItemListener statusSensor = (ItemListener) getModel(ModelName.alarmStatusSensor);
    return new LogicalComponentTree(title, alarmModel, statusSensor);
  }


  /**
   * The definitions and usage registries must already be AlarmRegistry2 and AlarmRegistry3
   * instances. Those are the types their builders return.
   */
  private BaseSettings createConnectionIndex(String title) {
    AlarmRegistry2 definitions = (AlarmRegistry2) getModel(
      ModelName.alarmDefinitionsModel);
    AlarmRegistry3 usage = (AlarmRegistry3) getModel(ModelName.alarmIsUsedModel);
    return new ConnectionIndex(title, definitions, usage);
  }


  /**
   * The terminal model is used here as a JobDispatcher, so the object registered under
   * ModelName.terminal must implement that type.
   */
  private BaseSettings createDestinationGroupPanel(String title) {
    CircuitView circuitView = (CircuitView) getModel(ModelName.logicalComponentsModel);
    JobDispatcher dispatcher = (JobDispatcher) getModel(ModelName.terminal);
    return new DestinationGroupPanel(title, circuitView, dispatcher);
  }


  /**
   * The LoopbackDurationOption is built with the choice it serves and attached afterwards.
   */
  private BaseSettings createTextChoice(String title) {
    TextChoice choice = new TextChoice(title);
    choice.attach(
      new LoopbackDurationOption(title, getClock(), getProvider(), choice));
    return choice;
  }


  /**
   * circuitModel is cast to DeviceCatalog here but to ConnectionManager elsewhere, so the one
   * object must satisfy both types.
   */
  private BaseSettings createCircuitTableView(String title) {
    NamedItem loopback = (NamedItem) getModel(ModelName.busLoopbackModel,
      ProtectionRole.MATCH_ANY);
    DeviceCatalog circuits = (DeviceCatalog) getModel(ModelName.circuitModel,
      ProtectionRole.MATCH_ANY);
    return new CircuitTableView(title, loopback, circuits);
  }


  /**
   * The manager needs the logical components, circuit types and protection pairs first. Under
   * EXTENDED its handler is an ActivatedPanel, built without clock or provider; otherwise it is a
   * CircuitConnectionModel built with both. Either handler takes the manager, so attach comes
   * last.
   */
  private BaseSettings createConnectionManager(String title) {
    CircuitView circuitView = (CircuitView) getModel(ModelName.logicalComponentsModel);
    ChoiceNode circuitTypes = (ChoiceNode) getModel(ModelName.circuitTypeModel);
    ProtectionPairModel protection = (ProtectionPairModel) getModel(
      ModelName.protectionModel);
    ConnectionManager manager = new ConnectionManager(title, circuitView, circuitTypes, protection);
    LevelSetting handler;
    if (getConfiguration() == ConfigSpec.EXTENDED) {
      handler = new ActivatedPanel(title, manager);
    } else {
      handler = new CircuitConnectionModel(title, getClock(), getProvider(), manager);
    }
    manager.attach(handler);
    return manager;
  }


  /**
   * Reads the circuit types together with the circuit manager, and the manager itself depends on
   * the circuit types.
   */
  private BaseSettings createThresholdStatus2(String title) {
    ChoiceNode circuitTypes = (ChoiceNode) getModel(ModelName.circuitTypeModel);
    ConnectionManager manager = (ConnectionManager) getModel(ModelName.circuitModel);
    return new ThresholdStatus2(title, circuitTypes, manager);
  }


  /**
   * The BusConfigCommand is given the choice node and attached once the node exists.
   */
  private BaseSettings createChoiceNode(String title) {
    ChoiceNode choice = new ChoiceNode(title);
    choice.attach(new BusConfigCommand(title, getClock(), getProvider(), choice));
    return choice;
  }


  private BaseSettings createConnectionUpdateHandler(String title) {
    ConnectionManager manager = (ConnectionManager) getModel(ModelName.circuitModel);
    return new ConnectionUpdateHandler(title, manager);
  }


  /**
   * Needs seven models, among them the terminal as a JobDispatcher. It differs from
   * createComponentTableAlt only in passing ConnectionMedium.CIRCUIT.
   */
  private BaseSettings createComponentTableView(String title) {
    CircuitView circuitView = (CircuitView) getModel(ModelName.logicalComponentsModel);
    ConnectionManager manager = (ConnectionManager) getModel(ModelName.circuitModel);
    ChoiceNode circuitTypes = (ChoiceNode) getModel(ModelName.circuitTypeModel);
    ConnectionUpdateHandler updateHandler = (ConnectionUpdateHandler) getModel(
      ModelName.circuitTreeModelManager);
    ItemList capabilities = (ItemList) getModel(ModelName.licensedCapabilitiesSensor);
    JobDispatcher dispatcher = (JobDispatcher) getModel(ModelName.terminal);
    return new ComponentTableView(title, circuitView, manager, circuitTypes, capabilities, updateHandler, dispatcher,
      ConnectionMedium.CIRCUIT);
  }


  /**
   * Same dependencies as createComponentTableView but with ConnectionMedium.AUX, so both views
   * share one manager and one update handler.
   */
  private BaseSettings createComponentTableAlt(String title) {
    CircuitView circuitView = (CircuitView) getModel(ModelName.logicalComponentsModel);
    ConnectionManager manager = (ConnectionManager) getModel(ModelName.circuitModel);
    ChoiceNode circuitTypes = (ChoiceNode) getModel(ModelName.circuitTypeModel);
    ConnectionUpdateHandler updateHandler = (ConnectionUpdateHandler) getModel(
      ModelName.circuitTreeModelManager);
    ItemList capabilities = (ItemList) getModel(ModelName.licensedCapabilitiesSensor);
    JobDispatcher dispatcher = (JobDispatcher) getModel(ModelName.terminal);
    return new ComponentTableView(title, circuitView, manager, circuitTypes, capabilities, updateHandler, dispatcher,
      ConnectionMedium.AUX);
  }


  /**
   * The terminal is fetched with ProtectionRole.TERMINAL, and its getFactory supplies the
   * Processor. The ProtectionPairingManager is created here, with catalog and the inherited
   * connection factory, and is reachable only through the returned container.
   */
  private BaseSettings createLogicalComponentContainer(String title) {
    SlotComponent slotComponents = (SlotComponent) getModel(
      ModelName.slotComponentsModel);
    ProtectionPairModel protection = (ProtectionPairModel) getModel(
      ModelName.protectionModel);
    PathRule pairingRules = (PathRule) getModel(
      ModelName.protectionPairingRulesModel);
    TerminalFrame terminalFrame = (TerminalFrame) getModel(
      ModelName.terminal,
      ProtectionRole.TERMINAL);
    Processor processor = terminalFrame.getFactory();
    ProtectionPairingManager pairingManager = new ProtectionPairingManager(title, protection, pairingRules, catalog,
      getClock(),
      processor, getConnectionFactory());
    return new LogicalComponentContainer(title, slotComponents, protection, pairingManager);
  }


  /**
   * The SystemInfoMonitor is given the info object it serves and attached afterwards.
   */
  private BaseSettings createSystemInfo(String title) {
    SystemInfo info = new SystemInfo(title);
    info.attach(
      new SystemInfoMonitor(title, getClock(), getProvider(), info));
    return info;
  }


  /**
   * Depends on dateTimeSensor, so the TimeHolder is built first when it does not yet exist.
   */
  private BaseSettings createTimeZoneRegistry(String title) {
    TimeHolder timeSensor = (TimeHolder) getModel(ModelName.dateTimeSensor);
    TimeZoneRegistry registry = new TimeZoneRegistry(title, timeSensor);
    registry.attach(
      new TimeZoneMonitor(title, getClock(), getProvider(), registry));
    return registry;
  }


  /**
   * TimeHolder's constructor takes no title, so setName applies it. Its rate of 500 is a tenth of
   * the 5000 used by the other polled sensors.
   */
  private BaseSettings createTimeHolder(String title) {
    TimeHolder holder = new TimeHolder(getClock(), getProvider());
    holder.setName(title);
    holder.setRate(500);
    return holder;
  }


  /**
   * The terminal type is fetched as a SlotHolder with ProtectionRole.TERMINAL. The controller
   * receives catalog and is named again through setName.
   */
  private BaseSettings createItemListController(String title) {
    SlotHolder slotHolder = (SlotHolder) getModel(ModelName.terminalType,
      ProtectionRole.TERMINAL);
    ChannelModel portModel = new ItemListController(title, slotHolder, getClock(),
      getProvider(), catalog);
    portModel.setName(title);
    portModel.setRate(5000);
    return portModel;
  }


  /**
   * The SiteDetailsMonitor is given the details object it serves and attached afterwards.
   */
  private BaseSettings createSiteDetails(String title) {
    SiteDetails details = new SiteDetails(title);
    details.attach(new SiteDetailsMonitor(title, getClock(), getProvider(), details));
    return details;
  }


  /**
   * Starts the longest chain in this factory, through auxPortFunctionCircuitModel down to the
   * circuit and logical-component models.
   */
  private BaseSettings createPortRegistry(String title) {
    TagTable tagTable = (TagTable) getModel(ModelName.auxPortFunctionCircuitModel);
    CircuitView circuitView = (CircuitView) getModel(ModelName.logicalComponentsModel);
    return new PortRegistry(title, tagTable, circuitView);
  }


  /**
   * Physical components come from the TERMINAL lookup, and the detected-component sensor is cast
   * to ChannelSource3.
   */
  private BaseSettings createAlarmStatusTable(String title) {
    ComponentContainer components = (ComponentContainer) getModel(
      ModelName.physicalComponentsModel,
      ProtectionRole.TERMINAL);
    ChannelSource3 detected = (ChannelSource3) getModel(
      ModelName.detectedPhysicalComponentsSensor);
    return new AlarmStatusTable(title, components, detected);
  }


  /**
   * Under EXTENDED this returns a DefaultItemList with no rate set. Otherwise it returns a
   * ResultRecorder over the same components, polled at 5000.
   */
  private BaseSettings createItemList(String title) {
    ComponentContainer components = (ComponentContainer) getModel(
      ModelName.physicalComponentsModel,
      ProtectionRole.TERMINAL);
    if (getConfiguration() == ConfigSpec.EXTENDED) {
      return new DefaultItemList(title, components);
    }
    ItemList capabilities = new ResultRecorder(title, getClock(), getProvider(), components);
    capabilities.setRate(5000);
    return capabilities;
  }


  /**
   * Shares the license Coordinator with createPluginStatusPanel.
   */
  private BaseSettings createLicenseFileTable(String title) {
    Coordinator licenses = (Coordinator) getModel(
      ModelName.activeLicenseModel);
    return new LicenseFileTable(title, licenses);
  }


  private BaseSettings createPluginStatusPanel(String title) {
    Coordinator licenses = (Coordinator) getModel(
      ModelName.activeLicenseModel);
    ItemList capabilities = (ItemList) getModel(ModelName.licensedCapabilitiesSensor);
    return new PluginStatusPanel(title, licenses, capabilities);
  }


  /**
   * One PluginSlotNode is attached as a LevelSetting and also set as the Provider2 listener. The
   * casts require it to implement both types and pick those two roles for the same object.
   */
  private BaseSettings createComponentContainer(String title) {
    SlotContainer slotContainer = (SlotContainer) getModel(ModelName.terminalType,
      ProtectionRole.TERMINAL);
    ChannelSource3 detected = (ChannelSource3) getModel(
      ModelName.detectedPhysicalComponentsSensor);
    ComponentContainer components = new ComponentContainer(title, slotContainer, detected);
    PluginSlotNode slotNode = new PluginSlotNode(title, getClock(), getProvider(), components,
      catalog);
    components.attach((LevelSetting) slotNode);
    components.setListener((Provider2) slotNode);
    return components;
  }


  /**
   * The SensorStatusGroup built here is what createStatusMap and createProblemTableModel cast back
   * from problemSummaryModel.
   */
  private BaseSettings createJobGroup(String title) {
    CircuitView circuitView = (CircuitView) getModel(ModelName.logicalComponentsModel);
    JobDispatcher dispatcher = (JobDispatcher) getModel(ModelName.terminal);
    return new SensorStatusGroup(title, circuitView, dispatcher);
  }


  /**
   * problemSummaryModel must be the SensorStatusGroup from createJobGroup, or the cast throws
   * ClassCastException.
   */
  private BaseSettings createStatusMap(String title) {
    SensorStatusGroup jobGroup = (SensorStatusGroup) getModel(ModelName.problemSummaryModel);
    return new StatusMap(title, jobGroup);
  }


  private BaseSettings createProblemTableModel(String title) {
    SensorStatusGroup jobGroup = (SensorStatusGroup) getModel(ModelName.problemSummaryModel);
    return new ProblemTableModel(title, jobGroup);
  }


  /**
   * Combines the protection pairs, logical components and circuit manager. The manager needs the
   * protection model too, so that model is fetched on both paths.
   */
  private BaseSettings createSwapTable(String title) {
    ProtectionPairModel protection = (ProtectionPairModel) getModel(
      ModelName.protectionModel);
    CircuitView circuitView = (CircuitView) getModel(ModelName.logicalComponentsModel);
    ConnectionManager manager = (ConnectionManager) getModel(ModelName.circuitModel);
    return new SwapTable(title, protection, circuitView, manager);
  }


  /**
   * Physical components use the TERMINAL lookup while the slot holder uses the one-argument form.
   * The ProtectionPairNode handler is attached after the model exists.
   */
  private BaseSettings createProtectionPairModel(String title) {
    ComponentContainer components = (ComponentContainer) getModel(
      ModelName.physicalComponentsModel,
      ProtectionRole.TERMINAL);
    SlotHolder slotHolder = (SlotHolder) getModel(ModelName.terminalType);
    ProtectionPairModel protection = new ProtectionPairModel(title, components, slotHolder);
    protection.attach(
      new ProtectionPairNode(title, getClock(), getProvider(), protection));
    return protection;
  }


  /**
   * Reads the terminal type as a SlotContainer, the type that createSlotContainer returns.
   */
  private BaseSettings createSlotContainerView(String title) {
    SlotContainer slotContainer = (SlotContainer) getModel(ModelName.terminalType);
    return new SlotContainerView(title, slotContainer);
  }


  /**
   * The anonymous source returns a new ReportFetchService on every getTarget call. The panel gets
   * the fixed name "AsBuiltCSVProducer", and only the ReportSelector wrapping it receives title.
   */
  private BaseSettings createCsvProducer(String title) {
    ObjectSource source = new ObjectSource() {
      public ViewController getTarget() {
        return new ReportFetchService();
      }
    };
    NamedElement target = (NamedElement) getModel(ModelName.targetModel);
    CsvReportPanel producer = new CsvReportPanel("AsBuiltCSVProducer", source, target);
    return new ReportSelector(title, new PanelView[]{producer});
  }


  /**
   * Each security and software-commit builder creates its own RadioPollingClient, so none of them
   * share a client instance.
   */
  private BaseSettings createLoginSession(String title) {
    return new LoginSession(title, new RadioPollingClient(getClock(), getProvider()));
  }


  /**
   * Combines the login session and the security control; createSoftwareLoadingView later reads the
   * result as a Toggleable.
   */
  private BaseSettings createAccessRightsModel(String title) {
    PortControlModel securityControl = (PortControlModel) getModel(
      ModelName.securityControlModel);
    PropertyHolder login = (PropertyHolder) getModel(ModelName.securityLoginModel);
    return new ConditionalItem(title, login, securityControl);
  }


  /**
   * The RadioPortEditor handler is given the control it serves and attached afterwards.
   */
  private BaseSettings createSecurityControl(String title) {
    SwitchableComponent control = new SwitchableComponent(title, new RadioPollingClient(getClock(), getProvider()));
    control.attach(new RadioPortEditor(title, getClock(), getProvider(), control));
    return control;
  }


  private BaseSettings createUserAccounts(String title) {
    return new UserAccounts(title, new RadioPollingClient(getClock(), getProvider()));
  }


  /**
   * Uses the one-argument terminal lookup, unlike createSlotComponent, which asks for
   * ProtectionRole.TERMINAL.
   */
  private BaseSettings createSensorCollection(String title) {
    TerminalFrame terminalFrame = (TerminalFrame) getModel(ModelName.terminal);
    return new SensorRegistry(title, getConnectionFactory(), terminalFrame);
  }


  /**
   * The Processor comes from the TERMINAL-role terminal's getFactory, as in
   * createLogicalComponentContainer.
   */
  private BaseSettings createSlotComponent(String title) {
    Processor processor = ((TerminalFrame) getModel(ModelName.terminal,
      ProtectionRole.TERMINAL)).getFactory();
    ComponentContainer components = (ComponentContainer) getModel(
      ModelName.physicalComponentsModel,
      ProtectionRole.TERMINAL);
    return new SlotComponent(title, processor, components, getClock(), getConnectionFactory());
  }


  /**
   * Needs the progress sensor, which in turn needs the slot components model.
   */
  private BaseSettings createSoftwareCommit(String title) {
    ComponentStatusModel progress = (ComponentStatusModel) getModel(ModelName.softwareProgressSensor);
    return new SoftwareCommit(title, new RadioPollingClient(getClock(), getProvider()), progress);
  }


  /**
   * targetModel is the terminal model itself, so that object must also be an FtpContext. The
   * loader also needs the commit model and the progress sensor.
   */
  private BaseSettings createSoftwareLoad(String title) {
    ComponentContainer2 slotComponents = (ComponentContainer2) getModel(
      ModelName.slotComponentsModel);
    FtpContext target = (FtpContext) getModel(ModelName.targetModel);
    SoftwareCommit commit = (SoftwareCommit) getModel(ModelName.softwareCommitModel);
    ComponentStatusModel progress = (ComponentStatusModel) getModel(ModelName.softwareProgressSensor);
    return new FtpLoader(title, slotComponents, target, commit, progress);
  }


  /**
   * Needs five models, the access-rights model among them, cast to Toggleable.
   */
  private BaseSettings createSoftwareLoadingView(String title) {
    ComponentStatusModel progress = (ComponentStatusModel) getModel(ModelName.softwareProgressSensor);
    NameRegistry versions = (NameRegistry) getModel(ModelName.softwareVersionsSensor);
    FtpLoader load = (FtpLoader) getModel(ModelName.softwareLoadModel);
    Toggleable accessRights = (Toggleable) getModel(ModelName.securityAccessRightsModel);
    return new SoftwareLoadingView(title, load, progress, versions, accessRights);
  }


  /**
   * The panel receives title in its constructor and again through setName before its rate is set
   * to 5000.
   */
  private BaseSettings createReadinessPanel(String title) {
    ComponentContainer2 slotComponents = (ComponentContainer2) getModel(
      ModelName.slotComponentsModel);
    ReadinessPanel progress = new ReadinessPanel(title, getClock(), getProvider(), slotComponents);
    progress.setName(title);
    progress.setRate(5000);
    return progress;
  }


  /**
   * The reader is cast back to NameRegistry by createSoftwareLoadingView, so it must be one.
   */
  private BaseSettings createVersionReader(String title) {
    ComponentContainer2 slotComponents = (ComponentContainer2) getModel(
      ModelName.slotComponentsModel);
    VersionReader reader = new VersionReader(title, getClock(), getProvider(), slotComponents);
    reader.setName(title);
    reader.setRate(5000);
    return reader;
  }


  /**
   * title is not used. The terminal model is returned as is, so targetModel and terminal resolve
   * to the same object.
   */
  private BaseSettings getTargetTerminal(String title) {
    return getModel(ModelName.terminal);
  }


  /**
   * Reads the correlated alarm log as an EventSource.
   */
  private BaseSettings createAlarmLogView(String title) {
    EventSource alarmLog = (EventSource) getModel(
      ModelName.terminalCorrelatedAlarmLogModel);
    return new EventListPanel(title, alarmLog);
  }


  /**
   * Built from getSelectable() like the alarm registries, named through setName and polled at
   * 4000.
   */
  private BaseSettings createValueHolder(String title) {
    ValueHolder holder = new ValueHolder(getClock(), getProvider(), getSelectable());
    holder.setName(title);
    holder.setRate(4000);
    return holder;
  }


  /**
   * The ObjectId depends only on whether the configuration is EXTENDED. Rate and name are set
   * after construction.
   */
  private BaseSettings createSeveritySensor(String title) {
    ObjectId oid;
    if (getConfiguration() == ConfigSpec.EXTENDED) {
      oid = new ObjectId("7.4.1.1");
    } else {
      oid = new ObjectId("7.3.1.1");
    }
    EventMonitor sensor = new EventMonitor(getClock(), getProvider(), oid);
    sensor.setRate(4000);
    sensor.setName(title);
    return sensor;
  }


  /**
   * The final and pre-commit models are both CommitCommand objects. They differ only in the
   * handler, which gets the clock but no provider.
   */
  private BaseSettings createFinalCommit(String title) {
    CommitCommand commit = new CommitCommand(title);
    commit.attach(new FinalCommitHandler(title, getClock(), commit));
    return commit;
  }


  private BaseSettings createPreCommit(String title) {
    CommitCommand commit = new CommitCommand(title);
    commit.attach(new PreCommitHandler(title, getClock(), commit));
    return commit;
  }


  /**
   * Physical components use the TERMINAL lookup. The two prefix arrays differ only in their final
   * element, chosen by the same EXTENDED test as the severity sensor.
   */
  private BaseSettings createCorrelatedAlarmLog(String title) {
    ComponentContainer components = (ComponentContainer) getModel(
      ModelName.physicalComponentsModel,
      ProtectionRole.TERMINAL);
    byte[] oidPrefix;
    if (getConfiguration() == ConfigSpec.EXTENDED) {
      oidPrefix = new byte[]{1, 3, 6, 1, 4, 1, -109, 77, 7, 4};
    } else {
      oidPrefix = new byte[]{1, 3, 6, 1, 4, 1, -109, 77, 7, 3};
    }
    return new CorrelatedAlarmLog(title, oidPrefix, getClock(), getProvider(), components);
  }


  /**
   * The TrapDestinationsMonitor is given the list it serves and attached afterwards.
   */
  private BaseSettings createTrapDestinations(String title) {
    TrapList destinations = new TrapList(title);
    destinations.attach(new TrapDestinationsMonitor(title, getClock(), getProvider(), destinations));
    return destinations;
  }


  /**
   * Uses ProtectionRole.MATCH_ANY for the trap list lookup.
   */
  private BaseSettings createTrapDestinationsView(String title) {
    TrapList destinations = (TrapList) getModel(ModelName.trapDestinationsModel,
      ProtectionRole.MATCH_ANY);
    return new TrapTablePanel(title, destinations);
  }


  /**
   * Builds on ipInterfaceModel fetched with MATCH_ANY, and so sets off the chain through the port
   * registry.
   */
  private BaseSettings createInterfaceGroup(String title) {
    PortCollection interfaces = (PortCollection) getModel(ModelName.ipInterfaceModel,
      ProtectionRole.MATCH_ANY);
    InterfaceGroup group = new InterfaceGroup(title, interfaces);
    group.attach(new IpInterfaceTableModel(title, getClock(), getProvider(), group));
    return group;
  }


  /**
   * Also needs the MTU option as a ToggleOption, the type createMtuOption returns.
   */
  private BaseSettings createTerminalIpAddressView(String title) {
    InterfaceGroup group = (InterfaceGroup) getModel(ModelName.terminalIpAddressModel);
    ToggleOption mtuOption = (ToggleOption) getModel(ModelName.xp4MtuOptionModel);
    return new InterfaceTablePanel(title, group, mtuOption);
  }


  /**
   * Shares the MATCH_ANY interface collection with createInterfaceGroup.
   */
  private BaseSettings createRouteTable(String title) {
    PortCollection interfaces = (PortCollection) getModel(ModelName.ipInterfaceModel,
      ProtectionRole.MATCH_ANY);
    RouteTable routes = new RouteTable(title, interfaces);
    routes.attach(new RouteTableMonitor(title, getClock(), getProvider(), routes));
    return routes;
  }


  /**
   * Needs only the route table.
   */
  private BaseSettings createRoutingView(String title) {
    RouteTable routes = (RouteTable) getModel(ModelName.ipRoutingModel);
    return new RouteTablePanel(title, routes);
  }


  /**
   * The terminal type has no dependencies. Many other builders reach it, through SlotHolder and
   * SlotContainer casts.
   */
  private BaseSettings createSlotContainer(String title) {
    SlotContainer container = new SlotContainer(title);
    container.attach(new SlotContainerMonitor(title, getClock(), getProvider(), container));
    return container;
  }


  /**
   * The MtuEnabledProperty handler is given the option it serves and attached afterwards.
   */
  private BaseSettings createMtuOption(String title) {
    ToggleOption option = new ToggleOption(title);
    option.attach(new MtuEnabledProperty(title, getClock(), getProvider(), option));
    return option;
  }
}
