/*
 * Wraps a ComponentCache hub and forwards nearly all of its TreeNode2, Provider and DomainListener
 * calls to it, while keeping the Circuit handler and the current ProtectionRole itself. The
 * constructor builds the hub first and only then asks the Processor for a builder. It passes both
 * the hub and this controller, so the builder can reach both.
 */
package unnamed;

import java.util.List;

public class ChannelController implements TreeNode2, Provider, DomainListener {
    private ProtectionRole profile;
    private ComponentCache hub;
    private Circuit handler;

    public ChannelController(Selectable selectable, ProtectionRole protectionRole, Clock clock, Processor processor, Circuit circuit, TreeNode2[] treeNodeArr) {
        // Every argument except the neighbor array must be non-null.
        Assertions2.requireNonNull(new Object[]{protectionRole, clock, processor, circuit, selectable});
        this.profile = protectionRole;
        this.handler = circuit;
        this.hub = createHub(treeNodeArr, protectionRole, processor, clock, selectable);
    }

    private ComponentCache createHub(TreeNode2[] treeNodeArr, ProtectionRole protectionRole, Processor processor, Clock clock, Selectable selectable) {
        Assertions2.requireNonNull(protectionRole, processor);
        ComponentCache cache = new ComponentCache(protectionRole, treeNodeArr);
        // The cache has to exist before dispatchItem, because the builder is made from it and then
        // installed back into it.
        cache.setBuilder(processor.dispatchItem(protectionRole, cache, clock, this, selectable));
        return cache;
    }

    public BaseSettings connect(ModelName modelName, ProtectionRole protectionRole, boolean z) {
        return this.hub.connect(modelName, protectionRole, z);
    }

    public List getLinks(int i) {
        return this.hub.getLinks(i);
    }

    public TreeNode2[] getNeighbors() {
        return this.hub.getNeighbors();
    }

    public void setNeighbors(TreeNode2[] treeNodeArr) {
        this.hub.setNeighbors(treeNodeArr);
    }

    public Circuit getSourceValue() {
        return this.handler;
    }

    public void setHandler(Circuit circuit) {
        Assertions2.requireNonNull(circuit);
        this.handler = circuit;
    }

    /**
     * Keeps the new role locally and passes it on, so the hub tracks the same domain.
     */
    public void domainChanged(ProtectionRole protectionRole) {
        Assertions2.requireNonNull(protectionRole);
        this.profile = protectionRole;
        this.hub.domainChanged(protectionRole);
    }

    /**
     * The listener is handed to the hub as its owner.
     */
    public void addListener(ChangeListener2 changeListener2) {
        this.hub.setOwner(changeListener2);
    }

    public void setActive(boolean z) {
        this.hub.setFlag(z);
    }
}
