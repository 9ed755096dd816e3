package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProtectionPairingManager extends TaskBase implements PairingFilter {

    private final SignalRouter ruleSet;
    private final Catalog nameResolver;
    private final Clock primaryFactory;
    private final Processor secondaryFactory;
    private final TreeNode2 context;
    private final PathRule pairValidator;
    private final List removedPairs = new ArrayList();

    public ProtectionPairingManager(String name, SignalRouter ruleSet,
            PathRule pairFilter, Catalog nameResolver, Clock primaryFactory,
            Processor secondaryFactory, TreeNode2 context) {
        super(name);
        Preconditions.requireNonNull(new Object[] { ruleSet, pairFilter,
                nameResolver, primaryFactory, secondaryFactory, context });
        this.ruleSet = ruleSet;
        this.pairValidator = pairFilter;
        this.nameResolver = nameResolver;
        this.primaryFactory = primaryFactory;
        this.secondaryFactory = secondaryFactory;
        this.context = context;
        this.addDependency(ruleSet);
        this.addDependency(pairFilter);
    }

    public JobContext[] filterPairs(JobContext[] source) {
        Preconditions.requireNonNullElements(source, false);
        List result;

        clearRemovals();
        result = new ArrayList();
        for (int index = 0; index < source.length; index++) {
            JobContext next = source[index];
            if (!next.isValid())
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
        return (JobContext[]) result.toArray(new JobContext[result.size()]);
    }

    public String getRemovalReport() {
        if (removedPairs.isEmpty())
            return null;
        StringBuffer result = new StringBuffer();
        result.append("Invalid protection pairings were removed:\n");
        for (int index = 0; index < removedPairs.size(); index++) {
            String first;
            String second;
            JobContext[] pair = (JobContext[]) removedPairs.get(index);
            first = pair[0] == null ? "non-existant plug-in" : pair[0]
                    .getName();
            second = pair[1] == null ? "non-existant plug-in"
                    : pair[1].getName();
            result.append(first).append(" and ").append(second).append("\n");
        }
        return result.toString();
    }

    private boolean hasRule(JobContext g) {
        return ruleSet.isBlocked(g);
    }

    private boolean validatePair(JobContext g, JobContext[] candidates) {
        assert hasRule(g);
        JobContext c = findPartner(g, candidates);
        if (bothPairable(g, c) && pairAllowed((Tributary) g, (Tributary) c))
            return true;

        // pairing not valid
        ruleSet.release(g);
        recordRemoval(g, c);
        return false;
    }

    private boolean bothPairable(Object g, Object c) {
        return g instanceof Tributary && c instanceof Tributary;
    }

    private void clearRemovals() {
        removedPairs.clear();
    }

    private void recordRemoval(JobContext g, JobContext c) {
        if (g != null)
            removedPairs.add(new JobContext[] { g, c });
    }

    private boolean pairAllowed(Tributary g, Tributary host) {
        return pairValidator.canConnect(g, host, ruleSet.getSlotFor(g));
    }

    private boolean needsPairing(JobContext g) {
        return ruleSet.isReserved(g);
    }

    private JobContext convertEntry(JobContext g) {
        JobContext result;
        if (g.getRoute() == CardType.RAC) {
            result = createLinkProtection((LinkTributary) g);
        } else {
            if (g.getRoute() == CardType.DAC)
                result = createTributaryProtection((Tributary) g);
            else if (g.getRoute() == CardType.SDH_DAC)
                result = createDataProtection((Tributary) g);
            else
                result = g;
        }
        return result;
    }

    private JobContext findPartner(JobContext primary,
            JobContext[] candidates) {
        return ruleSet.pickBest(candidates, primary);
    }

    private JobContext applyPairing(PortDescriptor primary,
            PortDescriptor secondary) {
        ConfigurableInterface protection;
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
            if (primary.getRoute() == CardType.DAC)
                protection = createTributaryProtection(primary);
            else if (primary.getRoute() == CardType.SDH_DAC)
                protection = createDataProtection(primary);
            else {
                assert false : "Invalid protection configuration";
                protection = null;
            }
        } else
            protection = createLinkProtection((LinkTributary) primary);
        if (protection != null) {
            link = ruleSet.getLinkFor(primary);
            protection.attachSecondary(link, secondary);
        }
        return protection;
    }

    private ConfigurableInterface createLinkProtection(LinkTributary primary) {
        LinkProtection prot;
        prot = new LinkProtection(resolveName(CardType.LINK, primary.getLocation()),
                primaryFactory, secondaryFactory, context);
        prot.setPrimary((PortDescriptor) primary);
        return prot;
    }

    private ConfigurableInterface createTributaryProtection(Tributary primary) {
        TributaryProtection prot;
        prot = new TributaryProtection(resolveName(CardType.TRIBUTARY, primary
                .getLocation()), primaryFactory, secondaryFactory, context);
        prot.setPrimary((PortDescriptor) primary);
        return prot;
    }

    private ConfigurableInterface createDataProtection(Tributary primary) {
        DataProtection prot;
        prot = new DataProtection(resolveName(CardType.DATA, primary
                .getLocation()), primaryFactory, secondaryFactory, context);
        prot.setPrimary((PortDescriptor) primary);
        return prot;
    }

    private ConfigurableInterface createRingProtection(Tributary primary) {
        RingDevice prot = new RingDevice(resolveName(CardType.RING, primary
                .getLocation()), primaryFactory, secondaryFactory, context);
        prot.setPrimary((PortDescriptor) primary);
        return prot;
    }

    public String resolveName(CardType type, PhysicalLocation location) {
        return nameResolver.resolveName(type, location);
    }
}
