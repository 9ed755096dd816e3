/*
 * Extends Link for a ring card. It reports six ring and auxiliary connection types and two port
 * indexes: 0 for the primary route and any other valid index for the secondary route. Ring counts
 * come from a protection card connected in attachSecondary. Excess counts subtract a base from the
 * standard or auxiliary count of a side, and a disconnected side gives zero.
 */
package unnamed;

public class RingDevice extends Link {

    /**
     * Null until attachSecondary connects the protection card; until then the ring count is 0.
     */
    private PortCountSetter card = null;

    public RingDevice(String eid, Clock clock, Processor node, TreeNode2 unit) {
        super(eid, clock, node, unit);
    }

    public void attachSecondary(Circuit readOp, PortDescriptor route) {

        // The base link is attached first. Then the ring-model card is connected in the protection
        // role and registered as both dependency and child.
        super.attachSecondary(readOp, route);
        card = ( PortCountSetter ) connect(ModelName.ringModel, ProtectionRole.PROTECTION, true);
        addDependency(card);
        addChild(card);

    }

    /**
     * Example: an active card with 8 ports and a connected primary side counting 12 standard ports
     * give RING 8 and RING_EXCESS_EAST 4. Auxiliary counts use 0 as their base, so an auxiliary
     * excess equals that side's auxiliary count. Any other type is answered by Link.
     */
    public int getPortCount(ConnectionType label) {
        if (label == ConnectionType.RING) {
            return getLiveCount();
        } else if (label == ConnectionType.RING_EXCESS_EAST) {
            return relativeCount(ConnectionType.STANDARD, getLiveCount());
        } else if (label == ConnectionType.RING_EXCESS_WEST) {
            return relativeTotal(ConnectionType.STANDARD, getLiveCount());
        } else if (label == ConnectionType.AUXILIARY) {
            return defaultCount();
        } else if (label == ConnectionType.AUXILIARY_EXCESS_EAST) {
            return relativeCount(ConnectionType.AUXILIARY, defaultCount());
        } else if (label == ConnectionType.AUXILIARY_EXCESS_WEST) {
            return relativeTotal(ConnectionType.AUXILIARY, defaultCount());
        } else {
            return super.getPortCount(label);
        }
    }

    public CommunicationMode[] getCommunicationModes() {
        return getChannels(getSecondaryNode());
    }

    private int defaultCount() {
        return 0;
    }

    public ConnectionType[] getPorts() {
        return new ConnectionType[] { ConnectionType.RING, ConnectionType.RING_EXCESS_EAST,
        ConnectionType.RING_EXCESS_WEST, ConnectionType.AUXILIARY, ConnectionType.AUXILIARY_EXCESS_EAST,
        ConnectionType.AUXILIARY_EXCESS_WEST };
    }

    public CardType getRoot() {
        return CardType.RING;
    }

    public Selectable getEastRoute() {
        return getPrimaryLeg();
    }

    public Selectable getWestRoute() {
        return getSecondaryLeg();
    }

    /**
     * Matches the two indexes that getPortInfo and describePort distinguish.
     */
    public int getPortCount() {
        return 2;
    }

    public PortLocation getPortInfo(int bonnet) {
        checkIndex(bonnet);
        final PhysicalLocation slot;
        if (bonnet == 0) {
            slot = getPrimaryRoute();
        } else {
            slot = getSecondaryRoute();
        }
        return PortLocation.fromSlotId(slot);
    }

    /**
     * Index 0 yields, for example, "<title>: <primary name> NMS"; other valid indexes use the
     * secondary name.
     */
    public String describePort(int bonnet) {
        checkIndex(bonnet);
        final String platform;
        if (bonnet == 0) {
            platform = getPrimaryName();
        } else {
            platform = getSecondaryName();
        }
        return getTitle() + ": " + platform + " NMS";
    }

    /**
     * Base handling runs before listeners are told of the update.
     */
    public void onEvent(EventAttributes event) {
        super.onEvent(event);
        fireUpdate();
    }

    public String getUnknownName() {
        assert false;
        return "Unknown Ring";
    }

    public String getProtectedName () {
        return "Unknown Ring";
    }

    private int getLiveCount() {
        // A missing or inactive card counts as no ring ports.
        return (card == null || !card.isActive()) ? 0 : card.getPortCount();
    }

    private int relativeCount(ConnectionType label, int opposite) {
        return (isPrimaryConnected() ? (countPrimary(label) - opposite) : 0);
    }

    private int relativeTotal(ConnectionType label, int opposite) {
        return (isSecondaryConnected() ? (countSecondary(label) - opposite) : 0);
    }

}
