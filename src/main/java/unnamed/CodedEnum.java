/*
 * Base for enumerated constants that carry a label and an integer code. Each instance takes the
 * next value from a counter shared by all subclasses. It is also registered in a static map under
 * its runtime class and code, which fromCode searches.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class CodedEnum implements Comparable {
    private static final Map registry = new HashMap();
    /**
     * Shared by all subclasses, so ordinals follow global creation order starting at 1.
     */
    private static int nextOrdinal = 1;
    private final String label;
    private final int code;
    private final int ordinal;

    public CodedEnum(String str, int i) {
        Assertions2.requireNonNull((Object) str);
        this.label = str;
        this.code = i;
        this.ordinal = nextOrdinal;
        nextOrdinal++;
        // A second instance of the same class with the same code replaces the first in the
        // registry.
        register(i, this);
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }

    public String toString() {
        return getLabel();
    }

    /**
     * Orders by creation, so earlier instances sort first; any argument that is not a CodedEnum
     * makes this one greater.
     */
    @Override
    public int compareTo(Object obj) {
        if (!(obj instanceof CodedEnum)) {
            return 1;
        }
        CodedEnum codedEnum = (CodedEnum) obj;
        return this.ordinal - codedEnum.ordinal;
    }

    /**
     * Keys use the concrete class from getClass, so the exact subclass must be passed; an unknown
     * pair throws IllegalArgumentException.
     */
    public static final CodedEnum fromCode(Class cls, int i) {
        Object key = createKey(cls, i);
        if (registry.containsKey(key)) {
            return (CodedEnum) registry.get(key);
        }
        throw new IllegalArgumentException(new StringBuffer().append("Unknown encoding ").append(i).append(" for class ").append(cls).toString());
    }

    private static void register(int i, CodedEnum codedEnum) {
        registry.put(createKey(codedEnum.getClass(), i), codedEnum);
    }

    private static Object createKey(Class cls, int i) {
        return new CodeKey(cls, i, null);
    }
}
