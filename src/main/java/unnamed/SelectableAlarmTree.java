package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Alarm tree whose alarms the user ticks; each tick is reported to the
 * value listeners.
 */
public class SelectableAlarmTree extends LogicalComponentTree {
    private final EventListenerList valueListeners = new EventListenerList();

    private boolean quiet;

    public SelectableAlarmTree(String name, DeviceHandle model, ItemListener status) {
        super(name, model, status);
    }

    public void createTreeModel() {
        treeModel = new ItemTreeModel() {
            public MutableTreeNode createNode(OrderedItem item) {
                return new AlarmNode(item) {
                    public void setSelected(boolean selected) {
                        super.setSelected(selected);
                        fireValueChanged(getItem().getItem(), selected);
                    }
                };
            }
        };
    }

    public boolean isLeaf() {
        return treeModel.getRoot() == null || treeModel.isLeaf(treeModel.getRoot());
    }

    /**
     * Ticks exactly the given alarms, without telling the value listeners.
     */
    public void setSelection(AlarmType[] alarms) {
        List selection = Arrays.asList(alarms);
        quiet = true;
        for (Enumeration e = nodes(); e != null && e.hasMoreElements();) {
            Object node = e.nextElement();
            if (node instanceof AlarmNode) {
                AlarmNode alarm = (AlarmNode) node;
                alarm.setSelected(selection.contains(alarm.getItem().getItem()));
            }
        }
        quiet = false;
        fireNodeChanged();
    }

    public TreePath[] getSelectedPaths() {
        List paths = new ArrayList();
        for (Enumeration e = nodes(); e != null && e.hasMoreElements();) {
            Object node = e.nextElement();
            if (node instanceof AlarmNode && ((AlarmNode) node).isSelected()) {
                paths.add(new TreePath(treeModel.getPathToRoot((AlarmNode) node)));
            }
        }
        return (TreePath[]) paths.toArray(new TreePath[paths.size()]);
    }

    public void addValueListener(ChangeListener3 listener) {
        valueListeners.add(ChangeListener3.class, listener);
    }

    public void removeValueListener(ChangeListener3 listener) {
        valueListeners.remove(ChangeListener3.class, listener);
    }

    private Enumeration nodes() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
        return root == null ? null : root.preorderEnumeration();
    }

    private void fireValueChanged(AlarmType alarm, boolean selected) {
        if (quiet) {
            return;
        }
        ValueChangeEvent event = new ValueChangeEvent(this, alarm, selected);
        ChangeListener3[] listeners = (ChangeListener3[]) valueListeners.getListeners(ChangeListener3.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].onChanged(event);
        }
    }
}
