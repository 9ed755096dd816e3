/*
 * Table-model contract for a set of slots. It can clear the slots and add a destination, and it
 * answers whether it is active or empty, how many slots it has and its current index.
 */
package unnamed;

public interface SlotConfig
    extends EventSource2, Configurable, CellSource, SelectableTableModel
{

    public abstract void clearSlots();

    public abstract void addDestination();

    public abstract boolean isActive2();

    public abstract boolean isEmpty();

    public abstract int getSlotCount();

    public abstract int getIndex();
}
