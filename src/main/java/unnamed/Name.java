package unnamed;

/**
 * A plain name used as a {@link Circuit}.
 */
public class Name implements Circuit {
    private final String value;

    public Name(String value) {
        Assertions2.requireNonNull(value);
        this.value = value;
    }

    public String getName() {
        return value;
    }

    public String getValue() {
        return value;
    }

    public boolean equals(Object obj) {
        return obj instanceof Name && value.equals(((Name) obj).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
