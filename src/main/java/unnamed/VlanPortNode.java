/*
 * Model node holding a VLAN operation mode and the port set tied to it, and keeping the two
 * consistent: NONE, TAGGED and TRUNK each map to a fixed Port array. setMode stores the matching
 * ports. setPorts works the other way, finding the mode whose ports hold the same elements and
 * calling setMode, so both paths mark the node changed.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public class VlanPortNode extends ModelNode
  implements ModeModel, PortListModel
{
  private OperationMode2 mode = OperationMode2.NONE;
  private Port[] ports = Port.NONE;


  public VlanPortNode(String pkg)
  {
    super(pkg);
  }


  public OperationMode2 getMode()
  {
    return this.mode;
  }


  public void setMode(OperationMode2 mode)
  {
    if (mode == null)
    {
      throw new NullPointerException();
    }
    // Ports are chosen before the mode is stored, so an unrecognised mode throws without changing
    // either field.
    if (mode == OperationMode2.NONE)
    {
      this.ports = Port.NONE;
    }
    else
    if (mode == OperationMode2.TAGGED)
    {
      this.ports = Port.TAGGED;
    }
    else
    if (mode == OperationMode2.TRUNK)
    {
      this.ports = Port.TRUNK;
    }
    else
    {
      throw new IllegalArgumentException("Unrecognised VLAN mode!");
    }
    
    this.mode = mode;
    setChanged(true);
  }

  
  public Port[] getPorts()
  {
    return this.ports;
  }
  

  public void setPorts(Port[] ports)
  {
    if (ports == null)
    {
      throw new NullPointerException();
    }
    
    // Order does not matter: a reordering of Port.TAGGED selects TAGGED, and any set matching none
    // of the three throws IllegalArgumentException.
    if (sameSet(ports, Port.NONE))
    {
      setMode(OperationMode2.NONE);
    }
    else
    if (sameSet(ports, Port.TAGGED))
    {
      setMode(OperationMode2.TAGGED);
    }
    else
    if (sameSet(ports, Port.TRUNK))
    {
      setMode(OperationMode2.TRUNK);
    }
    else
    {
      throw new IllegalArgumentException("Illegal VLAN port assignment");
    }
  }
  
  
  /**
   * Identical arrays match at once; otherwise lengths must agree before the set comparison, so [a,
   * a] and [a, b] have equal length but differ as sets.
   */
  private boolean sameSet(Port[] first, Port[] second)
  {
    boolean isSame;
    
    if (first == second)
    {
      isSame = true;
    }
    else
    if (first == null || second == null)
    {
      isSame = false;
    }
    else
    if (first.length != second.length)
    {
      isSame = false;
    }
    else
    {
      isSame = new HashSet(Arrays.asList(first)).equals(
                        new HashSet(Arrays.asList(second)));
    }
    return isSame;
  }
}
