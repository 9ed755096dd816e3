/*
 * Contract for a selectable table model over PortInfo nodes. It exposes the nodes and their
 * ItemIds, tracks a current node, and supports moving, linking, removing and attaching nodes.
 * mapIndex and unmapIndex convert between two index spaces that the implementations define.
 */
package unnamed;

/**
 * A selectable model for a tree of objects.
 */
public interface ObjectTree extends SelectableTableModel {

    public abstract SelectedProperties getHeader();

    public abstract SelectedDetails getModel();

    public abstract PortInfo getSelectedNode();

    public abstract void selectIndex(int index);

    public abstract void setCurrent(PortInfo entry);

    public abstract ItemId[] getItems();

    public abstract ItemId[] getItemsFor(PortInfo entry);

    public abstract PortInfo[] getNodes();

    public abstract Connection getEntry(int index);

    public abstract void moveTo(PortInfo source, int sourceIndex, PortInfo target, int targetIndex);

    public abstract void addLinks(PortInfo source, PortInfo target, IntPair[] links);

    public abstract int indexOf(PortInfo entry);

    public abstract void removeNode(PortInfo entry);

    public abstract boolean canAttach(PortInfo entry, int index);

    public abstract boolean isRemovable(PortInfo entry);

    public abstract int mapIndex(int index);

    public abstract int unmapIndex(int index);

}
