/*
 * Keeps a name for each Definition exposed by a ComponentContainer2, which it registers as a
 * dependency. Names can be set and read only for definitions that the container lists at that
 * moment.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class NameRegistry extends AbstractSensor {

  private ComponentContainer2 parent;
  private Map names = new HashMap();
  private Map flags = new HashMap();


  public NameRegistry(String title, ComponentContainer2 source) {
    super(title);
    if (source == null) {
      throw new NullPointerException();
    }
    parent = source;
    addDependency(parent);
  }


  /**
   * Returns an empty array when the container has no components, and checkMember then rejects
   * every definition.
   */
  public Definition[] getItems() {
    if (parent.hasComponents()) {
      return parent.getComponents();
    }
    return new Definition[0];
  }


  /**
   * Returns null for a member whose name was never set or has been cleared.
   */
  public String getName(Definition definition) {
    checkMember(definition);
    return (String) names.get(definition);
  }


  public final void clearAll() {
    names.clear();
    flags.clear();
  }


  public final void setName(Definition definition, String name) {
    checkMember(definition);
    if (name == null) {
      throw new NullPointerException();
    }
    names.put(definition, name);
  }


  /**
   * Both maps are cleared before restart.
   */
  public void refresh() {
    clearAll();
    restart();
  }


  public void onAttach() {
  }


  public void onChange(int i) {
  }


  public void onClose() {
  }


  /**
   * Membership is decided by List.contains, so it uses Definition.equals and scans all items on
   * every call.
   */
  private void checkMember(Definition definition) {
    if (!Arrays.asList(getItems()).contains(definition)) {
      throw new IllegalArgumentException();
    }
  }
}
