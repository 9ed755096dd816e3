package unnamed;

/**
 * A model item which holds a connection port count.
 *
 */
public class ConnectionPortCount extends ModelNode implements PortCountSetter, MessageSink{
    private int portCount = 1;

    public ConnectionPortCount(String name) {
        super(name);
    }

    public void setPortCount(int count) {
        if(count <= 0) {
            throw new IllegalArgumentException("Cannot set connection port count " + count);
        }
        if(portCount != count) {
            portCount = count;
            setChanged(true);
        }
    }
    
    public int getPortCount() {
        return portCount;
    }   
}
