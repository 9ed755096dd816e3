package unnamed;

public class Identifier {
    private final String key;
    private final Object value;

    public Identifier(String key) {
        this(key, null);
    }

    public Identifier(String key, Object value) {
        Assertions2.requireNonNull(key);
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Identifier)) {
            return false;
        }
        Identifier that = (Identifier) other;
        return key.equals(that.key) && (value == null ? that.value == null : value.equals(that.value));
    }

    public int hashCode() {
        return key.hashCode() * 31 + (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        return value == null ? key : key + "[" + value + "]";
    }
}
