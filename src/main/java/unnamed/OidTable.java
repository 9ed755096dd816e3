/*
 * Maps port numbers to object IDs for a group of 84 ports. Only the main output and the side input
 * have IDs, and they share the same one: the zero-based port plus one is appended, so port 0 gives
 * 7.3.1.10.3.1.2.1. All other directions return null.
 */
package unnamed;

public class OidTable extends PortGroup {

    public OidTable(String name, DeviceHandle madm, ItemListener target) {
        super(name, madm, target);
        setPortCount(84);
    }

    public ObjectId getMainInput(int port) {
        return null;
    }

    public ObjectId getMainOutput(int port) {
        return new ObjectId("7.3.1.10.3.1.2." + (port + 1));
    }

    public ObjectId getSideInput(int port) {
        return new ObjectId("7.3.1.10.3.1.2." + (port + 1));
    }

    public ObjectId getSideOutput(int port) {
        return null;
    }

    public ObjectId getCtrlInput(int port) {
        return null;
    }

    public ObjectId getCtrlOutput(int port) {
        return null;
    }

}
