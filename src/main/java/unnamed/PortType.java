package unnamed;

public final class PortType {
    public static final PortType UNKNOWN = new PortType((byte) 0);
    public static final PortType INPUT = new PortType((byte) 1);
    public static final PortType OUTPUT = new PortType((byte) 2);

    private final Byte code;

    private PortType(byte code) {
        this.code = new Byte(code);
    }

    public Byte getCode() {
        return code;
    }
}
