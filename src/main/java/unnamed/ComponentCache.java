/*
 * Builds settings objects lazily for each model name within one protection domain, caches them,
 * and can fall back to searching a graph of neighbouring nodes. connect first checks the role
 * against the domain, then the cache, and builds missing entries through the Controller, which
 * must be set beforehand or the lookup throws. Cached entries get two pieces of state from this
 * object: the suspended flag for Identifiable entries and the owner listener. The neighbour search
 * walks depth-first, asks each node for its own settings without letting it search further, and
 * tracks visited nodes so cycles end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maintains a cache of objects.
 */
public class ComponentCache implements TreeNode2, DomainListener {

    /**
     * Neighbour nodes. A null array passed in is stored as an empty one, so this field is never
     * null.
     */
    private TreeNode2[] children = new TreeNode2[0];
    private ChangeListener2 owner;
    private Controller builder = null;
    /**
     * Maps ModelName to the BaseSettings built for it. Only non-null builds are stored, so a build
     * that returned null is tried again on the next lookup.
     */
    private final Map cache = new HashMap();
    private ProtectionRole domain;
    /**
     * Suspended state given to each Identifiable entry when it is cached and whenever setFlag is
     * called.
     */
    private boolean notifyFlag = false;

    /**
     * Creates a new instance.
     */
    public ComponentCache(ProtectionRole domain, TreeNode2[] children) {
        Assertions2.requireNonNull(domain);
        this.storeChildren(children);
        this.domain = domain;
    }

    public void setNeighbors(TreeNode2[] children) {
        this.storeChildren(children);
    }

    public void domainChanged(ProtectionRole domain) {
        Assertions2.requireNonNull(domain);
        this.domain = domain;
        if(this.builder != null) {
            this.builder.domainChanged(this.domain);
        }
    }

    private void storeChildren(TreeNode2[] nodes) {
        TreeNode2[] checked = this.nonNullChildren(nodes);
        // The check runs before the assignment, so if it throws, the previous neighbours stay in
        // place.
        Assertions2.requireNonNullElements(checked, false);
        this.children = checked;
    }

    private TreeNode2[] nonNullChildren(TreeNode2[] nodes) {
        return nodes != null ? nodes : new TreeNode2[0];
    }

    /**
     * Sets the builder.
     */
    public void setBuilder(Controller builder) {
        // Starting the builder here means it is already running before any cache miss calls
        // settingsFor.
        this.builder = builder;
        if(this.builder != null) {
            this.builder.start();
        }

    }

    public BaseSettings connect(ModelName name, ProtectionRole role, boolean searchNeighbors) {
        Assertions2.requireNonNull(name, role);
        BaseSettings settings = this.lookupCached(role, name);
        if(settings == null && searchNeighbors) {
            // Marking this node as visited stops the walk from asking it again through a cycle
            // that leads back to it.
            HashSet visited = new HashSet();
            visited.add(this);
            settings = this.searchChildren(this, visited, name, role);
        }

        return settings;
    }

    private void initEntry(BaseSettings settings) {
        if(settings instanceof Identifiable) {
            ((Identifiable) settings).setSuspended(this.notifyFlag);
        }

    }

    private BaseSettings searchChildren(TreeNode2 node, Set visited, ModelName name, ProtectionRole role) {
        TreeNode2[] neighbors = node.getNeighbors();

        for(int index = 0; index < neighbors.length; ++index) {
            TreeNode2 neighbor = neighbors[index];
            if(!visited.contains(neighbor)) {
                // Passing false stops the neighbour from starting its own search, because this
                // walk does the recursion. Example: A links to B and B links to C; a miss on A
                // asks B, then recurses into B's neighbours and asks C.
                BaseSettings settings = neighbor.connect(name, role, false);
                visited.add(neighbor);
                if(settings != null) {
                    return settings;
                }

                settings = this.searchChildren(neighbor, visited, name, role);
                if(settings != null) {
                    return settings;
                }
            }
        }

        return null;
    }

    public TreeNode2[] getNeighbors() {
        return this.children;
    }

    private BaseSettings lookupCached(ProtectionRole role, ModelName name) {
        // A role that is neither this domain nor MATCH_ANY returns null without touching the cache
        // or the builder.
        if(this.isForeignDomain(role)) {
            return null;
        } else if(this.cache.containsKey(name)) {
            return (BaseSettings) this.cache.get(name);
        } else {
            BaseSettings settings = this.build(name);
            this.cacheEntry(settings, name);
            return settings;
        }
    }

    private boolean isForeignDomain(ProtectionRole role) {
        return !role.equals(this.domain) && !role.equals(ProtectionRole.MATCH_ANY);
    }

    public void setFlag(boolean flag) {
        this.notifyFlag = flag;
        // Kind 2 selects only the Identifiable entries; see matchesKind.
        Iterator iterator = this.getLinks(2).iterator();

        while(iterator.hasNext()) {
            Identifiable item = (Identifiable) iterator.next();
            item.setSuspended(flag);
        }

    }

    /**
     * Moves the listener from the previous owner to the new one on every cached entry. Entries
     * cached later get the owner in cacheEntry.
     */
    public void setOwner(ChangeListener2 newOwner) {
        Iterator iterator = this.cache.values().iterator();

        while(iterator.hasNext()) {
            BaseSettings settings = (BaseSettings) iterator.next();
            if(settings != null) {
                if(this.owner != null) {
                    settings.removeListener(this.owner);
                }

                if(newOwner != null) {
                    settings.addListener(newOwner);
                }
            }
        }

        this.owner = newOwner;
    }

    public List getLinks(int kind) {
        ArrayList result = new ArrayList();
        ArrayList entries = new ArrayList(this.cache.values());
        Iterator iterator = entries.iterator();

        while(iterator.hasNext()) {
            Object entry = iterator.next();
            if(this.matchesKind(entry, kind)) {
                result.add(entry);
            }
        }

        return result;
    }

    public String toString() {
        return super.toString() + " DOMAIN:" + this.domain;
    }

    private boolean matchesKind(Object entry, int kind) {
        boolean matches = false;
        // Kind 0 matches every entry, 1 matches Toggleable2 entries and 2 matches Identifiable
        // entries; any other kind matches nothing.
        switch(kind) {
            case 0:
                matches = true;
                break;
            case 1:
                if(entry instanceof Toggleable2) {
                    matches = true;
                }
                break;
            case 2:
                if(entry instanceof Identifiable) {
                    matches = true;
                }
        }

        return matches;
    }

    private BaseSettings build(ModelName name) {
        // A cache miss before setBuilder fails here instead of returning null.
        if(this.builder == null) {
            throw new IllegalStateException("Builder has not been set.");
        } else {
            return this.builder.settingsFor(name);
        }
    }

    private void cacheEntry(BaseSettings settings, ModelName name) {
        if(settings != null) {
            this.initEntry(settings);
            this.cache.put(name, settings);
            if(this.owner != null) {
                settings.addListener(this.owner);
            }
        }

    }
}
