/*
 * Builds the settings objects for a few model names and hands every other name to the inherited
 * createComponent. Most builders branch on whether the configuration is EXTENDED, which selects a
 * different catalog class, object id or status page class. The sensor registry and the sensor
 * builder are linked. Each sensor registered under a name and a model constant is later built by
 * createNamedConnection from that same constant, using that same name.
 */
package unnamed;

public class ComponentFactory extends AbstractComponentFactory {
   public static Class static$class;

   public ComponentFactory(ProtectionRole role, TreeNode2 node, ConfigSpec config, Clock clock, Provider provider, Selectable visibility) {
      super(role, node, config, clock, provider, visibility);
   }

   /**
    * Matches name by identity against the ModelName constants. role becomes the component name for
    * the alarm, event, status and registry builders, while the two sensor builders use fixed names
    * instead.
    */
   public BaseSettings createNamedConnection(ModelName name, String role) {
      Object component = null;
      BaseSettings settings;
      if (name == ModelName.alarmDefinitionsModel) {
         settings = this.createAlarmDefinitions(role);
      } else if (name == ModelName.alarmSeveritySensor) {
         settings = this.createEventMonitor(role);
      } else if (name == ModelName.ncc48VSupplySensor) {
         settings = this.createSensor("Ncc-48VSupply");
      } else if (name == ModelName.nccTemperatureSensor) {
         settings = this.createSensor("NccTemperature");
      } else if (name == ModelName.problemStatusModel) {
         settings = this.createStatusPage(role);
      } else if (name == ModelName.sensorsModel) {
         settings = this.createSensorRegistry(role);
      } else {
         settings = this.createComponent(name, role);
      }

      return settings;
   }

   public final void refresh() {
   }

   private BaseSettings createAlarmDefinitions(String name) {
      AlarmRegistry2 registry = new AlarmRegistry2(name, this.getSelectable());

      StatusItem catalog;
      if (this.getConfiguration() == ConfigSpec.EXTENDED) {
         catalog = new IduAlarmCatalog(name, registry);
      } else {
         catalog = new AlarmCatalog(name, registry);
      }

      // The catalog is attached to the registry it was built with, and the registry, not the
      // catalog, is returned.
      registry.attach(catalog);
      return registry;
   }

   private BaseSettings createEventMonitor(String name) {
      ObjectId oid;
      if (this.getConfiguration() == ConfigSpec.EXTENDED) {
         // The object id depends only on the configuration; the shared clock and provider are
         // passed through unchanged.
         oid = new ObjectId("7.4.1.2");
      } else {
         oid = new ObjectId("7.3.1.2");
      }

      EventMonitor eventMonitor = new EventMonitor(this.getClock(), this.getProvider(), oid);
      // Rate 4000 is the same setting createSensor uses, so both monitor types are configured
      // alike.
      eventMonitor.setRate(4000);
      eventMonitor.setName(name);
      return eventMonitor;
   }

   private BaseSettings createSensor(String name) {
      SensorMonitor compMonitor = new SensorMonitor(name, this.getClock(), this.getProvider());
      compMonitor.setRate(4000);
      return compMonitor;
   }

   private BaseSettings createStatusPage(String name) {
      // The status page needs three models this factory can already supply, the physical
      // components model taken in the TERMINAL role, plus the location currently selected.
      DeviceHandle deviceHandle = (DeviceHandle)this.getModel(ModelName.alarmModel);
      ItemListener statusModel = (ItemListener)this.getModel(ModelName.alarmStatusSensor);
      PortService portModel = (PortService)this.getModel(ModelName.physicalComponentsModel, ProtectionRole.TERMINAL);
      PhysicalLocation mdb = this.getSelectable().getSelected();

      BaseStatusPage statusView;
      if (this.getConfiguration() == ConfigSpec.EXTENDED) {
         statusView = new StatusView(name, deviceHandle, statusModel, portModel, mdb);
      } else {
         statusView = new PortOidTemplate(name, deviceHandle, statusModel, portModel, mdb);
      }

      return statusView;
   }

   private BaseSettings createSensorRegistry(String name) {
      TerminalFrame comp = (TerminalFrame)this.getModel(ModelName.terminal, ProtectionRole.TERMINAL);
      SensorRegistry registry = new SensorRegistry(name, this.getConnectionFactory(), comp);
      // Each name and model constant here must match the createSensor call that
      // createNamedConnection makes for that constant. The DoubleMonitor class is resolved once,
      // cached in static$class, and only its name string is passed.
      registry.addSensor("NccTemperature", ModelName.nccTemperatureSensor, "NCC Temperature (Celsius)", (static$class == null ? (static$class = classForName("unnamed.DoubleMonitor")) : static$class).getName());
      registry.addSensor("Ncc-48VSupply", ModelName.ncc48VSupplySensor, "-48V NCC Supply (Volt)", (static$class == null ? (static$class = classForName("unnamed.DoubleMonitor")) : static$class).getName());
      return registry;
   }

   /**
    * Resolves a class by name and reports a missing class as NoClassDefFoundError through the
    * unchecked rethrow.
    */
   public static Class classForName(String x0) {
      try {
         try {
            return Class.forName(x0);
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError().initCause(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static <E extends Throwable> RuntimeException rethrow(Throwable x) throws E {
      throw (E) x;
   }
}
