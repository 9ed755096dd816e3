package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Evaluates alarm definitions in order to determine the current conditions
 * for each indicator.
 * <p>
 * Indicators are grouped into indicator sets keyed by row number; each
 * indicator is registered with the condition which gates its visibility.
 */
public abstract class AbstractAlarmMonitor extends BaseFrame implements ComponentContainer3 {
    // --- Constants and attributes
    private final ItemListener alarmHost;
    private final DeviceHandle definitions;
    private boolean started2 = false;

    /**
     * A cache for the configured indicators and enable conditions. The key is the index
     * of the row.
     */
    private final Map indicatorSets = new HashMap();
    /**
     * Any change on the alarm host re-evaluates every indicator set. The listener is added in
     * start() and removed in onStopped().
     */
    private final ChangeListener2 listener = new ChangeListener2() {
        public void onChange(EventAttributes ev) {
            evaluateConditions();
        }
    };

    // --- Constructors
    /**
     * Stores the supplied alarm definitions and alarm host.
     */
    public AbstractAlarmMonitor(String name, DeviceHandle definitions, ItemListener alarmHost) {
        super(name);
        Assertions2.requireNonNull(definitions, alarmHost);
        // init() runs before alarmHost and definitions are assigned, so nothing it reaches may
        // read them.
        init();
        this.alarmHost = alarmHost;
        this.definitions = definitions;
        addDependency(alarmHost);
        addDependency(definitions);
    }

    // --- Public methods
    /**
     * Creates a new Activatable instance for determining whether a specified alarm's
     * filter is enabled.
     * <p>
     * The condition is <code>false</code> when no definition exists with the
     * specified OID, or when the definitions or alarm host are unavailable.
     *
     * @param oid     the event OID whose definition is to be evaluated.
     * @param negated <code>true</code> if the conditional has a negated state.
     *
     * @return a conditional wrapper for the event.
     */
    public Activatable createCondition(final ObjectId oid, final boolean negated) {
        return new Activatable() {
            public boolean isEnabled() {
                // The condition stays false while either dependency is not fully started or no
                // definition exists for the OID. These checks run before negated is applied, so a
                // negated condition is false then too.
                if (isGateOpen(AbstractAlarmMonitor.this) || !hasDefinitionFor(AbstractAlarmMonitor.this, oid)) {
                    return false;
                }

                return Assertions2.xorBoolean(evaluateFor(AbstractAlarmMonitor.this, oid), negated);
            }
        };
    }

    // --- Implementation methods
    /**
     * @return <code>true</code> when the definitions or the alarm host are unavailable.
     */
    private boolean isUnavailable() {
        return !definitions.isFullyStarted() || !alarmHost.isFullyStarted();
    }

    /**
     * Is a definition available for an event with the specified OID?
     *
     * @param oid the OID of the alarm being evaluated.
     *
     * @return <code>true</code> when a definition exists.
     */
    private boolean hasDefinition(ObjectId oid) {
        return (definitions.create(oid) != null);
    }

    /**
     * Is the alarm with the specified OID active?
     *
     * @param oid the OID of the alarm being evaluated.
     *
     * @return <code>true</code> when the alarm is active.
     */
    private boolean evaluateAlarm(ObjectId oid) {
        // The definition is looked up again here, so a definition removed since hasDefinition()
        // ends up on the null branch.
        AlarmType entry = definitions.create(oid);

        if (entry == null) {
            // The assertion only fires when assertions are enabled; otherwise a missing definition
            // counts as an inactive alarm.
            assert false : new StringBuffer().append("An alarm definition cannot be found for event OID ").append(oid).toString();

            return false;
        }

        // Each call builds a fresh item from the definition. After alarmHost.updateItem() fills it
        // in, its selected state is taken as the alarm's active state.
        OrderedItem alarm = new OrderedItem(entry);

        alarmHost.updateItem(alarm);

        return alarm.isSelected();
    }

    /**
     * Throws IllegalArgumentException for a row that never received a condition.
     */
    public final Displayable[] getComponents(int row) {
        SignalSet set = getIndicatorSet(row);

        return set.getComponents();
    }

    public final boolean addComponent(int row, Displayable indicator) {
        Assertions2.requireNonNull(indicator);
        return Arrays.asList(getIndicatorSet(row).getSpareComponents()).contains(indicator);
    }

    public final Displayable[] getSpareComponents(int row) {
        SignalSet set = getIndicatorSet(row);

        return set.getSpareComponents();
    }

    /**
     * The listener is added on every start, but indicator sets are built only once. A restart
     * therefore never registers a second copy of the same indicators.
     */
    public final void start() {
        alarmHost.addListener(listener);

        // Indicator sets are built once, on the first start.

        if (!started2) {
            initialize();
            started2 = true;
        }

        // Conditions are evaluated before super.start(), so the first published state is current.
        evaluateConditions();
        super.start();
    }

    /**
     * Hook for subclasses to register their indicators with addCondition(). It runs once, on the
     * first start, before the first evaluation.
     */
    public void initialize() {
    }

    public final void onStopped() {
        alarmHost.removeListener(listener);
    }

    // --- Public helper methods
    /**
     * Register an indicator at the specified row within this indicator set.
     *
     * @param row            the cell row number.
     * @param indicator      the indicator to show in the cell.
     * @param enableCriteria the criteria which gate the visibility of this indicator.
     */
    public void addCondition(int row, Displayable indicator, Activatable enableCriteria) {
        // A row's set is created on its first condition. Later conditions for the same row collect
        // in that one set.
        Integer key = new Integer(row);
        SignalSet set = null;

        if (!indicatorSets.containsKey(key)) {
            set = new SignalSet();
            indicatorSets.put(key, set);
        } else {
            set = (SignalSet) indicatorSets.get(key);
        }

        set.add(indicator, enableCriteria);
    }

    /**
     * Evaluates the active state of each indicator set, and triggers an update if
     * necessary.
     */
    public void evaluateConditions() {
        boolean fired = false;

        for (Iterator iterator = indicatorSets.values().iterator(); iterator.hasNext();) {
            // |= does not short-circuit, so every set is evaluated even after one reports a
            // change. fireUpdate() runs at most once per pass.
            fired |= ((SignalSet) iterator.next()).evaluate();
        }

        if (fired) {
            fireUpdate();
        }
    }

    /**
     * Gets the specified indicator set, raising an exception if it cannot be found.
     * @throws IllegalArgumentException
     */
    private SignalSet getIndicatorSet(int row) {
        Integer key = new Integer(row);

        // A row is known only after addCondition() has been called for it.
        if (!indicatorSets.containsKey(key)) {
            throw new IllegalArgumentException(new StringBuffer().append(this).append(" Indicator set ").append(row).append(
                " is not known.").toString());
        }

        return (SignalSet) indicatorSets.get(key);
    }

    private static boolean isGateOpen(AbstractAlarmMonitor abstractAlarmMonitor) {
        return abstractAlarmMonitor.isUnavailable();
    }

    private static boolean hasDefinitionFor(AbstractAlarmMonitor abstractAlarmMonitor, ObjectId objectid) {
        return abstractAlarmMonitor.hasDefinition(objectid);
    }

    private static boolean evaluateFor(AbstractAlarmMonitor abstractAlarmMonitor, ObjectId objectid) {
        return abstractAlarmMonitor.evaluateAlarm(objectid);
    }
}
