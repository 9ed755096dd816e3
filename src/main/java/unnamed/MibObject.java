package unnamed;

/**
 * One object of the terminal's object table: its name, ASN.1 type and value size.
 */
public class MibObject {
    public final String name;
    public final byte type;
    public final int size;

    public MibObject(MibObjectTable table, String name, byte type, int size) {
        this.name = name;
        this.type = type;
        this.size = size;
    }
}
