package unnamed;

/** Two inclusive ranges of object ids: those a kind of card raises events under. */
public final class Filter2 {
    private final ObjectId firstLow;
    private final ObjectId firstHigh;
    private final ObjectId secondLow;
    private final ObjectId secondHigh;

    public Filter2(String firstLow, String firstHigh, String secondLow, String secondHigh) {
        this.firstLow = new ObjectId(firstLow);
        this.firstHigh = new ObjectId(firstHigh);
        this.secondLow = new ObjectId(secondLow);
        this.secondHigh = new ObjectId(secondHigh);
    }

    public boolean accepts(ObjectId oid) {
        Assertions2.requireNonNull(oid);
        return inRange(oid, firstLow, firstHigh) || inRange(oid, secondLow, secondHigh);
    }

    /** Whether an event id of the terminal's event tree (7.3... or 7.4...) falls in the ranges. */
    public boolean matches(ObjectId oid) {
        return accepts(new ObjectId(oid.asString().replaceFirst("^\\d+\\.\\d+\\.", "")));
    }

    private static boolean inRange(ObjectId oid, ObjectId low, ObjectId high) {
        return oid.compareTo(low) >= 0 && oid.compareTo(high) <= 0;
    }
}
