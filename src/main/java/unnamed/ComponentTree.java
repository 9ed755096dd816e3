package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The logical components of a terminal, found by name or by kind.
 */
class ComponentTree {

    private Selectable [] components = new Selectable[0];

    public void setComponents(List list) {
        components = (Selectable []) list.toArray(new Selectable[list.size()]);
    }

    public Selectable [] getComponents() {
        return((Selectable []) components.clone());
    }

    public Selectable find(String name) {
        for(int i = 0; i < components.length; i++) {
            Circuit source = components[i].getSourceValue();
            if(components[i].getName6().equals(name) || (source != null && name.equals(source.getName()))) {
                return(components[i]);
            }
        }
        return(null);
    }

    public ConnectionEndpoint [] getNodes() {
        List result = select(ConnectionEndpoint.class);
        return((ConnectionEndpoint []) result.toArray(new ConnectionEndpoint[result.size()]));
    }

    public ConfigurableInterface [] getGroups() {
        List result = select(ConfigurableInterface.class);
        return((ConfigurableInterface []) result.toArray(new ConfigurableInterface[result.size()]));
    }

    private List select(Class kind) {
        List result = new ArrayList();
        for(int i = 0; i < components.length; i++) {
            if(kind.isInstance(components[i])) {
                result.add(components[i]);
            }
        }
        return(result);
    }
}
