/*
 * Keeps a list of destination groups and shows the selection of the current group in one editable
 * tree built from fetched tree models. Before a fetch it requests two models per component.
 * fetchSucceeded registers listeners on them and indexes them by ContextId in routes and
 * nodeLookup. It then rebuilds the tree, recreates one group per distinct destination found in the
 * connection models, and pushes the current group's items into every tree model. Edits in the tree
 * come back through nodeListener and are written into the selected group, and the index selected,
 * -1 when none, picks the group that every selection-dependent method uses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A view for editing destination groups. The selection of the current group
 * is shown in an editable tree.
 */
public class DestinationGroupPanel extends FetchingView implements DestinationModel {
    /**
     * Holds every component of the last fetch, including those skipped for having no family.
     */
    private final List entries = new ArrayList();
    /**
     * Connection models of the fetched components; their destinations are the source of the groups
     * built by rebuildGroups, and onStopped detaches modelListener from each.
     */
    private final List pools = new ArrayList();
    /**
     * One PanelController per group, in display order; selected indexes into this list.
     */
    private final List groups = new ArrayList();
    /**
     * A change in any connection model ends editing in every group and fires an update; it does
     * not rebuild the groups.
     */
    private final ChangeListener2 modelListener = new ChangeListener2() {
        public void onChange(EventAttributes r) {
            refreshFromNode(DestinationGroupPanel.this);
        }
    };
    /**
     * Requested in beforeFetch; per component it yields the ConnectionModel kept in pools and
     * routes.
     */
    private static final ModelKey pathKey = new ModelKey(
            ModelName.alarmActionModel,
            ProtectionRole.MATCH_ANY);
    /**
     * Per component it yields the SelectableAlarmTree whose root is grafted into tree and which
     * keys nodeLookup.
     */
    private static final ModelKey nodeKey = new ModelKey(
            ModelName.selectableAlarmTreeModel,
            ProtectionRole.MATCH_ANY);
    /**
     * Replaced on each fetch; maps a ContextId to its connection model and tree model, and is
     * handed to every group controller created afterwards.
     */
    private ItemRegistry routes;
    /**
     * Index into groups, -1 while no group is selected; ensureSelection pulls it back into range
     * after the list changes.
     */
    private int selected = -1;
    private SelectionTree tree = new SelectionTree();
    /**
     * Selection edits in any tree model are routed to handleNodeEvent, which stores them in the
     * selected group.
     */
    private final ChangeListener3 nodeListener = new ChangeListener3() {
        public void onChanged(ValueChangeEvent event) {
            forwardEvent(DestinationGroupPanel.this, event);
        }
    };
    /**
     * Maps each fetched SelectableAlarmTree to the component it came from, so a tree model or an
     * event source can be turned back into a ContextId.
     */
    private final HashMap nodeLookup = new HashMap();
    /**
     * Reports the hidden root as changed so the tree refreshes after any tree model changes.
     */
    private final ChangeListener2 repaintListener = new ChangeListener2() {
        public void onChange(EventAttributes r) {
            DefaultTreeModel model = (DefaultTreeModel)getTreeOf(DestinationGroupPanel.this).getModel();
            model.nodeChanged((TreeNode)model.getRoot());
        }
    };

    public DestinationGroupPanel(String name, CircuitView routes, JobDispatcher omu) {
        super(name, routes, omu, true);
    }

    /**
     * @return The panel of every group, never null.
     */
    public JComponent[] getGroupComponents() {
        // Same order as groups, so components[i] belongs to the group at index i.
        JComponent[] components = new JComponent[groups.size()];

        for(int i = 0; i < groups.size(); i++){
            components[i] = groupAt(i).getPanel();
        }

        return components;
    }

    public JComponent getView() {
        // Called only for its check: throws IllegalStateException when no group is selected,
        // before the tree is returned.
        selectedGroup();
        return tree;
    }

    public JComponent getEditorComponent() {
        return tree;
    }

    public JComponent getSelectedPanel() {
        return selectedGroup().getToolbar();
    }

