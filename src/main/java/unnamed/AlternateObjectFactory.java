/*
 * Builds the tributary and alarm models for one device, picking a builder by model name and
 * passing any other name to the inherited createComponent. Some builders create a model, attach a
 * command object bound to the shared clock and provider, and return the model. Others assemble a
 * table or page from models obtained through getModel under other names, so those names must
 * resolve to the expected types. An EXTENDED configuration switches several concrete classes and
 * the event ObjectId.
 */
package unnamed;

public class AlternateObjectFactory extends AbstractComponentFactory
{
    public AlternateObjectFactory(ProtectionRole protectionRole, TreeNode2 _mainModel, ConfigSpec managerConfiguration, Clock repaintTimer, Provider deviceManager, Selectable selectionModel)
    {
        super(protectionRole, _mainModel, managerConfiguration, repaintTimer, deviceManager, selectionModel);
    }

    /**
     * Names are compared by reference, so only the ModelName constants themselves match. Any other
     * value, including null, falls through to createComponent.
     */
    public BaseSettings createNamedConnection(ModelName oid, String name)
    {
        BaseSettings result = null;
        
        if(oid == ModelName.alarmDefinitionsModel)
            result = buildStateGroup(name);
        else if(oid == ModelName.alarmSeveritySensor)
            result = buildVersionedAlarm(name);
        else if(oid == ModelName.connectableDetailsModel)
            result = buildSignalPort(name);
        else if(oid == ModelName.problemStatusModel)
            result = buildSchedulerTable(name);
        else if(oid == ModelName.prbsModel)
            result = buildPrimaryLink(name);
        else if(oid == ModelName.tributaryCounterModel)
            result = buildTimerTable(name);
        else if(oid == ModelName.tributaryModel)
            result = buildPairedStatus(name);
        else if(oid == ModelName.tributaryBasicModel)
            result = buildDirectSource(name);
        else if(oid == ModelName.tributaryCapabilityModel)
            result = buildOutputSource(name);
        else if(oid == ModelName.tributaryDiagnosticsModel)
            result = buildBasicSource(name);
        else if(oid == ModelName.tributaryDiagnosticsViewModel)
            result = buildCombinedAlarm(name);
        else if(oid == ModelName.tributaryStatusModel)
            result = buildAssertedSource(name);
        else if(oid == ModelName.tributaryViewModel)
            result = buildDiagnosticSource(name);
        else
            result = createComponent(oid, name);

        return result;
    }

    private BaseSettings buildStateGroup(String name)
    {
        // The registry is built first and handed to the tree's constructor, then the tree is
        // attached back to it, so each refers to the other. EXTENDED picks TribAlarmTree and any
        // other configuration picks AlarmTreeBuilder.
        AlarmRegistry2 result = new AlarmRegistry2(name, getSelectable());
        
        StatusItem tree = (getConfiguration() == ConfigSpec.EXTENDED ? (StatusItem)new TribAlarmTree(name, result) : (StatusItem)new AlarmTreeBuilder(name, result));
        
        result.attach(tree);

        return result;
    }

    private BaseSettings buildVersionedAlarm(String name)
    {
        ObjectId oid = (getConfiguration() == ConfigSpec.EXTENDED) ? new ObjectId("7.4.1.4") : new ObjectId("7.3.1.4");
        
        EventMonitor result = new EventMonitor(getClock(), getProvider(), oid);

        result.setRate(4000);
        result.setName(name);
        
        return result;
    }

    private BaseSettings buildSignalPort(String name)
    {
        // The cast needs the model found under tributaryModel to be a TributaryConfig, which is
        // what buildPairedStatus returns for that name; any other type fails with
        // ClassCastException.
        TributaryConfig tributaryModel = (TributaryConfig)getModel(ModelName.tributaryModel);

        TributaryItem result = new TributaryItem(name, tributaryModel);
        
        return result;
    }

    private BaseSettings buildSchedulerTable(String name)
    {
        DeviceHandle alarmModel = (DeviceHandle)getModel(ModelName.alarmModel);
        ItemListener alarmStatusSensor = (ItemListener)getModel(ModelName.alarmStatusSensor);
        // The physical components model is requested for the TERMINAL role rather than this
        // factory's role. The selected location is read once here, so the page holds whatever was
        // selected at build time.
        PortService physicalComponentsModel = (PortService)getModel(ModelName.physicalComponentsModel, ProtectionRole.TERMINAL);
        PhysicalLocation location = getSelectable().getSelected();
        
        // EXTENDED builds a StatusDetailComponent and anything else a ComponentMonitor; both take
        // the same five arguments.
        BaseStatusPage result = (getConfiguration() == ConfigSpec.EXTENDED ? (BaseStatusPage)new StatusDetailComponent(name, alarmModel, alarmStatusSensor, physicalComponentsModel, location) : new ComponentMonitor(name, alarmModel, alarmStatusSensor, physicalComponentsModel, location));

        return result;
    }

