package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node of one alarm. Active means the alarm is raised; selected means
 * the user ticked it.
 */
public class AlarmNode extends DefaultMutableTreeNode {
    private final OrderedItem item;

    private String label;

    private boolean selected;

    public AlarmNode(OrderedItem item) {
        super(item);
        Assertions2.requireNonNull(item);
        this.item = item;
        this.label = item.getName();
    }

    public OrderedItem getItem() {
        return item;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isActive() {
        return item.isSelected();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String toString() {
        return label;
    }
}
