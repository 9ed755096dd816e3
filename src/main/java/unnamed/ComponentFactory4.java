/*
 * Turns a requested model name into a newly built settings model, and hands any name not in its
 * own list to the inherited createComponent. Each private builder does one of two things. It
 * either creates a fresh data model and attaches a worker built from the factory's clock and
 * provider, or it assembles a table, panel or section from other models fetched by name with
 * getModel. Fetched models are cast to concrete types, so the model returned for each name must be
 * of that type or the cast throws ClassCastException.
 */
package unnamed;

public class ComponentFactory4 extends AbstractComponentFactory
{
   /**
    * Constructor.
    *
    * @param priority Priority level of the provider.
    * @param host The parent of components provided by this factory.
    * @param settingAdapter Adapter between old and new settings.
    * @param clock clock source for the factory.
    * @param processor processor for task settings.
    * @param selectable the selected component.
    */
   public ComponentFactory4(ProtectionRole priority, TreeNode2 host, ConfigSpec settingAdapter, Clock clock, Provider processor,
      Selectable selectable) {
      // All arguments go straight to the superclass, and this factory keeps no fields of its own;
      // the builders read the clock, provider and selection back through inherited getters.
      super(priority, host, settingAdapter, clock, processor, selectable);
   }

   /**
    * {@inheritDoc}
    */
   public BaseSettings createNamedConnection(ModelName id, String key) {
      // Ids are compared with ==, so each branch matches only that exact ModelName constant. The
      // null start value never survives, because every branch, including the final else, assigns
      // comp.
      BaseSettings comp = null;

      if (id == ModelName.alarmDefinitionsModel) {
         // Each branch only delegates to one builder, so adding a model name means adding one
         // branch here and one private builder below.
         comp = createAlarmRecord(key);
      }
      else if (id == ModelName.alarmSeveritySensor) {
         comp = createSnmpNode(key);
      }
      else if (id == ModelName.busTributaryDiagnosticsModel) {
         comp = createPortEntity(key);
      }
      else if (id == ModelName.busTributaryDiagnosticsViewModel) {
         comp = createCompositeLink(key);
      }
      else if (id == ModelName.busTributaryModel) {
         comp = createTrailEntity(key);
      }
      else if (id == ModelName.busTributaryViewModel) {
         comp = createServiceBinding(key);
      }
      else if (id == ModelName.busTributaryStatusModel) {
         comp = createRingSegment(key);
      }
      else if (id == ModelName.connectableDetailsModel) {
         comp = createProtectionGroup(key);
      }
      else if (id == ModelName.stmMuxDiagnosticsModel) {
         comp = createSectionEntity(key);
      }
      else if (id == ModelName.tributaryCounterModel) {
         comp = createRoutingPoint(key);
      }
      else if (id == ModelName.problemStatusModel) {
         comp = createPathTerminator(key);
      }
      else if (id == ModelName.sensorsModel) {
         comp = createClockSource(key);
      }
      else if (id == ModelName.stmMuxModel) {
         comp = createCarrierLink(key);
      }
      else if (id == ModelName.tributaryBasicModel) {
         comp = createChannelEntity(key);
      }
      else if (id == ModelName.tributaryModel) {
         comp = createChannelGroup(key);
      }
      else if (id == ModelName.tributaryCapabilityModel) {
         comp = createFrameEntity(key);
      }
      else if (id == ModelName.tributaryDiagnosticsModel) {
         comp = createLinkEntity(key);
      }
      else if (id == ModelName.tributaryDiagnosticsViewModel) {
         comp = createBridgeGroup(key);
      }
      else if (id == ModelName.tributaryStatusModel) {
         comp = createMappingEntity(key);
      }
      else if (id == ModelName.tributaryViewModel) {
         comp = createTimingEntity(key);
      }
      else {
         // Any other id, including null, fails every == test and reaches the inherited general
         // builder, so this chain only overrides the names listed above.
         comp = createComponent(id, key);
      }

      return comp;
   }

   private BaseSettings createAlarmRecord(String key) {
      // The registry takes the current selection when it is built. The alarm tree needs the
      // registry as an argument, so it is created and attached only after the registry exists.
      AlarmRegistry2 card = new AlarmRegistry2(key, getSelectable());
      card.attach(new DacAlarmTree(key, card));

      return card;
   }

   private BaseSettings createSnmpNode(String key) {
      // The filter and the rate below are fixed literals passed through as they stand, and the
      // monitor is then named by the requested key.
      ObjectId filter = new ObjectId("7.3.1.10");
      EventMonitor monitor = new EventMonitor(getClock(), getProvider(), filter);
      monitor.setRate(1000);
      monitor.setName(key);
      return monitor;
   }

   private BaseSettings createPortEntity(String key) {
      // Same pattern as the other data builders: create the model under key, then attach a worker
      // that receives the key, the clock, the provider and the model itself.
      TributaryDiagnostics port = new TributaryDiagnostics(key);
      port.attach(new LoopbackTask(key, getClock(), getProvider(), port));
      return port;
   }

   private BaseSettings createCompositeLink(String key) {
      // Combines three models fetched by name into one table model; the last two constructor
      // arguments are always passed as null.
      BusTributary frame = (BusTributary) getModel(ModelName.busTributaryModel);

      AbstractAlarmMonitor capacities = (AbstractAlarmMonitor) getModel(ModelName.busTributaryStatusModel);

      TributaryDiagnostics power = (TributaryDiagnostics) getModel(ModelName.busTributaryDiagnosticsModel);

      return new TributaryTableModel2(key, frame, capacities, power, null, null);
   }

   private BaseSettings createTrailEntity(String key) {
      BusTributary frame = new BusTributary(key);
      frame.attach(new TributaryRecordWriter(key, getClock(), getProvider(), frame));
      return frame;
   }