    public static JComponent getEmptyEditor() {
        return DestinationGroupController.createEmptyView();
    }

    /**
     * Turns an out-of-range index, such as -1 or any index after the list was emptied, into an
     * IllegalStateException.
     */
    private PanelController selectedGroup() {
        try {
            return groupAt(selected);
        } catch (IndexOutOfBoundsException ex) {
            throw new IllegalStateException("No selected destinition group");
        }
    }

    /**
     * Needs a selected group, otherwise groups.get throws. The group's onLoad runs before removal;
     * ensureSelection then pulls selected back if it fell off the end, so removing index 2 of 3
     * leaves 1 and removing the only group leaves -1.
     */
    public void removeSelectedGroup() {
        ((PanelController)groups.get(selected)).onLoad();
        groups.remove(selected);
        ensureSelection();
        refreshSelection();
        fireUpdate();
    }

    public void addGroup() {
        Assertions2.requireState(canAddGroup(), "Can't add any more destination groups!");

        // A new group takes the first slot index no other group uses and is cleared before it is
        // added.
        PanelController group = new DestinationGroupController(nextFreeSlot(), routes);

        group.clear();

        groups.add(group);

        // out of range on purpose: ensureSelection moves it to the new last group
        selected = 9999;

        ensureSelection();
        fireUpdate();
    }

    /**
     * Selecting the current index again neither refreshes the trees nor fires an update.
     */
    public void setSelectedIndex(int selected) {
        Assertions2.requireArgument(getGroupCount() > 0, "Attempt to set selection on emtpy list");
        Assertions2.requireInRange(selected, 0, getGroupCount() - 1);

        if (this.selected != selected) {
            this.selected = selected;

            refreshSelection();

            fireUpdate();
        }
    }

    public int getGroupCount() {
        return groups.size();
    }

    public boolean canAddGroup() {
        // The cap is checked only by addGroup; rebuildGroups creates one group per fetched
        // destination without it.
        return getGroupCount() < 30;
    }

    public int getSelectedIndex() {
        return selected;
    }

    /**
     * Returns early at -1 because selectedGroup would throw. Otherwise each tree model gets the
     * selected group's items for its component's ContextId, and the tree is re-expanded to show
     * them.
     */
    private void refreshSelection() {
        if (selected == -1) {
            return;
        }

        Iterator i = nodeLookup.keySet().iterator();

        while (i.hasNext()) {
            SelectableAlarmTree treeModel = (SelectableAlarmTree)i.next();

            Selectable selectable = (Selectable)nodeLookup.get(treeModel);

            treeModel.setSelection(
                    selectedGroup().getItems(ContextId.parse(selectable.getSourceValue().getName())));
        }

        expandPaths();
    }

    /**
     * Resets the tree to its top two levels, then opens the parent of every selected node so the
     * node is visible without being expanded itself.
     */
    private void expandPaths() {
        TreePath[] paths = collectPaths();

        tree.collapseAll();
        tree.expandLevels(2);

        if (paths != null && paths.length > 0) {
            for (int i = 0; i < paths.length; ++i) {
                // The root of the panel's tree model is put in front of each path, making it one
                // element longer: a path [A, B, C] becomes [root, A, B, C], and [root, A, B] is
                // expanded.
                Object[] pathObjects = new Object[paths[i].getPathCount() + 1];

                pathObjects[0] = tree.getModel().getRoot();

                System.arraycopy(
                        paths[i].getPath(),
                        0,
                        pathObjects,
                        1,
                        paths[i].getPathCount());

                TreePath path = new TreePath(pathObjects);

                tree.expandPath(path.getParentPath());
            }
        }
    }

    /**
     * Gathers the selected paths of every tree model into one array, which is empty rather than
     * null when nothing is selected.
     */
    private TreePath[] collectPaths() {
        ArrayList list = new ArrayList();

        Iterator i = nodeLookup.keySet().iterator();

        while (i.hasNext()) {
            SelectableAlarmTree treeModel = (SelectableAlarmTree)i.next();

            TreePath[] paths = treeModel.getSelectedPaths();

            for (int j = 0; j < paths.length; j++) {
                list.add(paths[j]);
            }
        }

        return (TreePath[])list.toArray(new TreePath[list.size()]);
    }

