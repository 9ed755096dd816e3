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
   public ComponentFactory4(PriorityLevel priority, TreeNode2 host, ContextSettings settingAdapter, Clock clock, Provider processor,
      CardType cardType) {
      super(priority, host, settingAdapter, clock, processor, cardType);
   }

   /**
    * {@inheritDoc}
    */
   public BaseSettings createComponent3(ScreenId id, String key) {
      BaseSettings comp = null;

      if (id == ScreenId.ALARM_RECORD) {
         comp = createAlarmRecord(key);
      }
      else if (id == ScreenId.SNMP_NODE) {
         comp = createSnmpNode(key);
      }
      else if (id == ScreenId.PORT_ENTITY) {
         comp = createPortEntity(key);
      }
      else if (id == ScreenId.COMPOSITE_LINK) {
         comp = createCompositeLink(key);
      }
      else if (id == ScreenId.TRAIL_ENTITY) {
         comp = createTrailEntity(key);
      }
      else if (id == ScreenId.SERVICE_BINDING) {
         comp = createServiceBinding(key);
      }
      else if (id == ScreenId.RING_SEGMENT) {
         comp = createRingSegment(key);
      }
      else if (id == ScreenId.PROTECTION_GROUP) {
         comp = createProtectionGroup(key);
      }
      else if (id == ScreenId.SECTION_ENTITY) {
         comp = createSectionEntity(key);
      }
      else if (id == ScreenId.ROUTING_POINT) {
         comp = createRoutingPoint(key);
      }
      else if (id == ScreenId.PATH_TERMINATOR) {
         comp = createPathTerminator(key);
      }
      else if (id == ScreenId.CLOCK_SOURCE) {
         comp = createClockSource(key);
      }
      else if (id == ScreenId.CARRIER_LINK) {
         comp = createCarrierLink(key);
      }
      else if (id == ScreenId.CHANNEL_ENTITY) {
         comp = createChannelEntity(key);
      }
      else if (id == ScreenId.CHANNEL_GROUP) {
         comp = createChannelGroup(key);
      }
      else if (id == ScreenId.FRAME_ENTITY) {
         comp = createFrameEntity(key);
      }
      else if (id == ScreenId.LINK_ENTITY) {
         comp = createLinkEntity(key);
      }
      else if (id == ScreenId.BRIDGE_GROUP) {
         comp = createBridgeGroup(key);
      }
      else if (id == ScreenId.MAPPING_ENTITY) {
         comp = createMappingEntity(key);
      }
      else if (id == ScreenId.TIMING_ENTITY) {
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
      ComponentFilter filter = new ComponentFilter("7.3.1.10");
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
      BusTributary frame = (BusTributary) getComponent(ScreenId.TRAIL_ENTITY);

      GroupStatus capacities = (GroupStatus) getComponent(ScreenId.RING_SEGMENT);

      AlarmSource power = (AlarmSource) getComponent(ScreenId.PORT_ENTITY);

      return new ChannelViewHolder(key, frame, capacities, power, null, null);
   }

   private BaseSettings createTrailEntity(String key) {
      BusTributary frame = new BusTributary(key);
      frame.register(new TributaryRecordWriter(key, getClock(), getProcessor(), frame));
      return frame;
   }

   private BaseSettings createServiceBinding(String key) {
      BusTributary frame = (BusTributary) getComponent(ScreenId.TRAIL_ENTITY);

      ChoiceNode card = (ChoiceNode) getComponent(ScreenId.CHOICE_NODE, PriorityLevel.DEFAULT);

      return new TributaryTablePanel2(key, frame, card);
   }
   private BaseSettings createRingSegment(String key) {
      AlarmModelHolder section = (AlarmModelHolder) getComponent(ScreenId.ALARM_MODEL);

      ItemListener card = (ItemListener) getComponent(ScreenId.ITEM_SOURCE);

      return new OidTable(key, section, card);
   }
   private BaseSettings createProtectionGroup(String key) {
      TributaryConfig timing = (TributaryConfig) getComponent(ScreenId.CHANNEL_GROUP);

      BusTributary maps = (BusTributary) getComponent(ScreenId.TRAIL_ENTITY);

      StmMuxSettings carrier = (StmMuxSettings) getComponent(ScreenId.CARRIER_LINK);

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
      DeviceHandle section = (DeviceHandle) getComponent(ScreenId.ALARM_MODEL);

      ItemListener port = (ItemListener) getComponent(ScreenId.ITEM_SOURCE);

      ConnectionListener oidBuilder = (ConnectionListener) getComponent(ScreenId.CONNECTION, PriorityLevel.DEFAULT);

      PhysicalLocation sourceNode = getHost().getNodeKey();

      return new PortStatusSection(key, section, port, oidBuilder, sourceNode);
   }
   private BaseSettings createClockSource(String key) {
      TerminalFrame timingDevice = (TerminalFrame) getComponent(ScreenId.TERMINAL_FRAME, PriorityLevel.DEFAULT);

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
      SelectionModel2 alignerModel = (SelectionModel2) getComponent(ScreenId.CHANNEL_ENTITY);

      TributaryCapacities cyclePorts = (TributaryCapacities) getComponent(ScreenId.FRAME_ENTITY);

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
      TributaryConfig aligner = (TributaryConfig) getComponent(ScreenId.CHANNEL_GROUP);

      GroupStatus frame = (GroupStatus) getComponent(ScreenId.MAPPING_ENTITY);

      LoopbackSource ports = (LoopbackSource) getComponent(ScreenId.LINK_ENTITY);

      return new ChannelViewHolder(key, aligner, frame, ports, null, null);
   }
   private BaseSettings createMappingEntity(String key) {
      AlarmModelHolder section = (AlarmModelHolder) getComponent(ScreenId.ALARM_MODEL);

      ItemListener port = (ItemListener) getComponent(ScreenId.ITEM_SOURCE);

      return new PortOidProvider(key, section, port);
   }
   private BaseSettings createTimingEntity(String key) {
      TributaryConfig aligner = (TributaryConfig) getComponent(ScreenId.CHANNEL_GROUP);

      GroupStatus frame = (GroupStatus) getComponent(ScreenId.MAPPING_ENTITY);

      ChoiceNode timingDevice = (ChoiceNode) getComponent(ScreenId.CHOICE_NODE, PriorityLevel.DEFAULT);

      return new TributaryTablePanel(key, aligner, frame, timingDevice);
   }
}
