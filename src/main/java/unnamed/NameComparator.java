/*
 * Orders connection rows by name, ignoring case, for the circuit table sort.
 */
package unnamed;

import java.util.Comparator;

public class NameComparator
    implements Comparator
{

    public int compare(Object x, Object y)
    {
        if(!(x instanceof Connection) && !(x instanceof Connection))
            return 0;
        if(!(x instanceof Connection))
            return -1;
        if(!(y instanceof Connection))
            return 1;
        Connection a = (Connection)x;
        Connection b = (Connection)y;
        // Names that differ only in case, such as "abc" and "ABC", compare as 0. Because
        // Collections.sort is stable, such rows keep their filtered order.
        return a.getName().compareToIgnoreCase(b.getName());
    }

    private final CircuitTableView owner;

    private NameComparator(CircuitTableView owner)
    {
        this.owner = owner;
    }

    /* access constructor; the second argument only tells the signatures apart */ public NameComparator(CircuitTableView owner, CircuitTableView$1 tag)
    {
        this(owner);
    }
}
