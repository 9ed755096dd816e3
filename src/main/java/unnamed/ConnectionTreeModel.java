/*
 * Builds and maintains a Swing tree for one owning PortInfo. Under the root sit an optional header
 * node, whose children are free-port placeholders, and one group node per opposite pole, which
 * holds that pole's connection nodes. Three maps index the nodes by group pole, by Integer port
 * number and by Connection, so add and remove calls find nodes without walking the tree. Adding a
 * connection drops the placeholder for its peer slot and removing one restores it. The same model
 * also feeds a seven-column table view, sends cell edits to the ConnectionManager and keeps its
 * own selection in step with removals.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ConnectionTreeModel extends DefaultTreeModel implements
                                                              SelectedProperties,
                                                              CellSource {

    /**
     * The PortInfo whose connections this tree shows; it is the root's user object and the end
     * from which each connection's peer slot and opposite pole are read.
     */
    private final PortInfo owner;
    /**
     * Maps each opposite pole to its group node under the root, so all connections to the same
     * pole share one parent.
     */
    private final Map groupNodes = new HashMap();
    /**
     * Maps an Integer port number to the placeholder node that lists that port as free under the
     * header node.
     */
    private final Map portNodes = new HashMap();
    /**
     * Maps each Connection to its ModelTreeNode or AuxNode; updateConnection and removeConnection
     * depend on this lookup.
     */
    private final Map connectionNodes = new HashMap();
    /**
     * Recreated on each rebuild, and attached under the root only when the owner reports at least
     * one port.
     */
    private DefaultMutableTreeNode headerNode;
    /**
     * Shown in column 3 between the two ends of a connection row.
     */
    private final String separator = " to ";
    private final ConnectionManager controller;
    /**
     * Selection is held by the model itself, so removeNodeFromParent can move it before a node
     * disappears.
     */
    private final SelectedDetails selectionModel = new SelectedDetails();

    public ConnectionTreeModel(ConnectionManager controller,
                               PortInfo owner) {
        // The root wraps the owner; the null check can only follow, because Java requires the
        // super call first.
        super(new DefaultMutableTreeNode(owner));
        Assertions2.requireNonNull(controller, owner);
        this.owner = owner;
        this.controller = controller;
        // Runs last because it reads owner and controller, which must already be assigned.
        rebuild();


    }

    /**
     * True when the owner is either end of the connection, compared with equals.
     */
    public boolean involvesNode(Connection connection) {
        return connection.getFromPole().equals(owner) ||
                connection.getToPole().equals(owner);
    }

    /**
     * Erases and re-creates the tree.
     */
    private void rebuild() {
        // Clearing the maps and the root's children first lets rebuild run again without leaving
        // duplicate nodes.
        clearNodes();
        headerNode = createHeaderNode();
        // Every port gets a placeholder here, and addConnections then removes the placeholders of
        // occupied slots, so the order of these two calls matters.
        addPortNodes(owner);
        addConnections();
        // removeAllChildren in clearNodes fires no event, so one full structure change is sent
        // once the rebuild is done.
        fireRootChanged();
    }

    private void fireRootChanged() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
        // Lists every current root child with its index, e.g. three children give indexes 0, 1 and
        // 2, to send along with the structure event.
        int[] childIndexes = new int[root.getChildCount()];
        Object[] children = new Object[childIndexes.length];
        for (int i = 0; i < childIndexes.length; i++) {
            childIndexes[i] = i;
            children[i] = root.getChildAt(i);
        }


        // The root is both the source and the whole path here.
        fireTreeStructureChanged(root, getPathToRoot(root), childIndexes, children);
    }

    private void clearNodes() {
        portNodes.clear();
        connectionNodes.clear();
        groupNodes.clear();
        ((DefaultMutableTreeNode) getRoot()).removeAllChildren();
    }

    private DefaultMutableTreeNode createHeaderNode() {
        DefaultMutableTreeNode node = new CircuitNode(owner);
        return node;
    }

    private void addPortNodes(PortInfo port) {
        int portCount = port.getPortCount();
        // With no ports, neither the header nor any placeholder is added.
        if (portCount > 0) {
            insertSorted(headerNode, (DefaultMutableTreeNode) getRoot());
            // Port numbers are 1-based, so a count of 4 adds placeholders 1 through 4.
            for (int i = 1; i <= portCount; i++) {
                addPortNode(i);
            }
        }
    }

    private void addConnections() {
        // Fetches the owner's connections from the controller and files each one through
        // addConnection.
        Connection[] connections = controller.getConnections(owner);
        for (int i = 0; i < connections.length; i++) {
            addConnection(connections[i]);
        }
    }

    /**
     * Updates the view for all connection tree nodes.
     */
    public void refreshNodes() {
        for (Iterator it = connectionNodes.values().iterator();
             it.hasNext(); ) {
            Object o = it.next();
            // Both node kinds kept in connectionNodes are repainted; anything else trips the
            // assertion when assertions are enabled.
            if (isConnectionNode(o) || isAuxNode(o)) {
                nodeChanged((TreeNode) o);
            } else {
                assert false : "Unknown node! " + o;
            }
        }
    }

    private boolean isAuxNode(Object o) {
        return o instanceof AuxNode;
    }


    public void onConnectionChanged(Connection connection, PortInfo port, int newCount, int oldCount) {
        // When the change concerns the owner, the placeholder for oldCount is dropped and one for
        // newCount is added; addPortNode skips the add if that number already has a node.
        if (port.equals(owner)) {
            removePortNode(oldCount);
            addPortNode(newCount);
        }
        // The connection's node is repainted whether or not the owner was involved.
        updateConnection(connection);
    }

    /**
     * Updates the connection node associated with the connection.
     *
     * @param conn the <code>Connection</code> to update
     */
    public void updateConnection(Connection conn) {
        TreeNode node = (TreeNode) connectionNodes.get(conn);
        // The connection must have been added before; this assert checks that only when assertions
        // are enabled.
        assert node != null;
        nodeChanged(node);

    }

    public void addConnection(Connection conn) {
        Assertions2.requireNonNull(conn);
        // The owner-side peer slot is now in use, so its free-port placeholder goes away; nothing
        // happens if it has none.
        removePortNode(conn.getPeerSlot(owner));
        PortInfo opposite = conn.getOppositePole(owner);

        DefaultMutableTreeNode parent;

        // Reuses the group for this opposite pole, or else creates one in sorted position under
        // the root and records it.
        if (groupNodes.containsKey(opposite)) {
            parent = (DefaultMutableTreeNode) groupNodes.get(opposite);
        } else {
            parent = new CircuitNode(owner, opposite);
            insertSorted(parent, (DefaultMutableTreeNode) getRoot());
            groupNodes.put(opposite, parent);
        }
        addConnectionNode(conn, parent);
    }

    private void addConnectionNode(Connection conn,
                                   DefaultMutableTreeNode parent) {
        Object source = null;
        DefaultMutableTreeNode child;

        // Copyable connections get a ModelTreeNode, whose columns can be edited; others get an
        // AuxNode labelled with the owner-side peer slot, which shows only in columns 0 and 6.
        if (conn.isCopyable()) {
            child = new ModelTreeNode(conn, owner, controller);
        } else {
            int c = conn.getPeerSlot(owner);
            child = new AuxNode(new ItemId(c, "Aux port " +
                    c + " carrying " + TimeSourceType.NMS_SOURCE +  " data"
            ));
        }
        insertSorted(child, parent);
        // Recorded under the connection so that later updates and removals can find the node.
        connectionNodes.put(conn, child);

    }

    private void removePortNode(int port) {
        // Keys are boxed Integers, which match addPortNode's keys by equals.
        Integer index = new Integer(port);
        MutableTreeNode remove = (MutableTreeNode) portNodes.get(index);
        if (remove != null) {
            // Goes through this class's removeNodeFromParent, so a selected placeholder hands its
            // selection on.
            removeNodeFromParent(remove);
            portNodes.remove(index);
        }
    }


    public void removeConnection(Connection conn) {
        Assertions2.requireNonNull(conn);

        MutableTreeNode node = (MutableTreeNode) connectionNodes.get(conn);
        // A connection that was never added returns quietly.
        if (node == null)
            return;
        // Read before removal, since removal detaches the node from its parent.
        TreeNode parent = node.getParent();
        // must test for selection of removed node and change path if neccesary
        removeNodeFromParent(node);
        connectionNodes.remove(conn);

        // An emptied group is removed only if it reports itself not valid, and groupNodes then
        // loses the entry keyed by group.getModel().
        if (parent.getChildCount() == 0) {
            assert parent instanceof SettingsModelSource : "Expected tree group node was: " + parent.getClass().toString();
            SettingsModelSource group = (SettingsModelSource) parent;
            if (!group.isValid()) {
                removeNodeFromParent((MutableTreeNode) parent);
                groupNodes.remove(group.getModel());
            }
        }

        // The freed peer slot gets its placeholder back.
        addPortNode(conn.getPeerSlot(owner));

    }

    /**
     * This performs the remove, and also manages the selection. If the
     * removed node is selected, the selection moves to its next sibling,
     * to its previous sibling when it was the last child, or to the parent
     * when it was the only child.
     *
     * @param node the <code>MutableTreeNode</code> to remove
     */
    public void removeNodeFromParent(MutableTreeNode node) {
        // Works out the new selection before the removal, while the node's index and siblings can
        // still be read. Example: removing a selected B from children A, B, C selects C, and
        // removing a selected C selects B.
        TreePath pth = selectionModel.getSelectionPath();
        if (pth != null && node == pth.getLastPathComponent()) {
            TreeNode parent = node.getParent();
            if (parent.getChildCount() == 1) // only child
                pth = pth.getParentPath();
            else {
                TreePath parentPath = pth.getParentPath();
                int index = parent.getIndex(node);
                if (index < parent.getChildCount() - 1)
                    pth = parentPath.pathByAddingChild(parent.getChildAt(index + 1));
                else // last child was removed
                    pth = parentPath.pathByAddingChild(parent.getChildAt(index - 1));
            }
        }
        super.removeNodeFromParent(node);
        // The path is set even when unchanged, and even when it is null.
        selectionModel.setSelectionPath(pth);
    }

    public int getColumnCount() {
        // Fixed count, matching getValueAt's columns 0 to 6.
        return 7;

    }

    public String getColumnName(int column) {
        // Only column 0 has a header text; all other columns return null.
        String header = "";
        switch (column) {
            case 0:
                header = "Name";
                break;
            default:
                header = null;
        }
        return header;
    }

    /**
     * Columns 2 and 5 fall to null here, even though getValueAt returns ItemId values for them.
     */
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return SelectedProperties.class;

            case 3:
            case 1:
            case 6:
            case 4:
                return String.class;
            default:
                return null;
        }
    }

    public Object getValueAt(Object item, int column) {

        // Non-connection nodes show themselves in column 0 and an empty string in column 6; every
        // other column gives null for them.
        switch (column) {
            case 0:
                return item;

            case 1:
                if (isConnectionNode(item)) {
                    // Columns 1 and 2 describe the near end: the item's connection name, then its
                    // port as an index plus a name.
                    return ((ModelTreeNode) item).getItem().getConnectionName();
                }
                break;
            case 2:
                if (isConnectionNode(item)) {
                    ModelTreeNode node = (ModelTreeNode) item;
                    return new ItemId(node.getIndex(),
                            node.getItem().
                                    getPortName(node.getIndex()));
                }
                break;
            case 3:
                if (isConnectionNode(item)) {
                    return separator;
                }
                break;
            case 4:
                if (isConnectionNode(item)) {
                    // Columns 4 and 5 describe the far end, through getParentItem and getCount.
                    return ((ModelTreeNode) item).getParentItem().getConnectionName();
                }
                break;
            case 5:
                if (isConnectionNode(item)) {
                    ModelTreeNode node = (ModelTreeNode) item;
                    return new ItemId(node.getCount(),
                            node.getParentItem()
                                    .getPortName(node.getCount()));
                }
                break;
            case 6:
                return "";
        }

        return null;
    }

    public boolean isCellEditable(Object item, int column) {
        // Connection rows accept edits in name column 0 and port columns 2 and 5; other nodes
        // accept them only in column 0, and a SortableTreeNode not at all.
        if (isConnectionNode(item)) {
            switch (column) {
                case 0:
                case 2:
                case 5:
                    return true;
                default:
                    return false;
            }
        }
        return column == 0 && !(item instanceof SortableTreeNode);

    }

    public void setValueAt(Object aValue, Object item, int column) {
        // Each edit is sent to the controller with the node's current values, with one of them
        // replaced: column 0 replaces the label with aValue, column 2 the near port number with
        // the chosen ItemId's index, and column 5 the far port number. The tree itself is not
        // changed here.
        switch (column) {
            case 0:
                if (item instanceof ModelTreeNode) {
                    ModelTreeNode node = (ModelTreeNode) item;
                    controller.updateConnection(owner,
                            node.getIndex(),
                            (String) aValue,
                            node.getItem(),
                            node.getIndex(),
                            node.getParentItem(),
                            node.getCount());
                } else {
                    assert false;
                }
                break;
            case 2:
                if (item instanceof ModelTreeNode) {
                    ModelTreeNode node = (ModelTreeNode) item;
                    controller.updateConnection(owner,
                            node.getIndex(),
                            node.getLabel(), node.getItem(),
                            ((ItemId) aValue).getIndex(),
                            node.getParentItem(), node.getCount());
                } else {
                    assert false;
                }
                break;
            case 5:
                if (item instanceof ModelTreeNode) {
                    ModelTreeNode node = (ModelTreeNode) item;
                    controller.updateConnection(owner,
                            node.getIndex(),
                            node.getLabel(), node.getItem(),
                            node.getIndex(),
                            node.getParentItem(),
                            ((ItemId) aValue).getIndex());
                } else {
                    assert false;
                }
                break;

        }

    }


    public boolean isCellEditable(int index) {
        int column = index;
        // A per-column flag that ignores the row: columns 0, 3 and 6 are read-only, and every
        // other column, including out-of-range ones, is editable.
        switch (column) {
            case 0:
            case 6:
            case 3:
                return false;
            case 1:
            case 4:
                return true;

            case 2:
            case 5:
            default:
                return true;
        }
    }

    public Cell getCell(int index) {
        int column = index;
        // Returns per-column cells: a SelectCell for name columns 1 and 4, a ValueArray seeded
        // with one placeholder ItemId for port columns 2 and 5, and null elsewhere.
        switch (column) {
            case 0:
            case 3:
                return null;
            case 1:
            case 4:
                return new SelectCell(32);

            case 2:
                return new ValueArray(new Object[]{new ItemId(0, "Port 0")});
            case 5:
                return new ValueArray(new Object[]{new ItemId(0, "Port 0")});
            default:
                return null;
        }
    }

    public Object getEditorOptions(Object node, Object item, int column) {

        // Port choices for the near end in column 2 and for the far end in column 5.
        switch (column) {
            case 2:
                return getPortLabels(node, false);
            case 5:
                return getPortLabels(node, true);
            default:
                return null;
        }
    }


    public SelectedDetails getSelectionModel() {
        return selectionModel;
    }

    private Object[] getPortLabels(Object itemSource, boolean lastPort) {

        Object[] options = null;

        if (isConnectionNode(itemSource)) {
            ModelTreeNode node = (ModelTreeNode) itemSource;
            PortInfo port;
            int portNumber;
            // With lastPort true the far end is used (parent item and count), otherwise the near
            // end (item and index).
            if (lastPort) {
                port = node.getParentItem();
                portNumber = node.getCount();
            } else {
                port = node.getItem();
                portNumber = node.getIndex();
            }

            ItemId[] refs = controller.getPortInfos(port);
            // Port numbers are 1-based and refs is 0-based, so port 3 clears refs[2]; a port
            // number of 0 or one past refs.length throws.
            refs[portNumber - 1].setValue(null); // clear the entry of the node's current port
            options = refs;
        }
        // Null for anything but a ModelTreeNode.
        return options;
    }

    private boolean isConnectionNode(Object obj) {
        return obj instanceof ModelTreeNode;
    }

    private void addPortNode(int portNum) {
        UnallocatedPortNode portNode;
        Integer index = new Integer(portNum);
        // A number that already has a placeholder is skipped, so repeated calls never duplicate
        // nodes.
        if (!portNodes.containsKey(index)) {
            portNode = new UnallocatedPortNode(new ItemId(portNum,
                    owner.getPortName(portNum)));
            insertSorted(portNode, headerNode);
            portNodes.put(index, portNode);
        }
    }

    /**
     * Inserts before the first sibling that compares greater, so an equal node goes after the
     * existing ones. Example: siblings 1, 3, 5 and child 4 stop at i = 2, giving 1, 3, 4, 5. A
     * child that is not Comparable is appended, and insertNodeInto fires the insert event.
     */
    private void insertSorted(MutableTreeNode child, MutableTreeNode parent) {
        if (child instanceof Comparable) {
            int i = 0;
            while (i < getChildCount(parent)) {
                MutableTreeNode sibling = (MutableTreeNode) getChild(parent, i);

                assert sibling instanceof Comparable;

                if (((Comparable) child).compareTo(sibling) < 0)
                    break;

                ++i;
            }
            insertNodeInto(child, parent, i);
        } else {
            insertNodeInto(child, parent, getChildCount(parent));
        }
    }


}
