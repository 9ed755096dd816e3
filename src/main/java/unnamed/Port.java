package unnamed;

public final class Port {
    private static final Port PORT1 = new Port(1);
    private static final Port PORT2 = new Port(2);
    private static final Port PORT3 = new Port(3);
    private static final Port PORT4 = new Port(4);

    public static final Port[] NONE = {};
    public static final Port[] TAGGED = { PORT1 };
    public static final Port[] TRUNK = { PORT1, PORT2, PORT3, PORT4 };

    private final int number;

    private Port(int number) {
        this.number = number;
    }

    public String toString() {
        return "Port " + number;
    }
}
