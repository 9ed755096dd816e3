package unnamed;

/**
 * Rows are addressed by index. getCount gives how many entries are shown.
 */
@SuppressWarnings({"JavadocReference", "unused"})
public interface RowAccess extends AlarmListener {
    /**
     * Returns the entry which describes the indexed row.
     */
    StatisticsCounters getRow( int at );

    /**
     * Returns the quantity of entries that will be displayed by the object.
     */
    int getCount();

    /**
     * Whether the indexed row can be selected.
     * @param at the row to be tested for selectability
     */
    boolean isSelectable( int at );
}
