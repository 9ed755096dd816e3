/*
 * Comparable item that exposes an index and a validity flag.
 */
package unnamed;

public interface Indexed extends Comparable {
    public int getIndex();

    public boolean isValid();
}
