package unnamed;

import java.net.InetAddress;

/**
 * Creates the connections an ObjectCache keeps.
 */
public interface ObjectResourceProvider {
    ObjectResource open(InetAddress host, int port);
}
