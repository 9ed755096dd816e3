package unnamed;

/**
 * A ResizableTableModel that keeps track of an offset start point.
 */

public abstract class OffsetModel extends ResizableTableModel implements RangeView {

    /** The offset value. */
    private int offset = 0;

    /** The offset for rows. */
    private int rowOffset = 0;

    /** The offset for columns. */
    private int columnOffset = 0;

    /** Returns the current offset. */
    public int getOffset() {
        return offset;
    }

    /** Sets the offset; listeners are not notified. */
    public void setOffset(int newOffset) {
        if (newOffset != offset)
            offset = newOffset;
    }

    /** Returns the offset for rows. */
    public int getRowOffset() {
        return rowOffset;
    }

    /** Sets the row offset. This notifies the listeners. */
    public void setRowOffset(int newOffset) {
        // Listeners are notified only on a real change. Setting the current value again fires
        // nothing.
        if (newOffset != rowOffset) {
            rowOffset = newOffset;
            notifyListeners();
        }
    }

    /** Sets the column offset. This notifies the listeners. */
    public void setColumnOffset(int newOffset) {
        if (newOffset != columnOffset) {
            columnOffset = newOffset;
            notifyListeners();
        }
    }

    /** Gets the current column offset */
    public int getColumnOffset() {
        return columnOffset;
    }

    /** Checks whether the index lies within the column count starting at the offset. */
    public boolean containsRow(int row) {
        // The test uses the plain offset and the column count. For example, with offset 10 and 4
        // columns, rows 10 to 13 are contained and row 14 is not. With no columns, nothing is
        // contained.
        if (getColumnCount() > 0) {
            return row < getOffset() + getColumnCount()
                   && row >= getOffset();
        }
        return false;
    }

    /** Converts an external index to one relative to the offset. */
    public int toOffsetIndex(int exIndex) {
        // There is no range check, so the result can be negative. For example, with offset 10,
        // index 12 gives 2 and index 8 gives -2.
        return exIndex - getOffset();
    }

    /** Adds an item to the listener list. */
    public synchronized void addListener(OffsetListener l) {
        listenerList.add(OffsetListener.class, l);
    }

    /** Fires an {@link OffsetEvent} to all registered offset listeners. */
    public void notifyListeners() {
        // The listener array holds class and listener pairs. Walking from the end notifies the
        // most recently added listener first.
        Object[] listeners = listenerList.getListenerList();
        // One event instance is shared by all listeners.
        OffsetEvent event = new OffsetEvent(this);
        // alternate between handler types and handlers
        for (int pair = listeners.length - 2; pair >= 0; pair -= 2) {
            if (listeners[pair] == OffsetListener.class) {
                ((OffsetListener) listeners[pair + 1]).offsetChanged(event);
            }
        }
    }
}
