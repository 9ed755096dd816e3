package unnamed;

/**
 * Value set for the RIP mode of an IP interface.
 */
public final class AddressHandler extends CodedEnum {

    public static final AddressHandler MODE_A = new AddressHandler("Disabled", 0);

    public static final AddressHandler MODE_G = new AddressHandler("RIP v1", 1);

    public static final AddressHandler MODE_B = new AddressHandler("RIP v2", 2);

    public static final AddressHandler DEFAULT = MODE_A;

    private AddressHandler(String name, int value) {
        super(name, value);
    }

    public int getValue() {
        return getCode();
    }

    public static AddressHandler fromValue(int value) {
        return (AddressHandler) CodedEnum.fromCode(AddressHandler.class, value);
    }
}
