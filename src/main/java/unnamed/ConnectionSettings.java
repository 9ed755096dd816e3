/*
 * Declares per-row accessors for a table of connection settings, where each row has a label, an
 * Impedance entry, an Encoding filter, a count and an enabled flag, plus queries for which columns
 * exist and for table size and capacity.
 */
package unnamed;

public interface ConnectionSettings extends LineSource {

/** SET METHODS **/

    void setLabel(int row, String label);
    void setEntry(int row, Impedance imp);
    void setFilter(int row, Encoding filter);
    void setCount(int row, long count);
    void setEnabled(int row, boolean state);

/** GET METHODS **/

    Impedance getEntry(int row);
    Encoding getFilter(int row);
    long getCount(int row);
    boolean isEnabled(int row);

/** INFO METHODS **/

    Encoding[] getFilters();
    boolean hasEncoding();
    boolean hasLineLength();

    boolean hasImpedance();
    Impedance[] getEntries();

    int getSize();
    int getCapacity();
}
