package unnamed;

import java.util.StringTokenizer;

/**
 * Dotted object identifier such as "7.3.1.2.1.1". Ordered component by
 * component, so a parent sorts before its children.
 */
public final class ObjectId implements Comparable {
    private final String value;

    private final int[] parts;

    public ObjectId(String value) {
        Assertions2.requireNonNull(value);
        StringTokenizer tokenizer = new StringTokenizer(value, ".");
        parts = new int[tokenizer.countTokens()];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = Integer.parseInt(tokenizer.nextToken());
        }
        if (parts.length == 0) {
            throw new IllegalArgumentException("Empty object id");
        }
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the id one level up, or null at the top.
     */
    public ObjectId getParentKey() {
        int dot = value.lastIndexOf('.');
        return dot < 0 ? null : new ObjectId(value.substring(0, dot));
    }

    public int compareTo(Object another) {
        ObjectId that = (ObjectId) another;
        int n = Math.min(parts.length, that.parts.length);
        for (int i = 0; i < n; i++) {
            if (parts[i] != that.parts[i]) {
                return parts[i] < that.parts[i] ? -1 : 1;
            }
        }
        return parts.length - that.parts.length;
    }

    public boolean equals(Object obj) {
        return obj instanceof ObjectId && value.equals(((ObjectId) obj).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