    private BaseSettings buildPrimaryLink(String name)
    {
        SelectionGroup result = new SelectionGroup(name);
        
        // TributaryPrbs receives the group it serves as its last argument. The tributary basic,
        // capability and diagnostics builders below follow the same create, attach and return
        // steps.
        result.attach(new TributaryPrbs(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildTimerTable(String name)
    {
        CounterTable result = new CounterTable(name, getClock(), getProvider());
        
        result.setRate(4000);
        
        return result;
    }

    private BaseSettings buildPairedStatus(String name)
    {
        // Needs the results for tributaryBasicModel and tributaryCapabilityModel, which
        // buildDirectSource and buildOutputSource create with these exact types.
        SelectionModel2 tributaryBasicModel = (SelectionModel2)getModel(ModelName.tributaryBasicModel);
        TributaryCapacities tributaryCapabilityModel = (TributaryCapacities)getModel(ModelName.tributaryCapabilityModel);

        TributaryConfig result = new TributaryConfig(name, tributaryBasicModel, tributaryCapabilityModel);
        
        result.attach(new TributaryProvisioningState(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildDirectSource(String name)
    {
        SelectionModel2 tributaryBasicModel = new SelectionModel2(name);
        
        tributaryBasicModel.attach(new TributaryCountWriter(name, getClock(), getProvider(), tributaryBasicModel));
        
        return tributaryBasicModel;
    }

    private BaseSettings buildOutputSource(String name)
    {
        TributaryCapacities result = new TributaryCapacities(name);
        
        result.attach(new TributaryCapabilityCommand(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildBasicSource(String name)
    {
        TributaryDiagnostics result = new TributaryDiagnostics(name);
        
        result.attach(new LoopbackTributary(name, getClock(), getProvider(), result));
        
        return result;
    }

    private BaseSettings buildCombinedAlarm(String name)
    {
        // Gathers five models. The constructor takes diagnostics before prbs and counter, which
        // differs from the lookup order here, so keep the argument order when editing.
        TributaryConfig tributaryModel = (TributaryConfig)getModel(ModelName.tributaryModel);
        AbstractAlarmMonitor tributaryStatusModel = (AbstractAlarmMonitor)getModel(ModelName.tributaryStatusModel);
        ChannelSource prbsModel = (ChannelSource)getModel(ModelName.prbsModel);
        RowAccess counterModel = (RowAccess)getModel(ModelName.tributaryCounterModel);
        TributaryDiagnostics tributaryDiagnosticsModel = (TributaryDiagnostics)getModel(ModelName.tributaryDiagnosticsModel);

        TributaryTableModel2 result = new TributaryTableModel2(name, tributaryModel, tributaryStatusModel, tributaryDiagnosticsModel, prbsModel, counterModel);
                
        return result;
    }

    private BaseSettings buildAssertedSource(String name)
    {
        ConnectionIndex alarmModel = (ConnectionIndex)getModel(ModelName.alarmModel);
        ItemListener alarmStatusSensor = (ItemListener)getModel(ModelName.alarmStatusSensor);

        // These checks run only when assertions are enabled; otherwise a null model passes
        // straight into the constructor.
        assert alarmModel != null;
        assert alarmStatusSensor != null;

        // EXTENDED selects MibTableOids and anything else ObjectIdMap; both receive the same two
        // models.
        PortGroup result = (getConfiguration() == ConfigSpec.EXTENDED ? (PortGroup)new MibTableOids(name, alarmModel, alarmStatusSensor) : new ObjectIdMap(name, alarmModel, alarmStatusSensor));

        return result;
    }

    private BaseSettings buildDiagnosticSource(String name)
    {
        TributaryConfig tributaryModel = (TributaryConfig)getModel(ModelName.tributaryModel);
        AbstractAlarmMonitor tributaryStatusModel = (AbstractAlarmMonitor)getModel(ModelName.tributaryStatusModel);
        // Only the circuit type model is requested for the TERMINAL role; the two tributary models
        // use this factory's own role.
        ChoiceNode circuitTypeModel = (ChoiceNode)getModel(ModelName.circuitTypeModel, ProtectionRole.TERMINAL);

        TributaryTablePanel result = new TributaryTablePanel(name, tributaryModel, tributaryStatusModel, circuitTypeModel);
                
        return result;
    }
}
