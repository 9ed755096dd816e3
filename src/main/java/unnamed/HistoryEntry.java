/*
 * Records one alarm occurrence: its type, definition, name, info text, timestamp, index, slot and
 * optional alias. On construction it derives an EventState and a fixed priority. INFO severity
 * gives state NONE; otherwise the boolean argument picks RAISING_AND_ACTIVE or CLEARING.
 * advanceState is the only later transition, and getStatus reports CLEARED for clearing entries.
 */
package unnamed;

public class HistoryEntry {
    private static final ObjectId OID_2_1 = new ObjectId("2.1");
    private static final ObjectId OID_2_2_1 = new ObjectId("2.2.1");
    private static final ObjectId OID_2_3_1 = new ObjectId("2.3.1");
    private static final ObjectId OID_2_4_1 = new ObjectId("2.4.1");
    private static final ObjectId OID_2_5_1 = new ObjectId("2.5.1");
    private static final ObjectId OID_2_6_1 = new ObjectId("2.6.1");
    private static final ObjectId OID_2_7_1 = new ObjectId("2.7.1");
    private static final ObjectId OID_2_9_1 = new ObjectId("2.9.1");
    private final AlarmType descriptor;
    private final Definition kind;
    private final String label;
    private final DateZone timestamp;
    private final String info;
    private final String alias;
    private final int index;
    private final int slot;
    private final int priority;
    /**
     * This initializer is always overwritten in the constructor.
     */
    private EventState state = EventState.NONE;

    public HistoryEntry(AlarmType alarmType, Definition definition, String str, boolean z, String str2, DateZone dateZone, int i, int i2, String str3) {
        Assertions2.requireNonNull(new Object[]{alarmType, definition, str, str2, dateZone});
        // Index must be zero or more; slot must be zero or more, or exactly -1, so -1 passes and
        // -2 throws.
        if (i < 0 || (i2 < 0 && i2 != -1)) {
            throw new IllegalArgumentException();
        }
        this.descriptor = alarmType;
        this.kind = definition;
        this.label = str;
        this.info = str2;
        // A clone is stored rather than the caller's DateZone.
        this.timestamp = (DateZone) dateZone.clone();
        this.index = i;
        this.slot = i2;
        // An empty alias is stored as null, so hasAlias is false for "" as well as for null.
        this.alias = emptyToNull(str3);
        if (this.descriptor.getSeverity() == AlarmSeverity.INFO) {
            this.state = EventState.NONE;
        } else if (z) {
            this.state = EventState.RAISING_AND_ACTIVE;
        } else {
            this.state = EventState.CLEARING;
        }
        // Computed once from the initial state; advanceState does not change it.
        this.priority = computePriority(alarmType, this.state);
    }

    public ObjectId getVersion() {
        return this.descriptor.getId();
    }

    public String getDisplayName() {
        return this.descriptor.getDescription();
    }

    public AlarmSeverity getStatus() {
        if (this.state == EventState.CLEARING) {
            return AlarmSeverity.CLEARED;
        }
        return this.descriptor.getSeverity();
    }

    public int getIndex() {
        return this.index;
    }

    public int getSlot() {
        return this.slot;
    }

    public String getName() {
        return this.label;
    }

    public DateZone getTimestamp() {
        return this.timestamp;
    }

    public Definition getCategory() {
        return this.kind;
    }

    public boolean hasAlias() {
        return this.alias != null;
    }

    public String getAlias() {
        return this.alias;
    }

    public EventState getState() {
        return this.state;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * Allowed only once, from RAISING_AND_ACTIVE to RAISING. Any other state, including the state
     * after a first call, throws IllegalStateException.
     */
    public void advanceState() {
        if (this.state == EventState.RAISING_AND_ACTIVE) {
            this.state = EventState.RAISING;
            return;
        }
        throw new IllegalStateException();
    }

    public String toString() {
        return getDisplayName();
    }

    /**
     * Clearing entries rank 1 whatever their type. Otherwise id 2.1 ranks 3, the listed 2.x.1 ids
     * rank 2, and all others rank 0. For example, an active entry of type 2.3.1 gets 2, and the
     * same type while clearing gets 1.
     */
    private int computePriority(AlarmType alarmType, EventState state) {
        int i;
        if (state == EventState.CLEARING) {
            i = 1;
        } else if (alarmType.getId().equals(OID_2_1)) {
            i = 3;
        } else if (alarmType.getId().equals(OID_2_2_1) || alarmType.getId().equals(OID_2_3_1) || alarmType.getId().equals(OID_2_4_1) || alarmType.getId().equals(OID_2_5_1) || alarmType.getId().equals(OID_2_6_1) || alarmType.getId().equals(OID_2_7_1) || alarmType.getId().equals(OID_2_9_1)) {
            i = 2;
        } else {
            i = 0;
        }
        return i;
    }

    private static String emptyToNull(String str) {
        if (str == null || str.length() < 1) {
            return null;
        }
        return str;
    }
}
