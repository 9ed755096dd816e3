package unnamed;

public final class OperationMode2 {
    public static final OperationMode2 NONE = new OperationMode2("None");
    public static final OperationMode2 TAGGED = new OperationMode2("Tagged");
    public static final OperationMode2 TRUNK = new OperationMode2("Trunk");
    public static final OperationMode2 TRANSPARENT = NONE;
    public static final OperationMode2 MIXED = TAGGED;
    public static final OperationMode2 VLAN = TRUNK;

    private final String name;

    private OperationMode2(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
