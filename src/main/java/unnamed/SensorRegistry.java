package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible for managing all sensors for a given device.
 *
 */
public class SensorRegistry extends BaseFrame implements ManagedDevice {
    
    /**
     * This is the context in which the settings of all sensors are looked up.
     */
    private final TreeNode2 sensorContext;
    
    /**
     * The platform in which to register any listeners for state information
     * and update information.
     */
    private final JobDispatcher sensorPlatform;
    
    /**
     * A list of sensors added to this registry.
     */
    private final List sensors = new ArrayList();
    
    /**
     * Map to all sensors based on name so they can easily be found.
     */
    private final Map sensorsByName = new HashMap();
    
    /**
     * Set to true when activated.
     */
    private boolean started4 = false;

    public SensorRegistry(String name2,TreeNode2 sensorContext,JobDispatcher sensorPlatform)
    {
        super(name2);
        Assertions2.requireNonNull(sensorContext,sensorPlatform);
        this.sensorContext = sensorContext;
        this.sensorPlatform = sensorPlatform;
    }


    public boolean hasListeners2()
    {
        return true;
    }

    /**
     * Adds a sensor to this registry.
     * 
     * @param name1 A non-null name for the sensor.
     * @param model1 A non-null model this sensor will watch.
     * @param setting1 A non-null name for the setting this sensor watches for status information.
     * @param intClass1 A non-null name of the sensor interface class.
     */
    public void addSensor(String name1, ModelName model1, String setting1, String intClass1)
    {
        // All four arguments are required, and any null fails before the class is looked up.
        if (name1==null ||
            model1==null ||
            setting1==null ||
            intClass1==null )
               throw new NullPointerException();
        
        Class intClass = null;
        
        try {
            // Needs a fully qualified class name. A missing class is checked before the duplicate
            // test, so it is reported even for a name already in use.
            intClass = Class.forName(intClass1);
        }catch(ClassNotFoundException exc){
            throw new IllegalArgumentException("Sensor interface class not found!");
        }
        
        // Make sure an entry does not already exist like this.
        if (this.hasSensor(name1)) 
            throw new IllegalArgumentException("A sensor with this definition already exists!");
        
        Sensor sensor = new Sensor(name1,model1,setting1,intClass);
        
        this.sensors.add(sensor);
        // Keyed by the sensor's own name, which hasSensor looks up on the next add.
        this.sensorsByName.put(sensor.getName(),sensor);
  
        this.fireUpdate();

        return;
    }
    
    /**
     * Returns all sensors.
     *
     * @return A non-null array of non-null elements of all sensors.
     */
    public Sensor[] getUnits()
    {
        // A fresh array is built on each call, so changing it does not touch the registry.
        Sensor[] result = new Sensor[this.sensors.size()];
        this.sensors.toArray(result);
        return result;
    }

    /**
     * Method to return a unit based on name.
     * 
     * @param name A non-null name for the sensor to be found.
     * 
     * @return A non-null sensor with the given name.
     */
    public Sensor getUnit(String name)
    {
        Sensor sensor = null;

        // Never returns null; an unknown name throws.
        if (this.sensorsByName.containsKey(name))
            sensor = (Sensor)this.sensorsByName.get(name);
        else
            throw new IllegalArgumentException("No sensor exists for the given name! " + name);
        
        return sensor;
    }
 
    public TerminalNode getSetting(String name1)
    {
        // Lookup the entry in the configuration data.
        BaseSettings setting = this.sensorContext.connect(this.getUnit(name1).getModel(), ProtectionRole.MATCH_ANY,true);
        // Expects the sensor's model to resolve to a terminal node. With assertions off, a
        // non-terminal setting surfaces as a ClassCastException at the cast below.
        assert setting instanceof TerminalNode : name1 + " " + this.getUnit(name1) + " " + setting;
        
        TerminalNode result = (TerminalNode)setting;
        
        return result;      

    }
    
    public boolean isAvailable()
    {
        // Availability follows the started state from the base class, while isReady follows reset8
        // and activate4.
        return this.isFullyStarted();
    }
    public boolean isReady()
    {
        return this.started4;
    }

    /**
     * Activate all the sensors.
     */
    public void reset8()
    {
        // Every sensor is bound first and all listeners are registered in one call, after which
        // the registry reports ready.
        BindingContext context = new BindingContext();
        
        for (Iterator si = this.sensors.iterator(); si.hasNext(); )
        {
            // Obtain the setting from the definition.
            Sensor sensor = (Sensor)si.next();
            
            TerminalNode setting = this.getSetting(sensor.getName());
            
            context.put(new ModelKey(sensor.getModel(), ProtectionRole.MATCH_ANY), null, setting);
        }
        
        // Register all listeners.
        this.sensorPlatform.putModels(this, context, new Change[0]);
        
        this.started4 = true;
        this.fireUpdate();
    }

    /**
     * Unregisters all the sensors.
     */
    public void activate4()
    {
        // Releases the listeners registered by reset8 and reports not ready.
        this.sensorPlatform.release(this);
        
        this.started4 = false;
        this.fireUpdate();
    }

    /**
     * Refreshes every sensor setting that supports refreshing.
     */
    public void deactivate()
    {
        for (Iterator si = this.sensors.iterator(); si.hasNext(); )
        {
            // Refresh through the generic interface.
            Sensor sensor = (Sensor)si.next();
            
            TerminalNode setting = this.getSetting(sensor.getName());
            
            // Settings that are not Refreshable2 are skipped.
            if (setting instanceof Refreshable2)
                ((Refreshable2)setting).refresh3();
        }
    }

    /**
     * Checks if the sensor of a given name exists in this registry.
     * 
     * @param name1 A non-null name of the sensor to look for
     * 
     * @return Either true if the sensor entry exists, otherwise false.
     */
    private boolean hasSensor(String name1)
    {
        boolean result = false;
        
        if (this.sensorsByName.containsKey(name1))
            result = true;
        
        return result;
    }
    }
