package unnamed;

/**
 * A service another service needs before it starts; flagged ones are optional.
 */
public class Dependency {
    private final Service owner;
    private final Identifiable listener;
    private final boolean flagged;

    public Dependency(Service owner, Identifiable listener, boolean flagged) {
        Assertions2.requireNonNull(owner, listener);
        this.owner = owner;
        this.listener = listener;
        this.flagged = flagged;
    }

    public Identifiable getListener() {
        return listener;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public String toString() {
        return owner.getName2() + " -> " + listener + (flagged ? " (optional)" : "");
    }
}
