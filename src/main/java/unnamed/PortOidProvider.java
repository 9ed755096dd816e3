/*
 * Five-port group whose accessors build object ids from a zero-based port index; for example,
 * getMainInput(0) gives 7.3.1.10.3.1.1.1.1 and getSideOutput(2) gives 7.3.1.10.4.1.3.1.
 */
package unnamed;

/**
 * OID construction.
 */
public class PortOidProvider
    extends PortGroup {
    public PortOidProvider(String name, DeviceHandle device, ItemListener config) {
        super(name, device, config);
        setPortCount(5);
    }

    public ObjectId getMainInput(int i) {
        return new ObjectId("7.3.1.10.3.1.1." + (i + 1) + ".1");
    }

    public ObjectId getMainOutput(int i) {
        return new ObjectId("7.3.1.10.3.1.1." + (i + 1) + ".2");
    }

    public ObjectId getSideInput(int i) {
        return new ObjectId("7.3.1.10.3.1.1." + (i + 1) + ".3");
    }

    public ObjectId getSideOutput(int i) {
        return new ObjectId("7.3.1.10.4.1." + (i + 1) + ".1");
    }

    public ObjectId getCtrlInput(int i) {
        // The index is not used here, so every port gets the same control input id.
        return new ObjectId("7.3.1.10.4.2.1.2");
    }

    public ObjectId getCtrlOutput(int i) {
        return null;
    }
}
