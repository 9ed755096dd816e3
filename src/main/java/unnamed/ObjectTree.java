package unnamed;

/**
 * A selectable model for a tree of objects.
 */
public interface ObjectTree extends SelectableTableModel {

    public abstract SelectedProperties getHeader();

    public abstract SelectedDetails getModel();

    public abstract ModelEntry getSelectedNode();

    public abstract void selectIndex(int index);

    public abstract void setCurrent(ModelEntry entry);

    public abstract ItemId[] getItems();

    public abstract ItemId[] getItemsFor(ModelEntry entry);

    public abstract ModelEntry[] getNodes();

    public abstract Connection getEntry(int index);

    public abstract void moveTo(ModelEntry source, int sourceIndex, ModelEntry target, int targetIndex);

    public abstract void addLinks(ModelEntry source, ModelEntry target, IntPair[] links);

    public abstract int indexOf(ModelEntry entry);

    public abstract void removeNode(ModelEntry entry);

    public abstract boolean canAttach(ModelEntry entry, int index);

    public abstract boolean isRemovable(ModelEntry entry);

    public abstract int mapIndex(int index);

    public abstract int unmapIndex(int index);

}