    /**
     * Each group's onLoad runs before the list is emptied.
     */
    public void clearGroups() {
        for (int i = 0; i < groups.size(); ++i) {
            ((PanelController)groups.get(i)).onLoad();
        }

        groups.clear();

        fireUpdate();
    }

    /**
     * Does nothing when no group is selected, because selectedGroup's IllegalStateException is
     * caught; one thrown by onRefresh is swallowed the same way.
     */
    public void resetSelectedGroup() {
        try{
            selectedGroup().onRefresh();
        } catch (IllegalStateException ex) {
            // ignore
        }
    }

    private void rebuildGroups() {
        Destination[] slots = collectSlots();

        groups.clear();

        for (int i = 0; i < slots.length; i++) {
            groups.add(new DestinationGroupController(slots[i], routes));

        }

        ensureSelection();
    }

    /**
     * The set drops destinations reported by more than one connection model; Arrays.sort then
     * orders them by Destination's natural ordering, so group order does not depend on fetch
     * order.
     */
    private Destination[] collectSlots() {
        Set set = new HashSet();

        Iterator i = pools.iterator();

        while (i.hasNext()) {
            ConnectionModel connectionModel = (ConnectionModel)i.next();

            set.addAll(connectionModel.getConnections());
        }

        Destination[] slots = (Destination[])set.toArray(new Destination[0]);

        Arrays.sort(slots);

        return slots;
    }

    private PanelController groupAt(int i) {
        return (PanelController)groups.get(i);
    }

    /**
     * Tries the slot for index 1, then 2 and so on, returning the first that no group holds; if
     * groups hold the slots for indexes 1 and 2, the slot for index 3 is returned.
     */
    private Destination nextFreeSlot() {
        int index = 1;

        Destination slot = createSlot(index);

        while(isSlotUsed(slot)) {
            index++;
            slot = createSlot(index);
        }

        return slot;
    }

