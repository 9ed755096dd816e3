package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node ordered by the index of its item.
 */
public abstract class SortableTreeNode extends DefaultMutableTreeNode implements Indexed {
    private final ItemId item;

    /**
     * @param item
     *
     * @throws NullPointerException if any arguments are <code>null</code>.
     */
    public SortableTreeNode(ItemId item) {
        // The item is never null afterwards, and both the index and toString read from it.
        Assertions2.requireNonNull(item);

        this.item = item;
    }

    /**
     * @return the visible label for this node.
     */
    public abstract String getLabel();

    public int getIndex() {
        return item.getIndex();
    }

    /**
     * @return the id of the item
     */
    public String toString() {
        // Returns the item id, not the visible label; getLabel supplies the label.
        return item.getId();
    }

    /**
     * Compares this node to the specified object by index.
     *
     * @param other specified object
     *
     * @return < 0, 0, > 0 if less than, equal to, or greater than the
     *         given other; -1 if other is not a node of this type.
     */
    public int compareTo(Object other) {
        // Against anything that is not a node, this node always reports itself as smaller, even
        // when the other side is compared back to it.
        if (!(other instanceof SortableTreeNode)) {
            return -1;
        } else {
            SortableTreeNode btd = (SortableTreeNode) other;

            // Using comparisons instead of subtracting indices avoids overflow at extreme values.
            if (getIndex() > btd.getIndex()) {
                return 1;
            } else if (getIndex() < btd.getIndex()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
