package unnamed;

/**
 * Value set for MTU Size.
 */
public final class MtuSize extends CodedEnum {

    /** MTU 900 enum value */
    public static final MtuSize MTU_900 = new MtuSize("MTU 900", 1);

    /** MTU 1500 enum value */
    public static final MtuSize MTU_1500 = new MtuSize("MTU 1500", 2);

    /**
     * Codes 1 and 2 identify the two constants above.
     */
    public MtuSize(String name, int value) {
        super(name, value);
    }
}
