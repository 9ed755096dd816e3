/*
 * Keeps an ordered list of rows, each with a port state and a port setting state, and marks the
 * list changed on every edit. Switching either state to ON switches the other to OFF, so at most
 * one of the two is ON after any setter call. Switching one state to OFF leaves the other alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RowStateList extends ModelNode
    implements SettingsStore2, SelectionHolder3
{

    public RowStateList(String name)
    {
        super(name);
        rows = new ArrayList();
        // New lists start out non-editable.
        setEditable(false);
    }

    public DiagnosticControlState getPort(int row)
    {
        return RowState.getFirst(rowAt(row));
    }

    public void setPort(int row, DiagnosticControlState portState)
    {
        Assertions2.requireNonNull(portState);
        RowState rowState = rowAt(row);
        RowState.setFirst(rowState, portState);
        if(portState == DiagnosticControlState.ON)
            RowState.setSecond(rowState, DiagnosticControlState.OFF);
        setChanged(true);
    }

    public DiagnosticControlState getPortSetting(int row)
    {
        return RowState.getSecond(rowAt(row));
    }

    public void setPortSetting(int row, DiagnosticControlState settingState)
    {
        Assertions2.requireNonNull(settingState);
        RowState rowState = rowAt(row);
        RowState.setSecond(rowState, settingState);
        if(settingState == DiagnosticControlState.ON)
            RowState.setFirst(rowState, DiagnosticControlState.OFF);
        setChanged(true);
    }

    public int getRowCount()
    {
        return rows.size();
    }

    public void clearRows()
    {
        rows.clear();
        setChanged(true);
    }

    public void insertRow(int row)
    {
        // Inserts at the given index and moves later rows down; an index outside 0 to the current
        // size throws from the list.
        rows.add(row, new RowState(this, null));
        setChanged(true);
    }

    private RowState rowAt(int row)
    {
        // Any index outside the current rows throws IndexOutOfBoundsException from the list.
        return (RowState)rows.get(row);
    }

    private final List rows;
}
