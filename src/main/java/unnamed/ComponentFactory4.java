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
    * @param cardType card type.
    */
   public ComponentFactory4(PriorityLevel priority, TreeNode2 host, ConfigSpec settingAdapter, Clock clock, Provider processor,
      CardType cardType) {
      super(priority, host, settingAdapter, clock, processor, cardType);
   }

   /**
    * {@inheritDoc}
    */
   public BaseSettings createComponent3(ModelName id, String key) {
      BaseSettings comp = null;

      if (id == ModelName.ALARM_RECORD) {
         comp = createAlarmRecord(key);
      }
      else if (id == ModelName.SNMP_NODE) {
         comp = createSnmpNode(key);
      }
      else if (id == ModelName.PORT_ENTITY) {
         comp = createPortEntity(key);
      }
      else if (id == ModelName.COMPOSITE_LINK) {
         comp = createCompositeLink(key);
      }
      else if (id == ModelName.TRAIL_ENTITY) {
         comp = createTrailEntity(key);
      }
      else if (id == ModelName.SERVICE_BINDING) {
         comp = createServiceBinding(key);
      }
      else if (id == ModelName.RING_SEGMENT) {
         comp = createRingSegment(key);
      }
      else if (id == ModelName.PROTECTION_GROUP) {
         comp = createProtectionGroup(key);
      }
      else if (id == ModelName.SECTION_ENTITY) {
         comp = createSectionEntity(key);
      }
      else if (id == ModelName.ROUTING_POINT) {
         comp = createRoutingPoint(key);
      }
      else if (id == ModelName.PATH_TERMINATOR) {
         comp = createPathTerminator(key);
      }
      else if (id == ModelName.CLOCK_SOURCE) {
         comp = createClockSource(key);
      }
      else if (id == ModelName.CARRIER_LINK) {
         comp = createCarrierLink(key);
      }
      else if (id == ModelName.CHANNEL_ENTITY) {
         comp = createChannelEntity(key);
      }
      else if (id == ModelName.CHANNEL_GROUP) {
         comp = createChannelGroup(key);
      }
      else if (id == ModelName.FRAME_ENTITY) {
         comp = createFrameEntity(key);
      }
      else if (id == ModelName.LINK_ENTITY) {
         comp = createLinkEntity(key);
      }
      else if (id == ModelName.BRIDGE_GROUP) {
         comp = createBridgeGroup(key);
      }
      else if (id == ModelName.MAPPING_ENTITY) {
         comp = createMappingEntity(key);
      }
      else if (id == ModelName.TIMING_ENTITY) {
         comp = createTimingEntity(key);
      }
      else {
         comp = createDefaultComponent(id, key);
      }

      return comp;
   }

   private BaseSettings createAlarmRecord(String key) {
      AlarmRegistry2 card = new AlarmRegistry2(key, getHost());
      card.register(new DacAlarmTree(key, card));

      return card;
   }

   private BaseSettings createSnmpNode(String key) {
      ObjectId filter = new ObjectId("7.3.1.10");
      EventMonitor monitor = new EventMonitor(getClock(), getProcessor(), filter);
      monitor.setLevel(1000);
      monitor.setName(key);
      return monitor;
   }

   private BaseSettings createPortEntity(String key) {
      AlarmSource port = new AlarmSource(key);
      port.register(new LoopbackTask(key, getClock(), getProcessor(), port));
      return port;
   }

   private BaseSettings createCompositeLink(String key) {
      BusTributary frame = (BusTributary) getComponent(ModelName.TRAIL_ENTITY);

      GroupStatus capacities = (GroupStatus) getComponent(ModelName.RING_SEGMENT);

      AlarmSource power = (AlarmSource) getComponent(ModelName.PORT_ENTITY);

      return new ChannelViewHolder(key, frame, capacities, power, null, null);
   }

   private BaseSettings createTrailEntity(String key) {
      BusTributary frame = new BusTributary(key);
      frame.register(new TributaryRecordWriter(key, getClock(), getProcessor(), frame));
      return frame;
   }

   private BaseSettings createServiceBinding(String key) {
      BusTributary frame = (BusTributary) getComponent(ModelName.TRAIL_ENTITY);

      ChoiceNode card = (ChoiceNode) getComponent(ModelName.CHOICE_NODE, PriorityLevel.DEFAULT);

      return new TributaryTablePanel2(key, frame, card);
   }
   private BaseSettings createRingSegment(String key) {
      AlarmModelHolder section = (AlarmModelHolder) getComponent(ModelName.ALARM_MODEL);

      ItemListener card = (ItemListener) getComponent(ModelName.ITEM_SOURCE);

      return new OidTable(key, section, card);
   }
   private BaseSettings createProtectionGroup(String key) {
      TributaryConfig timing = (TributaryConfig) getComponent(ModelName.CHANNEL_GROUP);

      BusTributary maps = (BusTributary) getComponent(ModelName.TRAIL_ENTITY);

      StmMuxSettings carrier = (StmMuxSettings) getComponent(ModelName.CARRIER_LINK);

      return new ProtectionGroupEntity(key, timing, maps, carrier);
   }
   private BaseSettings createSectionEntity(String key) {
      SectionModel format = new SectionModel(key);
      format.register(new SectionRecordWriter(key, getClock(), getProcessor(), format));
      return format;
   }
   private BaseSettings createRoutingPoint(String key) {
      return new CounterTable(key, getClock(), getProcessor());
   }
   private BaseSettings createPathTerminator(String key) {
      DeviceHandle section = (DeviceHandle) getComponent(ModelName.ALARM_MODEL);

      ItemListener port = (ItemListener) getComponent(ModelName.ITEM_SOURCE);

      ConnectionListener oidBuilder = (ConnectionListener) getComponent(ModelName.CONNECTION, PriorityLevel.DEFAULT);

      PhysicalLocation sourceNode = getHost().getNodeKey();

      return new PortStatusSection(key, section, port, oidBuilder, sourceNode);
   }
   private BaseSettings createClockSource(String key) {
      TerminalFrame timingDevice = (TerminalFrame) getComponent(ModelName.TERMINAL_FRAME, PriorityLevel.DEFAULT);

      return new SensorRegistry(key, getPriority(), timingDevice);
   }
   private BaseSettings createCarrierLink(String key) {
      StmMuxSettings ports = new StmMuxSettings(key);
      ports.register(new PortSettingsProvider(key, getClock(), getProcessor(), ports));
      return ports;
   }
   private BaseSettings createChannelEntity(String key) {
      SelectionModel2 aligns = new SelectionModel2(key);
      aligns.register(new SelectionRecordWriter(key, getClock(), getProcessor(), aligns));
      return aligns;
   }
   private BaseSettings createChannelGroup(String key) {
      SelectionModel2 alignerModel = (SelectionModel2) getComponent(ModelName.CHANNEL_ENTITY);

      TributaryCapacities cyclePorts = (TributaryCapacities) getComponent(ModelName.FRAME_ENTITY);

      TributaryConfig aligner = new TributaryConfig(key, alignerModel, cyclePorts);

      aligner.register(new TributaryConfigWriter(key, getClock(), getProcessor(), aligner));

      return aligner;
   }
   private BaseSettings createFrameEntity(String key) {
      TributaryCapacities ports = new TributaryCapacities(key);

      ports.register(new TributaryCapacityTable(key, getClock(), getProcessor(), ports));

      return ports;
   }
   private BaseSettings createLinkEntity(String key) {
      LoopbackSource group = new LoopbackSource(key);
      group.register(new LoopbackTributary(key, getClock(), getProcessor(), group));
      return group;
   }
   private BaseSettings createBridgeGroup(String key) {
      TributaryConfig aligner = (TributaryConfig) getComponent(ModelName.CHANNEL_GROUP);

      GroupStatus frame = (GroupStatus) getComponent(ModelName.MAPPING_ENTITY);

      LoopbackSource ports = (LoopbackSource) getComponent(ModelName.LINK_ENTITY);

      return new ChannelViewHolder(key, aligner, frame, ports, null, null);
   }
   private BaseSettings createMappingEntity(String key) {
      AlarmModelHolder section = (AlarmModelHolder) getComponent(ModelName.ALARM_MODEL);

      ItemListener port = (ItemListener) getComponent(ModelName.ITEM_SOURCE);

      return new PortOidProvider(key, section, port);
   }
   private BaseSettings createTimingEntity(String key) {
      TributaryConfig aligner = (TributaryConfig) getComponent(ModelName.CHANNEL_GROUP);

      GroupStatus frame = (GroupStatus) getComponent(ModelName.MAPPING_ENTITY);

      ChoiceNode timingDevice = (ChoiceNode) getComponent(ModelName.CHOICE_NODE, PriorityLevel.DEFAULT);

      return new TributaryTablePanel(key, aligner, frame, timingDevice);
   }
}
