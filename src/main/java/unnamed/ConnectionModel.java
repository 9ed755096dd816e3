package unnamed;

import java.util.Set;

/**
 * A model of connections.
 */
public interface ConnectionModel extends BaseSettings, Identifiable, ItemRepository {

    /**
     * Returns the set of connections managed by this model.
     */
    public Set getConnections();
}
