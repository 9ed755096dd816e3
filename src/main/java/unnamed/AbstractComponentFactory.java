/*
 * Builds a settings component for a requested ModelName. createComponent compares the model
 * against seven constants and hands each to a private builder; any other model goes to the
 * superclass's createNamedConnection. Several builders fetch other models through getModel and
 * cast them to the type they need, so those models must be obtainable and of the expected type, or
 * a ClassCastException follows. The selector and text-field builders also create a writer or saver
 * around the new component and attach it before returning it.
 */
package unnamed;

/**
 * Automatically covers simple components.
 */
public abstract class AbstractComponentFactory extends ComponentFactory5 {

    public AbstractComponentFactory(ProtectionRole primaryRole,
                                   TreeNode2 tree, 
                                   ConfigSpec shallowPwRole, 
                                   Clock state, 
                                   Provider factory,
                                   Selectable selectable) {
    	super(primaryRole, tree, shallowPwRole, state, factory, selectable);
    }
    
    /**
     * Creates the component for the given model.
     */
    public final BaseSettings createComponent(ModelName model, String frameType) {
        // The constants are compared with ==, so only the shared ModelName constants match;
        // anything else, including null, reaches createNamedConnection and its result is returned
        // as is.
        BaseSettings component = null;
        
        if (model == ModelName.alarmActionModel) {
        	component = createSelector(frameType);
        	
        } else if (model == ModelName.alarmStatusSensor) {
        	component = createLimitedField(frameType);
        	
        } else if (model == ModelName.alarmTreeModel) {
        	component = createDualEditor(frameType);
        	
        } else if (model == ModelName.alarmModel) {
        	component = createFieldSet(frameType);
        	
        } else if (model == ModelName.alarmIsUsedModel) {
        	component = createTextField(frameType);
        	
        } else if (model == ModelName.manufactureDetailsSensor) {
        	component = createCounter(frameType);
        	
        } else if (model == ModelName.selectableAlarmTreeModel) {
        	component = createPicker(frameType);
        	
        } else {
        	component = super.createNamedConnection(model, frameType);
        }
        return component;
    }
    


	/**
	 * The alarmModel entry must be a ConnectionIndex here. The writer is built around the selector
	 * and then attached to it, so the caller gets a selector whose writer is already wired.
	 */
	private BaseSettings createSelector(String frameType) {
        final ConnectionIndex shallow = (ConnectionIndex) getModel(ModelName.alarmModel);
        final AlarmActionSelector template = new AlarmActionSelector(frameType, shallow);
        AlarmSettingsWriter writer = new AlarmSettingsWriter(frameType, getClock(), getProvider(), template);
        template.attach(writer);
        return template;
    }
    
    /**
     * Same wiring as createSelector: the saver wraps the registry and is attached before the
     * registry is returned.
     */
    private final BaseSettings createTextField(String frameType) {
        final AlarmRegistry3 table = new AlarmRegistry3(frameType, getSelectable());
        final AlarmUsedSettings saver = new AlarmUsedSettings(frameType, getClock(), getProvider(), table);
        table.attach(saver);
        return table;
    }
    
    private BaseSettings createLimitedField(String frameType) {
        final ValueHolder panel = new ValueHolder(getClock(), getProvider(), getSelectable());
        panel.setName(frameType);
        panel.setRate(4000);
        return panel;
    }
    
    /**
     * Shares its inputs with createPicker (alarmModel as DeviceHandle, alarmStatusSensor as
     * ItemListener); the two builders differ only in the tree class they return.
     */
    private BaseSettings createDualEditor(String frameType) {
        final DeviceHandle tree = (DeviceHandle) getModel(ModelName.alarmModel);
        final ItemListener filter = (ItemListener) getModel(ModelName.alarmStatusSensor);
        return new LogicalComponentTree(frameType, tree, filter);
    }
    
    /**
     * Both inputs are cast, so alarmDefinitionsModel must yield an AlarmRegistry2 and
     * alarmIsUsedModel a ProtectionFilter.
     */
    private BaseSettings createFieldSet(String frameType) {
        final AlarmRegistry2 table = (AlarmRegistry2) getModel(ModelName.alarmDefinitionsModel);
        final ProtectionFilter filter = (ProtectionFilter) getModel(ModelName.alarmIsUsedModel);
        return new ConnectionIndex(frameType, table, filter);
    }
    
    private BaseSettings createCounter(String frameType) {
        return new ChannelGroupPanel(frameType, getClock(), getProvider(), getSelectable());
    }
    
    private BaseSettings createPicker(String frameType) {
        final DeviceHandle tree = (DeviceHandle) getModel(ModelName.alarmModel);
        final ItemListener filter = (ItemListener) getModel(ModelName.alarmStatusSensor);
        return new SelectableAlarmTree(frameType, tree, filter);
    } 

}
