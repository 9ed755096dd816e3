/*
 * Builds a tree of OrderedItem nodes and indexes each node both by its item's meta key and by its
 * id. The first item added becomes the root. Each later item goes under the node registered for
 * its meta's parent key, and is dropped without error if no such node exists. copyTo rebuilds
 * another model by walking this tree depth first and adding the items again in that order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class ItemTreeModel extends DefaultTreeModel {
    /**
     * Keyed by item.getMeta(). add looks parents up here, so the key objects' equals and hashCode
     * decide which node matches.
     */
    public final HashMap nodesByKey = new HashMap();

    private final HashMap nodesById = new HashMap();

    /**
     * The largest item id added since the last clear.
     */
    private int maxId = 0;

    public ItemTreeModel() {
        super(new DefaultMutableTreeNode(), false);
        setAsksAllowsChildren(false);
    }

    public OrderedItem[] getItems() {
        List items = new ArrayList();

        for (Iterator it = nodesById.values().iterator(); it.hasNext();) {
            items.add(((AlarmNode) it.next()).getItem());
        }

        OrderedItem[] result = new OrderedItem[items.size()];
        items.toArray(result);

        return result;
    }

    public void clear() {
        setRoot(null);
        nodesById.clear();
        nodesByKey.clear();

        maxId = 0;
    }

    public void add(OrderedItem item) {
        if (item == null) {
            throw new NullPointerException();
        }

        MutableTreeNode child = createNode(item);
        MutableTreeNode parent = null;

        boolean ok = false;

        // An empty key map means there is no root yet, so the item becomes the root whatever its
        // parent key.
        if (nodesByKey.size() == 0) {
            setRoot(child);
            ok = true;
        }
        else {
            parent = (MutableTreeNode) nodesByKey.get(item.getMeta().getParentKey());

            if (parent != null) {
                insertNodeInto(child, parent, parent.getChildCount());
                ok = true;
            }
        }

        // Only attached nodes are indexed. A later item with the same meta key or id replaces the
        // map entry, but the earlier node stays in the tree.
        if (ok) {
            nodesByKey.put(item.getMeta(), child);
            nodesById.put(new Integer(item.getId()), child);

            if (item.getId() > maxId) {
                maxId = item.getId();
            }
        }
    }

    public MutableTreeNode createNode(OrderedItem item) {
        return new AlarmNode(item);
    }

    /**
     * Parents are visited before their children, so each child finds its parent already registered
     * in dest.
     */
    public void copyTo(ItemTreeModel dest) {
        dest.clear();
        copyNode((MutableTreeNode) getRoot(), dest);
    }

    public void refresh() {
        for (Iterator it = nodesById.values().iterator(); it.hasNext();) {
            AlarmNode node = (AlarmNode) it.next();
            node.getItem().saveState();
            nodeChanged(node);
        }
    }

    private void copyNode(TreeNode src, ItemTreeModel dest) {
        if (src instanceof AlarmNode) {
            dest.add(((AlarmNode) src).getItem());
        }

        int numChildren = src.getChildCount();

        if (numChildren >= 0) {
            for (Enumeration e = src.children(); e.hasMoreElements();) {
                copyNode((TreeNode) e.nextElement(), dest);
            }
        }
    }
}