   private BaseSettings createServiceBinding(String key) {
      BusTributary frame = (BusTributary) getModel(ModelName.busTributaryModel);

      // This lookup names the TERMINAL role explicitly, unlike the single-argument getModel calls
      // that precede it.
      ChoiceNode card = (ChoiceNode) getModel(ModelName.circuitTypeModel, ProtectionRole.TERMINAL);

      return new TributaryTablePanel2(key, frame, card);
   }
   private BaseSettings createRingSegment(String key) {
      // The same two alarm models, fetched by name, also feed createPathTerminator and
      // createMappingEntity.
      DeviceHandle section = (DeviceHandle) getModel(ModelName.alarmModel);

      ItemListener card = (ItemListener) getModel(ModelName.alarmStatusSensor);

      return new OidTable(key, section, card);
   }
   private BaseSettings createProtectionGroup(String key) {
      TributaryConfig timing = (TributaryConfig) getModel(ModelName.tributaryModel);

      BusTributary maps = (BusTributary) getModel(ModelName.busTributaryModel);

      StmMuxSettings carrier = (StmMuxSettings) getModel(ModelName.stmMuxModel);

      return new ProtectionGroupEntity(key, timing, maps, carrier);
   }
   private BaseSettings createSectionEntity(String key) {
      SectionModel format = new SectionModel(key);
      format.attach(new SectionRecordWriter(key, getClock(), getProvider(), format));
      return format;
   }
   private BaseSettings createRoutingPoint(String key) {
      return new CounterTable(key, getClock(), getProvider());
   }
   private BaseSettings createPathTerminator(String key) {
      DeviceHandle section = (DeviceHandle) getModel(ModelName.alarmModel);

      ItemListener port = (ItemListener) getModel(ModelName.alarmStatusSensor);

      // The physical components model is fetched under the TERMINAL role, and the node is whatever
      // getSelected returns at the moment this section is built.
      PortService oidBuilder = (PortService) getModel(ModelName.physicalComponentsModel, ProtectionRole.TERMINAL);

      PhysicalLocation sourceNode = getSelectable().getSelected();

      return new PortStatusSection(key, section, port, oidBuilder, sourceNode);
   }
   private BaseSettings createClockSource(String key) {
      // The terminal model is fetched under the TERMINAL role and combined with the inherited
      // connection factory.
      TerminalFrame timingDevice = (TerminalFrame) getModel(ModelName.terminal, ProtectionRole.TERMINAL);

      return new SensorRegistry(key, getConnectionFactory(), timingDevice);
   }
   private BaseSettings createCarrierLink(String key) {
      StmMuxSettings ports = new StmMuxSettings(key);
      ports.attach(new SettingsEditor(key, getClock(), getProvider(), ports));
      return ports;
   }
   private BaseSettings createChannelEntity(String key) {
      SelectionModel2 aligns = new SelectionModel2(key);
      aligns.attach(new TributaryCountWriter(key, getClock(), getProvider(), aligns));
      return aligns;
   }
   private BaseSettings createChannelGroup(String key) {
      // The config wraps two models fetched by name, and its provisioning-state worker can only be
      // attached once the wrapper exists, so the order of these steps matters.
      SelectionModel2 alignerModel = (SelectionModel2) getModel(ModelName.tributaryBasicModel);

      TributaryCapacities cyclePorts = (TributaryCapacities) getModel(ModelName.tributaryCapabilityModel);

      TributaryConfig aligner = new TributaryConfig(key, alignerModel, cyclePorts);

      aligner.attach(new TributaryProvisioningState(key, getClock(), getProvider(), aligner));

      return aligner;
   }
   private BaseSettings createFrameEntity(String key) {
      TributaryCapacities ports = new TributaryCapacities(key);

      ports.attach(new TributaryCapabilityCommand(key, getClock(), getProvider(), ports));

      return ports;
   }
   private BaseSettings createLinkEntity(String key) {
      // Uses the same model class as createPortEntity but attaches a different worker type to it.
      TributaryDiagnostics group = new TributaryDiagnostics(key);
      group.attach(new LoopbackTributary(key, getClock(), getProvider(), group));
      return group;
   }
   private BaseSettings createBridgeGroup(String key) {
      // Same shape as createCompositeLink, with the tributary, status and diagnostics models in
      // place of the bus tributary ones, and the same two trailing nulls.
      TributaryConfig aligner = (TributaryConfig) getModel(ModelName.tributaryModel);

      AbstractAlarmMonitor frame = (AbstractAlarmMonitor) getModel(ModelName.tributaryStatusModel);

      TributaryDiagnostics ports = (TributaryDiagnostics) getModel(ModelName.tributaryDiagnosticsModel);

      return new TributaryTableModel2(key, aligner, frame, ports, null, null);
   }
   private BaseSettings createMappingEntity(String key) {
      DeviceHandle section = (DeviceHandle) getModel(ModelName.alarmModel);

      ItemListener port = (ItemListener) getModel(ModelName.alarmStatusSensor);

      return new PortOidProvider(key, section, port);
   }
   private BaseSettings createTimingEntity(String key) {
      // As in createServiceBinding, the circuit type model is fetched under the TERMINAL role,
      // while the other two models come from plain lookups by name.
      TributaryConfig aligner = (TributaryConfig) getModel(ModelName.tributaryModel);

      AbstractAlarmMonitor frame = (AbstractAlarmMonitor) getModel(ModelName.tributaryStatusModel);

      ChoiceNode timingDevice = (ChoiceNode) getModel(ModelName.circuitTypeModel, ProtectionRole.TERMINAL);

      return new TributaryTablePanel(key, aligner, frame, timingDevice);
   }
}
