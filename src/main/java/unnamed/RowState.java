/*
 * Holds two DiagnosticControlState values for one row, both OFF at creation, along with the list
 * that owns the row. Reads and writes go through static accessors that take the row, and each
 * setter returns the state it stored. The public constructor ignores its tag argument.
 */
package unnamed;

public class RowState
{

    private RowState(RowStateList parent)
    {
        owner = parent;
        first = DiagnosticControlState.OFF;
        second = DiagnosticControlState.OFF;
    }

    public static DiagnosticControlState getFirst(RowState row)
    {
        return row.first;
    }

    public static DiagnosticControlState setFirst(RowState row, DiagnosticControlState state)
    {
        row.first = state;
        return state;
    }

    public static DiagnosticControlState setSecond(RowState row, DiagnosticControlState state)
    {
        row.second = state;
        return state;
    }

    public static DiagnosticControlState getSecond(RowState row)
    {
        return row.second;
    }

    public RowState(RowStateList parent, RowStateTag tag)
    {
        this(parent);
    }

    private DiagnosticControlState first;
    private DiagnosticControlState second;
    private final RowStateList owner;

}
