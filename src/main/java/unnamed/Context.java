package unnamed;

/**
 * Status of the terminal's active license certificate.
 */
public final class Context extends CodedEnum {

    public static final Context NOT_LICENSED = new Context("Not Licensed", 0);

    public static final Context VALID = new Context("Valid", 1);

    public static final Context INVALID = new Context("Invalid", 2);

    public static final Context DEFAULT = new Context("Unknown", -1);

    private Context(String label, int code) {
        super(label, code);
    }

    public String getStatus() {
        return getLabel();
    }

    public static Context fromCode(int code) {
        return (Context) CodedEnum.fromCode(Context.class, code);
    }
}
