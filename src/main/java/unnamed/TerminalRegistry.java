package unnamed;

import java.net.InetAddress;

/**
 * Keeps one connection per terminal address.
 */
public class TerminalRegistry implements ObjectResourceProvider {

    private static final TerminalRegistry INSTANCE = new TerminalRegistry();

    private final ObjectCache cache = new ObjectCache(this);

    public static TerminalRegistry instance() {
        return INSTANCE;
    }

    public ObjectResource open(InetAddress host, int port) {
        return new RadioSocketThread(host, port);
    }

    /**
     * Returns the connection to the terminal, connecting first if needed; null if it cannot be reached.
     */
    public RadioSocketThread open(AddressValue address, ObjectResourceListener listener) {
        return (RadioSocketThread) cache.getWithListener(address, listener);
    }

    public boolean isOpen(AddressValue address) {
        return cache.contains(address);
    }

    /**
     * Returns the open connection to the terminal, or null while it is being connected.
     */
    public RadioSocketThread get(AddressValue address) {
        return (RadioSocketThread) cache.get(address);
    }
}
