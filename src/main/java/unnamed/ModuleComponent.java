/*
 * Extends the base factory with three named models and falls back to the inherited createComponent
 * for any other type. Each special case builds a fresh object per call. The group model pulls
 * three existing models and the current selection from the base class.
 */
package unnamed;

public class ModuleComponent extends AbstractComponentFactory
{
    /**
     * Passed to setRate on each monitor built by createLinkComponent.
     */
    private final int TIMEOUT_MS = 4000;

    public ModuleComponent(ProtectionRole domain,
                                TreeNode2 target,
                                ConfigSpec settings,
                                Clock clock,
                                Provider provider,
                                Selectable selectable)
    {
        super(domain, target, settings, clock, provider, selectable);
    }

    public BaseSettings createNamedConnection(ModelName type, String initializer)
    {
        BaseSettings result = null;
        // Dispatch compares ModelName constants by reference.
        if (type == ModelName.alarmDefinitionsModel)
        {
            result = createOverview(initializer);
        } else if (type == ModelName.alarmSeveritySensor)
        {
            result = createLinkComponent(initializer);
        } else if (type == ModelName.problemStatusModel)
        {
            result = createGroupComponent(initializer);
        } else
        {
            result = createComponent(type, initializer);
        }

        return result;
    }

    private BaseSettings createOverview(String name)
    {
        AlarmRegistry2 data = new AlarmRegistry2(name, getSelectable());
        // The loader is given the same registry it is attached to.
        data.attach(new EventTableLoader(name, data));
        return data;
    }

    private BaseSettings createLinkComponent(String name)
    {
        ObjectId eventId = new ObjectId("7.3.1.9");
        // Monitors one fixed ObjectId using the factory's clock and provider.
        EventMonitor data = new EventMonitor(
                getClock(),
                getProvider(),
                new ObjectId[]
                {
                        eventId
                    });

        data.setRate(TIMEOUT_MS);
        data.setName(name);
        return data;
    }

    private BaseSettings createGroupComponent(String name)
    {
        DeviceHandle alarm = (DeviceHandle)getModel(ModelName.alarmModel);

        ItemListener datum = (ItemListener)getModel(ModelName.alarmStatusSensor);

        // Looked up in the TERMINAL role explicitly, unlike the two models above.
        PortService physicalComponent = (PortService)getModel(ModelName.physicalComponentsModel, ProtectionRole.TERMINAL);

        // The selection is captured once, when the model is built.
        PhysicalLocation selected = getSelectable().getSelected();

        return new AlarmOidHolder(name, alarm, datum, physicalComponent, selected);
    }
}
