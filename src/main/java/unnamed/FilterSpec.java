package unnamed;

/**
 * Indicates which busses will pass, given a physical location and a line.
 */
public class FilterSpec {

    private final PhysicalLocation network;
    private final boolean enabled;
    private final TributaryRate sourceFilter;
    private final LicenseLevel sourceMask;
    private final TributaryRate targetFilter;
    private final LicenseLevel targetMask;
    private final PathLicense matcher;

    /**
     * Create a filter spec
     *
     * @param network the network, must not be null
     * @param enabled enables the filter. When not enabled nothing is accepted
     * @param sourceFilter source rate
     * @param sourceMask source mask
     * @param targetFilter target rate
     * @param targetMask target mask
     */
    public FilterSpec(PhysicalLocation network, boolean enabled, TributaryRate sourceFilter, LicenseLevel sourceMask,
            TributaryRate targetFilter, LicenseLevel targetMask) {
        Assertions2.requireNonNull(network);
        this.network = network;
        this.enabled = enabled;
        this.sourceFilter = sourceFilter;
        this.sourceMask = sourceMask;
        this.targetFilter = targetFilter;
        this.targetMask = targetMask;

        // a matcher is only built when both source parts are given
        if (this.sourceFilter != null && this.sourceMask != null) {
            matcher = new PathLicense(this.sourceFilter, this.sourceMask);
        } else {
            matcher = PathLicense.UNLICENSED;
        }
    }

    public PhysicalLocation getNetwork() {
        return network;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public TributaryRate getSourceFilter() {
        return sourceFilter;
    }

    public LicenseLevel getSourceMask() {
        return sourceMask;
    }

    public TributaryRate getTargetFilter() {
        return targetFilter;
    }

    public LicenseLevel getTargetMask() {
        return targetMask;
    }

    public PathLicense getMatcher() {
        return matcher;
    }

    /**
     * Determines whether the given level passes on the given bus and line.
     *
     * @param level level
     * @param bus bus
     * @param i line
     * @return accept
     */
    public boolean accepts(LicenseLevel level, CapacitySetting bus, int i) {
        if (!isEnabled()) {
            return false;
        }
        if (!matcher.permitsBusAt(bus, i)) {
            return false;
        }

        if (!matcher.permitsLevel(level)) {
            return false;
        }

        return true;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterSpec)) {
            return false;
        }

        final FilterSpec c = (FilterSpec) o;

        if (enabled != c.enabled) {
            return false;
        }
        if (targetFilter != null ? !targetFilter.equals(c.targetFilter) : c.targetFilter != null) {
            return false;
        }
        if (targetMask != null ? !targetMask.equals(c.targetMask) : c.targetMask != null) {
            return false;
        }
        if (matcher != null ? !matcher.equals(c.matcher) : c.matcher != null) {
            return false;
        }
        if (!network.equals(c.network)) {
            return false;
        }
        if (sourceFilter != null ? !sourceFilter.equals(c.sourceFilter) : c.sourceFilter != null) {
            return false;
        }
        if (sourceMask != null ? !sourceMask.equals(c.sourceMask) : c.sourceMask != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result = network.hashCode();

        result = 29 * result + (enabled ? 1 : 0);
        result = 29 * result + (sourceFilter != null ? sourceFilter.hashCode() : 0);
        result = 29 * result + (sourceMask != null ? sourceMask.hashCode() : 0);
        result = 29 * result + (targetFilter != null ? targetFilter.hashCode() : 0);
        result = 29 * result + (targetMask != null ? targetMask.hashCode() : 0);
        result = 29 * result + (matcher != null ? matcher.hashCode() : 0);

        return result;
    }
}
