/*
 * Keeps a tree model in step with two groups. The primary group's status fills the tree once, on
 * the first start. The secondary group receives every tree item and reports changes back through
 * onChange. ready is true only while both groups report listeners, and isReady also needs the
 * first fill to have happened. The path methods walk the tree in preorder and treat a node as
 * active when it is an AlarmNode whose item is selected.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class LogicalComponentTree extends BaseFrame implements TreeView,
    ChangeListener2
{
    /**
     * Created in the constructor before the groups are assigned, so it is not null once
     * construction ends.
     */
    public ItemTreeModel treeModel;

    public DeviceHandle primaryGroup = null;
    public ItemListener secondaryGroup = null;
    /**
     * Set on the first start and never cleared, so a later start does not copy the primary status
     * again.
     */
    private boolean registered = false;
    private boolean ready = false;

    public LogicalComponentTree(String name,
                                       DeviceHandle model,
                                       ItemListener status)
    {
        super(name);
        Assertions2.requireNonNull(model, status);
        init();
        createTreeModel();
        this.primaryGroup = model;
        this.secondaryGroup = status;
        registerGroups();
    }

    public TreeModel getModel()
    {
        assert (treeModel != null);
        return treeModel;
    }

    public void refreshTree()
    {
        treeModel.refresh();
        fireUpdate();
    }

    public boolean isReady()
    {
        return (registered && ready);
    }

    public void createTreeModel()
    {
        treeModel = new ItemTreeModel();
    }

    public void registerGroups()
    {
        addDependency(primaryGroup);
        addDependency(secondaryGroup);
        attachChild(primaryGroup, false);
        attachChild(secondaryGroup, false);
    }

    public void start()
    {
        boolean regChange = false;
        if (!registered)
        {
            // Runs only on the first start; later starts skip the copy but still add this listener
            // again.
            primaryGroup.getStatus().copyTo(treeModel);
            registered = true;
            regChange = true;
        }

        // Paired with removeListener in onStopped.
        secondaryGroup.addListener(this);
        updateState(regChange);
        super.start();
    }

    public void refreshAll()
    {
        fireNodeChanged();
        fireUpdate();
    }

    public void onStopped()
    {
        secondaryGroup.removeListener(this);
    }

    public void fireNodeChanged()
    {
        treeModel.nodeChanged((TreeNode)treeModel.getRoot());
    }

    public void onChange(EventAttributes source)
    {
        // Events from any other source are ignored.
        if (source.getSource() == secondaryGroup)
        {
            updateState(false);
            fireNodeChanged();
        }
    }

    /**
     * Fires an update when ready flips or when the secondary group has listeners. In the second
     * case every tree item is first pushed to that group, and the tree is refreshed only when this
     * is called from the first start.
     */
    private void updateState(boolean registeredChange)
    {
        boolean flag = primaryGroup.hasListeners2() && secondaryGroup.hasListeners2();
        boolean flag2 = false;

        if (ready != flag)
        {
            ready = flag;
            flag2 = true;
        }

        if (secondaryGroup.hasListeners2())
        {
            OrderedItem datums[] = treeModel.getItems();
            for (int i = 0; i < datums.length; i++)
            {
                secondaryGroup.updateItem(datums[i]);
            }

            if (registeredChange)
            {
                refreshTree();
            }

            flag2 = true;
        }

        if (flag2)
        {
            fireUpdate();
        }
    }

    public boolean isNodeActive(TreeNode node)
    {
        // Non-AlarmNode nodes and nodes with a null item count as inactive.
        if (!(node instanceof AlarmNode))
        {
            return false;
        }

        AlarmNode alarmNode = (AlarmNode)node;
        OrderedItem datum = alarmNode.getItem();
        return (datum != null && datum.isSelected());
    }

    public TreePath[] getSelectionPaths()
    {
        // Returns an empty array, never null, when no node is active; paths come out in preorder.
        ArrayList activeNodes = new ArrayList(0);

        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
        for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements(); )
        {
            TreeNode node = (TreeNode)e.nextElement();
            if (isNodeActive(node))
            {
                TreePath path = new TreePath(treeModel.getPathToRoot(node));
                activeNodes.add(path);
            }
        }

        TreePath[] returnTp = null;
        returnTp = new TreePath[activeNodes.size()];
        for (int i = 0; i < activeNodes.size(); i++)
        {
            returnTp[i] = (TreePath)activeNodes.get(i);
        }

        return returnTp;
    }

    /**
     * Returns the first active node strictly after nodeFrom in preorder; with nodeFrom null, the
     * first active node overall is returned. Example: in preorder A, B, C, D with A and C active,
     * getPath(B) gives C and getPath(C) gives null. Every node, the root included, must be an
     * AlarmNode or the cast fails.
     */
    public TreePath getPath(Object nodeFrom)
    {
        TreePath path = null;
        boolean foundFrom = (nodeFrom == null);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
        for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements(); )
        {
            AlarmNode childNode = (AlarmNode)e.nextElement();
            if (childNode == null)
            {
                continue;
            }

            // The matching node itself is skipped even if it is active.
            if (!foundFrom && childNode.equals(nodeFrom))
            {
                foundFrom = true;
                continue;
            }

            if (foundFrom && isNodeActive(childNode))
            {
                path = new TreePath(treeModel.getPathToRoot(childNode));
                break;
            }
        }
        return path;
    }

    /**
     * Returns the last active node strictly before nodeTo. With nodeTo null, foundTo starts true,
     * the equals test is skipped and the loop runs to the end, so the last active node in the
     * whole tree is returned. With A, B, C, D and A, C active, getPathTo(D) gives C and
     * getPathTo(A) gives null.
     */
    public TreePath getPathTo(Object nodeTo)
    {
        TreePath path = null;
        boolean foundTo = (nodeTo == null);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
        for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements(); )
        {
            AlarmNode childNode = (AlarmNode)e.nextElement();
            if (childNode == null)
            {
                continue;
            }

            if (!foundTo && childNode.equals(nodeTo))
            {
                foundTo = true;
                break;
            }

            if (isNodeActive(childNode))
            {
                path = new TreePath(treeModel.getPathToRoot(childNode));
            }
        }
        return path;
    }
}
