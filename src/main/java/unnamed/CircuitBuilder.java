/*
 * Turns the ports of a PortModel into a list of selectable nodes chosen by card type. collectNodes
 * walks the ports, skips types the model rejects, and asks createNode to map each connector's card
 * type to a node. A null node is dropped. AUX, DAC, SDH_DAC and ETHERNET_DAC cards become
 * ClockDevice leaves, NPC, NCC and FAN become LogicalComponent nodes, a RAC becomes an endpoint
 * paired with the connector on the opposite port, and ODU yields no node. Each created node is
 * enabled or disabled by whether the model supports its port settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CircuitBuilder
{

    public CircuitBuilder(Catalog names, PortModel routes, Clock factory, Processor listener, TreeNode2 errorSink)
    {
        Assertions2.requireNonNull(names);
        this.names = names;
        this.routes = routes;
        linkFactory = factory;
        this.listener = listener;
        this.errorSink = errorSink;
    }

    /**
     * Ports are visited in the order getPorts returns them, and the list keeps that order.
     */
    public List collectNodes()
    {
        List nodes = new ArrayList();
        PhysicalLocation pins[] = routes.getPorts();
        for(int i = 0; i < pins.length; i++)
        {
            PhysicalLocation type = pins[i];
            if(!routes.isValidType(type))
                continue;
            Selectable node = createNode(type);
            addIfPresent(nodes, node);
        }

        return nodes;
    }

    private void addIfPresent(List nodes, Selectable node)
    {
        if(node != null)
            nodes.add(node);
    }

    private Selectable createNode(PhysicalLocation pin)
    {
        // A port with no connector yields null, which collectNodes drops.
        Definition type = findType(pin);
        if(type == null)
            return null;
        if(isRoot(type))
            return createRouter(type);
        // DAC and SDH_DAC cards take the else branch and become local-primary leaves. The
        // remaining types are tried in turn.
        if(!isMarker(type) && !isSink(type))
        {
            if(isDrop(type))
                return createLeaf(type, false);
            if(isSource(type))
                return createEndpoint(type);
            if(isBridge(type))
                return createTerminal(type);
            if(isTerminal(type))
                return null;
            // An unknown card type throws only when assertions are enabled. Otherwise the port is
            // skipped in the same way as an ODU.
            if(!assertionsDisabled)
                throw new AssertionError(type);
            else
                return null;
        } else
        {
            return createLeaf(type, true);
        }
    }

    private boolean isTerminal(Definition definition)
    {
        return definition.getDefinition() == CardType.ODU;
    }

    private boolean isBridge(Definition definition)
    {
        return definition.getDefinition() == CardType.NPC || definition.getDefinition() == CardType.NCC || definition.getDefinition() == CardType.FAN;
    }

    private boolean isSource(Definition definition)
    {
        return definition.getDefinition() == CardType.RAC;
    }

    private boolean isRoot(Definition definition)
    {
        return definition.getDefinition() == CardType.AUX;
    }

    private boolean isMarker(Definition definition)
    {
        return definition.getDefinition() == CardType.DAC;
    }

    private boolean isDrop(Definition definition)
    {
        return definition.getDefinition() == CardType.ETHERNET_DAC;
    }

    private boolean isSink(Definition definition)
    {
        return definition.getDefinition() == CardType.SDH_DAC;
    }

    private ClockDevice createRouter(Definition type)
    {
        ClockDevice node = new ClockDevice(describe(type.getDefinition(), type.getSettings()), ProtectionRole.MATCH_ANY, linkFactory, type, listener, errorSink);
        applyExtras(node, type);
        return node;
    }

    private ClockDevice createLeaf(Definition type, boolean local)
    {
        // DAC and SDH_DAC leaves get LOCAL_PRIMARY, and ETHERNET_DAC leaves get MATCH_ANY.
        ProtectionRole role = local ? ProtectionRole.LOCAL_PRIMARY : ProtectionRole.MATCH_ANY;
        ClockDevice node = new ClockDevice(describe(type.getDefinition(), type.getSettings()), role, linkFactory, type, listener, errorSink);
        applyExtras(node, type);
        return node;
    }

    private void applyExtras(LogicalComponent node, Definition type)
    {
        boolean enabled = routes.supportsType(type.getSettings());
        node.setEnabled(enabled);
    }

    private Selectable createTerminal(Definition type)
    {
        LogicalComponent node = new LogicalComponent(describe(type.getDefinition(), type.getSettings()), ProtectionRole.MATCH_ANY, linkFactory, type, listener, errorSink);
        applyExtras(node, type);
        return node;
    }

    private Selectable createEndpoint(Definition type)
    {
        // The parent is the connector at the opposite port. isSourcePort accepts a null parent and
        // treats it as not an ODU.
        Definition parent = resolveParent(type);
        ClockDevice node = createLink(type, parent, "", errorSink);
        applyExtras(node, type);
        return node;
    }

    private ClockDevice createLink(Definition childType, Definition parentType, String id, TreeNode2 parentSink)
    {
        ProtectionRole role = ProtectionRole.LOCAL_PRIMARY;
        ClockDevice node = null;
        String label = describe(childType.getDefinition(), childType.getSettings());
        // A RAC whose opposite connector is an ODU becomes a RacOduUnit that carries that parent.
        // A RAC without one, and SDH_DAC or DAC children, become plain ClockDevices, all with
        // LOCAL_PRIMARY.
        if(childType.getDefinition() == CardType.RAC && isSourcePort(parentType))
            node = new RacOduUnit(label, role, linkFactory, childType, parentType, id, listener, parentSink);
        else
        if(childType.getDefinition() == CardType.SDH_DAC || childType.getDefinition() == CardType.DAC || childType.getDefinition() == CardType.RAC)
            node = new ClockDevice(label, role, linkFactory, childType, listener, parentSink);
        else
        if(!assertionsDisabled)
            throw new AssertionError(childType);
        else
            return null;
        return node;
    }

    private Definition resolveParent(Definition definition)
    {
        PhysicalLocation oppositePortPin = definition.getSettings().opposite();
        Definition oppositePort = routes.getConnector(oppositePortPin);
        return oppositePort;
    }

    private boolean isSourcePort(Definition type)
    {
        return type != null && type.getDefinition() == CardType.ODU;
    }

    private Definition findType(PhysicalLocation type)
    {
        return routes.getConnector(type);
    }

    /**
     * Labels come from the catalog, keyed by card type and port location.
     */
    public String describe(CardType slot, PhysicalLocation pin)
    {
        return names.describeCard(slot, pin);
    }

    private final PortModel routes;
    private final Clock linkFactory;
    private final Processor listener;
    private final TreeNode2 errorSink;
    private Catalog names;
    /**
     * True when assertions are disabled for this class. It decides whether an unknown card type
     * throws AssertionError or yields null.
     */
    public static final boolean assertionsDisabled = !CircuitBuilder.class.desiredAssertionStatus();

}
