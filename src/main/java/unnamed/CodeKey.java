/*
 * Map key that pairs a class with an integer code; two keys are equal only when both the code and
 * the class are equal.
 */
package unnamed;

public class CodeKey {
    private final int code;
    private final Class type;

    private CodeKey(Class cls, int i) {
        Assertions2.requireNonNull(cls);
        this.code = i;
        this.type = cls;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodeKey)) {
            return false;
        }
        CodeKey codeKey = (CodeKey) obj;
        if (this.code != codeKey.code) {
            return false;
        }
        return this.type.equals(codeKey.type);
    }

    /**
     * The code weighted by 29 plus the class hash; a code of 3 contributes 87.
     */
    public int hashCode() {
        return (29 * this.code) + this.type.hashCode();
    }

    /**
     * The only public route to the private constructor; the bridge argument is ignored, and
     * CodedEnum passes null.
     */
    public CodeKey(Class cls, int i, CodeKeyBridge codeKeyBridge) {
        this(cls, i);
    }
}
