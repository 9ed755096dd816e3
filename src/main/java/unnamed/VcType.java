package unnamed;

/**
 * The class type-safely wraps a VC Type between VC4 and VC3.
 */
public class VcType {

    public static final VcType VC4;
    public static final VcType VC3;

    private String name;
    private int value;

    /**
     * Declared before the static block, so it is already computed when the VC4 and VC3
     * constructors read it. Placed after the block, it would still be false there and the checks
     * would always run.
     */
    public static final boolean assertionsDisabled = !(VcType.vcTypeClass == null
            ? (VcType.vcTypeClass = classForName("unnamed.VcType"))
            : VcType.vcTypeClass).desiredAssertionStatus();

    /** Cached class object used for the assertion status lookup */
    public static Class vcTypeClass;

    static {
        VC4 = new VcType("VC4", 1);
        VC3 = new VcType("VC3", 2);
    }

    private VcType(String name, int value) {

        // These checks run only when assertions are enabled for this class.
        if (!assertionsDisabled && name == null) throw new AssertionError();
        if (!assertionsDisabled && value < 0 ) throw new AssertionError();

        this.name = name;
        this.value = value;
    }

    /**
     * Get the value of <code>this</code> VC Type instance.
     * @return The value associated with <code>this</code> instance.
     */
    public int getValue(){
        return value;
    }

    /** Return the name of <code>this</code> VC Type instance. */
    public String toString(){
        return this.name;
    }

    /**
     * Get the VC Type associated with the given value.
     * @param value - the value associated with a VC Type
     * @return The matching VC Type instance.
     * @throws IllegalArgumentException if value is not defined.
     */
    public static VcType fromValue(int value) {
        // Inverse of getValue: 1 gives VC4, 2 gives VC3, and anything else is rejected.
        switch(value){
            case 1: return VC4;
            case 2: return VC3;
            default:
                throw new IllegalArgumentException();
        }
    }

    /** Resolves a class by name, as used for the assertion status lookup. */
    public static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
