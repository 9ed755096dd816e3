/*
 * Presents an array of port settings as rows addressed by index. Each setter marks the node
 * changed only when the stored value actually differs. The toggle source is registered as both
 * child and dependency, and each notification from it reaches onEvent and clears the changed flag.
 * setPorts must be called before any row accessor, since the row accessors dereference the array
 * and throw NullPointerException while it is null.
 */
package unnamed;

public class TributaryPortModel
extends ModelNode
implements ModelEventListener
{ 
    /**
     * Stored and returned as the same array, so edits made through getPorts bypass setChanged.
     */
    private PortSettings[] ports;
    
    private ToggleSetting source;
    
    public TributaryPortModel (String desc, ToggleSetting source)
    {
        super(desc);
        
        Assertions2.requireNonNull(source);
        
        this.source = source;          
        
        addChild(this.source);
        addDependency(this.source);
    }
    
    public int getRowCount()
    {

        return ports.length;
    }
 
    public String getPortName(int index)
    {
        return ports[index].getName();
    }
 
    public void setPortName(int index, String portName)
    {
        // The length limit is checked before the comparison: an over-long name throws even if it
        // is otherwise unchanged, and a null name throws NullPointerException from length().
        if (portName.length() > PortSettings.getMaxNameLength())
        {
            throw new InvalidLengthException();
        }

        if (!getPortName(index).equals(portName))
        {
            ports[index].setName(portName);
            setChanged(true);
        }
    }
 
    public PortMode getPortMode(int index)
    {
        return ports[index].getMode();
    }
 
    public void setPortMode(int index, PortMode portMode)
    {
        if (portMode == null)
        {
            throw new NullPointerException();
        }

        if (!getPortMode(index).equals(portMode))
        {
            ports[index].setMode(portMode);
            setChanged(true);
        }
    }

    public boolean isPortActive(int index)
    {
        // Mode values 1, 2 and 3 count as active, while 0 and 4 or more count as inactive.
        if (ports[index].getMode().getValue() > 0
            && ports[index].getMode().getValue() < 4)
        {
            return true;
        }
        return false;
    }

    public void setPortActive(int index, boolean active)
    {
        // A call that asks for the current state does nothing. For example, a port with mode value
        // 2 asked to be active keeps value 2 instead of being reset to ACTIVE.
        if (isPortActive(index) == active)
        {
            return;
        }

        if (active)
        {
            setPortMode(index, PortMode.ACTIVE);
        }
        else
        {
            setPortMode(index, PortMode.INACTIVE);
        }
    }
 
    public Parity getPortPolicy(int index)
    {
        return ports[index].getParity();
    }
 
    public void setPortPolicy(int index, Parity portPolicy)
    {
        if (portPolicy == null)
        {
            throw new NullPointerException();
        }

        // Policies are compared by key, so a different object with the same key counts as
        // unchanged.
        if (!getPortPolicy(index).getKey().equals(portPolicy.getKey()))
        {
            ports[index].setParity(portPolicy);
            setChanged(true);
        }
    }
 
    public PortSpeed getPortTiming(int index)
    {
        return ports[index].getSpeed();
    }
 
    public void setPortTiming(int index, PortSpeed portTiming)
    {
        if (portTiming == null)
        {
            throw new NullPointerException();
        }

        if (!getPortTiming(index).getKey().equals(portTiming.getKey()))
        {
            ports[index].setSpeed(portTiming);
            setChanged(true);
        }
    }
 
    public DesktopMode getPortLevel(int index)
    {
        return ports[index].getFlowControl();
    }
 
    public void setPortLevel(int index, DesktopMode portLevel)
    {
        if (portLevel == null)
        {
            throw new NullPointerException();
        }

        if (!getPortLevel(index).getKey().equals(portLevel.getKey()))
        {
            ports[index].setFlowControl(portLevel);
            setChanged(true);
        }
    }
 
    public boolean isPortEnabled(int index)
    {
        return ports[index].isEnabled();
    }
 
    /**
     * At most one setChanged call is made, after the loop, and only if at least one port flipped.
     */
    public void setAllEnabled(boolean portEnabled)
    {
        boolean enabledChanged = false;

        int rowCount = getRowCount();
        for (int i = 0; i < rowCount; i++)
        {
            if (isPortEnabled(i) != portEnabled)
            {
                ports[i].setEnabled(portEnabled);
                enabledChanged = true;
            }
        }
        if (enabledChanged)
        {
            setChanged(true);
        }
    }

    public PriorityMode getPortType(int index)
    {
        return ports[index].getTiming();
    }

    public void setAllType(PriorityMode portType)
    {
        if (portType == null)
        {
            throw new NullPointerException();
        }
        // NONE cannot be applied to all ports. The check after it compares by identity, so ports
        // already holding portType are left untouched.
        if (portType == PriorityMode.NONE)
        {
            throw new IllegalArgumentException();
        }

        boolean typeChanged = false;

        int rowCount = getRowCount();
        for (int i = 0; i < rowCount; i++)
        {
            if (getPortType(i) != portType)
            {
                ports[i].setTiming(portType);
                typeChanged = true;
            }
        }
        if (typeChanged)
        {
            setChanged(true);
        }
    }

    public int getPortWidth(int index)
    {
        return ports[index].getDataBits();
    }

    public void setPortWidth(int index, int width)
    {
        if (getPortWidth(index) != width)
        {
            ports[index].setDataBits(width);
            setChanged(true);
        }
    }
    
    public PortSettings[] getPorts()
    {
        return ports;    
    }
    
    public void setPorts(PortSettings[] ports)
    {
        this.ports = ports;
    }
    
    public boolean isSourceReady()
    {
        return source.isSelected();
    }
       
    public void setSourceReady(boolean setting)
    {
        source.setSelected(setting);
    }
    
    public void onEvent(EventAttributes attributes)
    {
        // Any event from the source clears the changed flag, whatever its attributes say; the
        // source check is active only with assertions enabled.
        assert attributes.getSource() == source;
        
        setChanged(false);
    }
}
