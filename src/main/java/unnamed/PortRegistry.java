package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The IP interfaces of the terminal: the Ethernet and maintenance ports, the NMS
 * interface of each radio plug-in and the auxiliary ports carrying NMS.
 */
public class PortRegistry extends BaseFrame implements PortCollection {
    private static final String NMS_FUNCTION = "NMS";

    private final TagTable auxFunctions;
    private final CircuitView components;
    private final ValueResolver resolver = new IdentityAdapter();
    private List ports = null;

    public PortRegistry(String name, TagTable auxFunctions, CircuitView components) {
        super(name);
        Assertions2.requireNonNull(auxFunctions, components);
        this.auxFunctions = auxFunctions;
        this.components = components;
        addDependency(this.auxFunctions);
        addDependency(this.components);
        addChild(this.auxFunctions);
        addChild(this.components);
    }

    public ResolvableName findPort(PortLocation portId) {
        ResolvableName[] ports = getPorts();
        for (int i = 0; i < ports.length; i++) {
            if (ports[i].getKey() == portId) {
                return ports[i];
            }
        }
        return null;
    }

    public ResolvableName[] getPorts() {
        List ports = new ArrayList();
        ports.add(new NamedReference(PortLocation.ETHERNET, PortLocation.ETHERNET.getLabel(), resolver));
        ports.add(new NamedReference(PortLocation.MAINT, PortLocation.MAINT.getLabel(), resolver));
        Selectable[] selectables = components.getSelectables();
        for (int i = 0; i < selectables.length; i++) {
            PhysicalLocation[] slots = selectables[i].getCircuits();
            if (selectables[i].getRoot() == CardType.RAC && slots.length > 0) {
                PortLocation port = PortLocation.fromSlotId(slots[0]);
                ports.add(new NamedReference(port, port.getLabel(), resolver));
            }
        }
        int[] aux = auxFunctions.findIndices(NMS_FUNCTION);
        for (int i = 0; i < aux.length; i++) {
            ports.add(new NamedReference(auxFunctions.lookupValue(NMS_FUNCTION, aux[i]),
                auxFunctions.lookupString(NMS_FUNCTION, aux[i]), resolver));
        }
        ResolvableName[] result = (ResolvableName[]) ports.toArray(new ResolvableName[ports.size()]);
        Arrays.sort(result);
        return result;
    }

    /** Tells the models that follow the ports when the ports come or go, not at every change of the plug-ins. */
    public void onEvent(EventAttributes event) {
        List now = Arrays.asList(getPorts());
        if (!now.equals(ports)) {
            ports = now;
            fireUpdate();
        }
    }
}
