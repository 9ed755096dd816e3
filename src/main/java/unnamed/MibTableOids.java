package unnamed;

/**
 * Builds oids needed by mib tables 
 */
public class MibTableOids extends PortGroup {

    public MibTableOids(String r, DeviceHandle f, ItemListener l) {
        super(r, f, l);
        setPortCount(16);
    }

    public ObjectId getMainInput(int port) {
        return new ObjectId("7.4.1.4.3.1.1." + (port + 1) + ".1");
    }

    public ObjectId getMainOutput(int port) {
        return new ObjectId("7.4.1.4.3.1.1." + (port + 1) + ".2");
    }

    public ObjectId getSideInput(int port) {
        return new ObjectId("7.4.1.4.3.1.1." + (port + 1) + ".3");
    }

    public ObjectId getSideOutput(int port) {
        return new ObjectId("7.4.1.4.4.1." + (port + 1) + ".1");
    }

    public ObjectId getCtrlInput(int port) {
        return new ObjectId("7.4.1.4.4.2." + (port + 1) + ".2");
    }

    public ObjectId getCtrlOutput(int port) {
        return new ObjectId("7.4.1.4.3.1.1." + (port + 1) + ".4");
    }
}
