/*
 * Turns a list of selectable entries into protection objects based on the rule set. Each entry
 * with a rule is checked against the partner that ruleSet.pickBest chooses from the same array. An
 * invalid pair is released from the rule set and recorded. A valid pair that is reserved becomes a
 * Link with the partner attached as its secondary. Entries without a rule are converted by card
 * type. removedPairs is cleared at the start of every filterPairs call and read by
 * getRemovalReport, so the report always describes the most recent filtering.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProtectionPairingManager extends BaseFrame implements PairingFilter {

    private final SignalRouter ruleSet;
    private final Catalog nameResolver;
    private final Clock primaryFactory;
    private final Processor secondaryFactory;
    private final TreeNode2 context;
    private final PathRule pairValidator;
    /**
     * Each element is a two-item Selectable array holding the primary and its partner; the partner
     * may be null.
     */
    private final List removedPairs = new ArrayList();

    public ProtectionPairingManager(String name, SignalRouter ruleSet,
            PathRule pairFilter, Catalog nameResolver, Clock primaryFactory,
            Processor secondaryFactory, TreeNode2 context) {
        super(name);
        Assertions2.requireNonNull(new Object[] { ruleSet, pairFilter,
                nameResolver, primaryFactory, secondaryFactory, context });
        this.ruleSet = ruleSet;
        this.pairValidator = pairFilter;
        this.nameResolver = nameResolver;
        this.primaryFactory = primaryFactory;
        this.secondaryFactory = secondaryFactory;
        this.context = context;
        // Registers the rule set and the pair validator as dependencies of this frame.
        this.addDependency(ruleSet);
        this.addDependency(pairFilter);
    }

    /**
     * Builds a new array; source itself is not modified, but the rule set may be, since invalid
     * pairs are released. An entry that has a rule and a valid pair but is not reserved is left
     * out of the result, because the continue skips convertEntry. For example, with entries A and
     * B where A has a valid, reserved rule, A becomes one Link with B attached, and B is then
     * converted by its own card type.
     */
    public Selectable[] filterPairs(Selectable[] source) {
        Assertions2.requireNonNullElements(source, false);
        List result;

        clearRemovals();
        result = new ArrayList();
        for (int index = 0; index < source.length; index++) {
            Selectable next = source[index];
            if (!next.hasListeners2())
                assert false;
            if (hasRule(next) &&
                    validatePair(next, source)) {
                if (needsPairing(next))
                    result.add(applyPairing((PortDescriptor) next,
                            (PortDescriptor) findPartner(next, source)));
                continue;
            }

            result.add(convertEntry(next));
        }
        return (Selectable[]) result.toArray(new Selectable[result.size()]);
    }

    /**
     * Returns null when nothing was removed; otherwise one "X and Y" line per removed pair, and a
     * missing partner is printed as "non-existant plug-in".
     */
    public String getRemovalReport() {
        if (removedPairs.isEmpty())
            return null;
        StringBuffer result = new StringBuffer();
        result.append("Invalid protection pairings were removed:\n");
        for (int index = 0; index < removedPairs.size(); index++) {
            String first;
            String second;
            Selectable[] pair = (Selectable[]) removedPairs.get(index);
            first = pair[0] == null ? "non-existant plug-in" : pair[0]
                    .getName6();
            second = pair[1] == null ? "non-existant plug-in"
                    : pair[1].getName6();
            result.append(first).append(" and ").append(second).append("\n");
        }
        return result.toString();
    }

    private boolean hasRule(Selectable g) {
        return ruleSet.isBlocked(g);
    }

    /**
     * A null partner (no candidate picked) fails bothPairable, so the rule is released and the
     * pair is recorded with a null second element.
     */
    private boolean validatePair(Selectable g, Selectable[] candidates) {
        assert hasRule(g);
        Selectable c = findPartner(g, candidates);
        if (bothPairable(g, c) && pairAllowed((PortDescriptor) g, (PortDescriptor) c))
            return true;

        // pairing not valid
        ruleSet.release(g);
        recordRemoval(g, c);
        return false;
    }

    private boolean bothPairable(Object g, Object c) {
        return g instanceof PortDescriptor && c instanceof PortDescriptor;
    }

    private void clearRemovals() {
        removedPairs.clear();
    }

    private void recordRemoval(Selectable g, Selectable c) {
        if (g != null)
            removedPairs.add(new Selectable[] { g, c });
    }

    /**
     * The validator also receives the communication mode the rule set assigns to the primary.
     */
    private boolean pairAllowed(PortDescriptor g, PortDescriptor host) {
        return pairValidator.canConnect(g, host, ruleSet.getSlotFor(g));
    }

    private boolean needsPairing(Selectable g) {
        return ruleSet.isReserved(g);
    }

    /**
     * RAC becomes link protection, DAC tributary protection and SDH_DAC data protection; any other
     * card type is returned unchanged. The first three casts assume such entries are
     * PortDescriptors.
     */
    private Selectable convertEntry(Selectable g) {
        Selectable result;
        if (g.getRoot() == CardType.RAC) {
            result = createLinkProtection((PortDescriptor) g);
        } else {
            if (g.getRoot() == CardType.DAC)
                result = createTributaryProtection((PortDescriptor) g);
            else if (g.getRoot() == CardType.SDH_DAC)
                result = createDataProtection((PortDescriptor) g);
            else
                result = g;
        }
        return result;
    }

    private Selectable findPartner(Selectable primary,
            Selectable[] candidates) {
        return ruleSet.pickBest(candidates, primary);
    }

    /**
     * Chooses the protection kind from the primary's communication mode: ring mode gives a ring
     * device; either tributary mode gives tributary or data protection by card type; any other
     * mode gives link protection. The secondary is attached on the link that the rule set holds
     * for the primary, and null is returned when no protection was created.
     */
    private Selectable applyPairing(PortDescriptor primary,
            PortDescriptor secondary) {
        Link protection;
        Circuit link;

        if (primary == null || secondary == null) {
            assert false;
            return null;
        }

        CommunicationMode mode = ruleSet.getSlotFor(primary);
        if (mode == CommunicationMode.ringProtection)
            protection = createRingProtection(primary);
        else if (mode == CommunicationMode.tributaryAlwaysOn
                || mode == CommunicationMode.tributaryProtection) {
            if (primary.getRoot() == CardType.DAC)
                protection = createTributaryProtection(primary);
            else if (primary.getRoot() == CardType.SDH_DAC)
                protection = createDataProtection(primary);
            else {
                assert false : "Invalid protection configuration";
                protection = null;
            }
        } else
            protection = createLinkProtection((PortDescriptor) primary);
        if (protection != null) {
            link = ruleSet.getLinkFor(primary);
            protection.attachSecondary(link, secondary);
        }
        return protection;
    }

    /**
     * Each create method names the object through resolveName with its own card type and the
     * primary's selected location, shares the same two factories and context, and sets the primary
     * before returning.
     */
    private Link createLinkProtection(PortDescriptor primary) {
        LinkProtection prot;
        prot = new LinkProtection(resolveName(CardType.LINK, primary.getSelected()),
                primaryFactory, secondaryFactory, context);
        prot.setPrimary((PortDescriptor) primary);
        return prot;
    }

    private Link createTributaryProtection(PortDescriptor primary) {
        UnknownTributary prot;
        prot = new UnknownTributary(resolveName(CardType.TRIBUTARY, primary
                .getSelected()), primaryFactory, secondaryFactory, context);
        prot.setPrimary((PortDescriptor) primary);
        return prot;
    }

    private Link createDataProtection(PortDescriptor primary) {
        UnknownTributary2 prot;
        prot = new UnknownTributary2(resolveName(CardType.DATA, primary
                .getSelected()), primaryFactory, secondaryFactory, context);
        prot.setPrimary((PortDescriptor) primary);
        return prot;
    }

    private Link createRingProtection(PortDescriptor primary) {
        RingDevice prot = new RingDevice(resolveName(CardType.RING, primary
                .getSelected()), primaryFactory, secondaryFactory, context);
        prot.setPrimary((PortDescriptor) primary);
        return prot;
    }

    /**
     * Delegates to the catalog, so the name depends only on the card type and the physical
     * location.
     */
    public String resolveName(CardType type, PhysicalLocation location) {
        return nameResolver.describeCard(type, location);
    }
}