    private boolean isSlotUsed(Destination slot) {
        Assertions2.requireNonNull(slot);

        Iterator i = groups.iterator();

        while(i.hasNext()) {
            // Every controller placed in groups is created as a DestinationGroupController, and
            // this cast relies on that.
            DestinationGroupController group = (DestinationGroupController)i.next();

            if(slot.equals(group.getDestination())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the last address part varies with index; the slot id and the final 1 are the same for
     * every generated slot.
     */
    private Destination createSlot(int index) {
        AddressValue address = AddressValue.parse(
                "0.0.0." + index);

        SlotId slotId = SlotId.parse("slot1");

        return new Destination(address, slotId, 1);
    }

    public void beforeFetch(OperationRunner runner) {
        runner.run(new ModelKey[] { pathKey, nodeKey });
    }

    /**
     * Old pools, routes and lookup entries are dropped first, so no model from an earlier fetch
     * stays referenced here.
     */
    public void fetchSucceeded() {
        Selectable[] components = getLogicalComponents();

        entries.clear();

        entries.addAll(Arrays.asList(components));

        pools.clear();
        routes = new ItemRegistry();
        nodeLookup.clear();

        BindingContext context = getFetchedModel();

        for (int i = 0; i < components.length; i++) {
            // Components without a family get no models, listeners, tree branch or groups.
            if (components[i].getRoot().getFamily() == null) {
                continue;
            }

            ConnectionModel connectionModel = (ConnectionModel)context.get(pathKey, components[i]);

            SelectableAlarmTree treeModel = (SelectableAlarmTree)context.get(nodeKey, components[i]);

            connectionModel.addListener(modelListener);
            treeModel.addValueListener(nodeListener);
            treeModel.addListener(repaintListener);



            ContextId id = ContextId.parse(components[i].getSourceValue().getName());
            routes.put(id, connectionModel, treeModel);
            nodeLookup.put(treeModel, components[i]);
            pools.add(connectionModel);
        }

        // Order matters: groups are rebuilt from the pools filled above, and refreshSelection
        // needs both nodeLookup and the new groups.
        buildTree();
        rebuildGroups();
        refreshSelection();
    }

    private void buildTree() {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode();

        // Each call replaces the whole tree model with a hidden root that holds one branch per
        // non-leaf tree model.
        tree.setModel(new DefaultTreeModel(node));
        tree.setCellRenderer(new AlarmTreeCellRenderer3(true));
        tree.setCellEditor(new AlarmTreeCellEditor(true));

        tree.setEditable(true);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);

        ContextId[] ids = routes.keys();
        for (int i = 0; i < ids.length; i++) {
            ContextId id = ids[i];

            SelectableAlarmTree treeModel = routes.getSecond(id);

            if (treeModel.isLeaf()) {
                continue;
            }

            node.add(buildNode(treeModel));
        }

        expandPaths();
    }

    /**
     * Returns the tree model's own root node, not a copy, so the panel tree shows and edits the
     * same nodes; an AlarmNode root is relabelled with the component's getName6.
     */
    private MutableTreeNode buildNode(SelectableAlarmTree treeModel) {
        MutableTreeNode root = (MutableTreeNode)treeModel.getModel().getRoot();

        Selectable selectable = (Selectable)nodeLookup.get(treeModel);

        if (selectable != null && root instanceof AlarmNode) {
            ((AlarmNode)root).setLabel(selectable.getName6());
        }

        return root;
    }

    /**
     * Ends editing in every group before telling listeners that the model changed.
     */
    private void refreshAll() {
        endEditing();
        fireUpdate();
    }

    private void endEditing() {
        for (int i = 0; i < groups.size(); i++) {
            ((PanelController)groups.get(i)).onClose();
        }
    }

    /**
     * Finds the component of the tree model that sent the event and writes the value into the
     * selected group, with addItem when isChanged is true and putItem otherwise. Throws
     * IllegalStateException when no group is selected.
     */
    private void handleNodeEvent(ValueChangeEvent event) {
        ContextId i = ContextId.parse(
                ((Selectable)nodeLookup.get(event.getSource())).getSourceValue().getName());

        if (event.isChanged()) {
            selectedGroup().addItem(i, event.getValue());
        } else {
            selectedGroup().putItem(i, event.getValue());
        }
    }

    /**
     * Detaches the three listeners added in fetchSucceeded before the base class stops.
     */
    public void onStopped() {
        Iterator i = null;

        for (i = pools.iterator(); i.hasNext();) {
            ((EventSource2)i.next()).removeListener(modelListener);
        }

        for (i = nodeLookup.keySet().iterator(); i.hasNext();) {
            SelectableAlarmTree treeModel = (SelectableAlarmTree)i.next();

            treeModel.removeValueListener(nodeListener);
            treeModel.removeListener(repaintListener);
        }

        super.onStopped();
    }

    /**
     * Clamps selected after the list changed. A negative index moves to 0 when groups exist, and
     * an index past the end, such as the 9999 set by addGroup, moves to the last group, or to -1
     * when the list is empty. The trees are refreshed only when the index moved.
     */
    private void ensureSelection() {
        if (selected < 0 && groups.size() > 0) {
            selected = 0;

            refreshSelection();
        } else if (selected >= groups.size()) {
            selected = groups.size() - 1;

            refreshSelection();
        }
    }

    /**
     * Static hooks through which the anonymous listeners reach private members.
     */
    public static void forwardEvent(DestinationGroupPanel panel, ValueChangeEvent event) {
        panel.handleNodeEvent(event);
    }

    public static SelectionTree getTreeOf(DestinationGroupPanel panel) {
        return panel.tree;
    }

    public static void refreshFromNode(DestinationGroupPanel panel) {
        panel.refreshAll();
    }
}
