package unnamed;

/**
 * A window over the buckets of a ResolutionTableModel: one row per column of
 * the data source, one column per bucket from the offset on.
 */
public class RangeState extends OffsetModel {

    private final ResolutionTableModel owner;
    private int start = 0;
    private int minimumRows = 0;

    public RangeState(ResolutionTableModel owner) {
        this.owner = owner;
    }

    /** Sets the window's width in buckets; a table showing it rebuilds its columns when the width changes. */
    public void setExtent(int extent) {
        if (extent != getExtent()) {
            setColumnCountInternal(extent);
            fireTableStructureChanged();
        }
    }

    public int getExtent() {
        return getColumnCount();
    }

    public void setItemCount(int count) {
        setRowCountInternal(count);
    }

    public void setMinimumRows(int rows) {
        minimumRows = rows;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /** True if the window reaches past the given number of buckets. */
    public boolean exceeds(int rows) {
        return getOffset() + Math.max(getExtent(), minimumRows) > rows;
    }

    /** The last offset at which the window still fits in the given number of buckets. */
    public int clamp(int rows) {
        return Math.max(0, rows - getExtent());
    }

    public void moveTo(int offset) {
        setOffset(offset);
        fireChanged();
    }

    public void fireChanged() {
        fireTableDataChanged();
        notifyListeners();
    }

    public String getRowLabel(int row) {
        return owner.getRowData(row).getTitle();
    }

    public String getColumnName(int column) {
        DateRange range = (DateRange) getValueAt(0, column);
        if (range == null)
            return "";
        return DateFormatter.format(range.getStart().getDate(), "dd-MMM HH:mm", range.getStart().getTimeZone(), false);
    }

    public Object getValueAt(int row, int column) {
        return ResolutionTableModel.sourceOf(owner).getBucket(getOffset() + column);
    }

    /** The data of the bucket at the given absolute index, or null if the view does not hold it. */
    public static DateRange rowData(RangeView view, int index) {
        if (!view.containsRow(index))
            return null;
        return (DateRange) view.getValueAt(0, view.toOffsetIndex(index));
    }
}
