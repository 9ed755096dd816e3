/*
 * Editable four-column view of a route table, with single selection and a one-route clipboard for
 * cut, copy and paste. Cell reads and writes go straight to the route model through the cell
 * accessor, and address text is parsed for the address columns. The table's own rows are
 * placeholders, rebuilt to match the model's count when the model raises an event. After an
 * insert, remove, cut or paste, updateSelection moves the selection to the last row if it is empty
 * or past the end. start builds the columns and sets pasteAvailable, which hasListeners2 reports
 * and onStopped clears.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class RouteTablePanel extends BaseFrame implements RouteEditor
{
    private final RouteTable routeModel;
    private boolean pasteAvailable = false;
    private TableController selectionModel = new TableController(new CellAccessor()
    {
        public Object getValue(final int aRow, final int aColumn)
        {
            return RouteTablePanel.this.getValue(aRow, aColumn);
        }



        public void setValue(final Object aValue, final int aRow, final int aColumn)
        {
            RouteTablePanel.this.setValue(aValue, aRow, aColumn);
        }



        public boolean isCellEditable(final int aRow, final int aColumn)
        {
            return true;
        }
    });
    /**
     * Holds the last cut or copied route in column order: destination, subnet mask, interface,
     * next hop. It stays null until the first cut or copy.
     */
    private Object[] clipboard = null;



    public RouteTablePanel(final String aName, final RouteTable aRouteModel)
    {
        super(aName);
        Assertions2.requireNonNull(aRouteModel);

        routeModel = aRouteModel;
        // Single selection keeps getSelectedRow meaningful for cut, copy and remove.
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addDependency((Identifiable) routeModel);
        addChild((BaseSettings) routeModel);
    }



    public boolean hasListeners2()
    {
        return pasteAvailable;
    }



    public void insertRoute()
    {
        routeModel.addRoute();
        updateSelection();
    }



    public void removeRoute()
    {
        int index = selectionModel.getSelectedRow();
        // -1 means nothing is selected; the upper bound skips table rows the model no longer has.
        if (index != -1 && index < routeModel.getCount()) {
            routeModel.removeRoute(index);
            // Reselecting the same index puts the selection on the route that moved up. If the
            // removed route was last, updateSelection pulls the selection back inside the table.
            selectionModel.selectRow(index);
            updateSelection();
        }
    }



    private void updateSelection()
    {
        // Example: with four routes and row 3 selected, removing it leaves three routes and row 3
        // out of range, so row 2 is selected. With zero routes the selection is cleared.
        boolean noListeners = getSelectionModel().isSelectionEmpty() || selectionModel.getSelectedRow() >= routeModel.getCount();
        if (noListeners) {
            // Set new selection to the last row.
            if (routeModel.getCount() > 0) {
                selectionModel.selectRow(routeModel.getCount() - 1);
            } else {
                getSelectionModel().clearSelection();
            }
        }
    }



    public void cutRoute()
    {
        int index = selectionModel.getSelectedRow();
        if (index != -1 && index < routeModel.getCount()) {
            // Only a non-null removed row replaces the clipboard; otherwise the previous contents
            // stay.
            Object[] oldRow = routeModel.removeRoute(index);
            if (oldRow != null) {
                clipboard = oldRow;
            }
            selectionModel.selectRow(index);
        }
        updateSelection();
    }



    public void copyRoute()
    {
        int index = selectionModel.getSelectedRow();
        if (index != -1 && index < routeModel.getCount()) {
            // Values are read in the same order pasteRoute writes them back. A copy with no valid
            // selection keeps the old clipboard but still refreshes.
            clipboard = new Object[] {
                    routeModel.getSample(index),
                    routeModel.getMinimum(index),
                    routeModel.getInterface2(index),
                    routeModel.getMaximum(index)
            };
        }
        selectionModel.refresh();
        fireUpdate();
    }



    public boolean canPaste()
    {
        return clipboard != null;
    }



    public void pasteRoute()
    {
        if (clipboard == null) {
            throw new IllegalStateException("There is no route to paste!");
        }

        // The new route and its four writes are bracketed by setSuspended2 calls. A paste always
        // lands at the end of the table, not at the selection.
        setSuspended2(true);
        routeModel.addRoute();
        // The last index is taken to be the route just added.
        int index = routeModel.getCount() - 1;
        // Clipboard slots are cast back to the types the setters take: slot 2 is the interface,
        // and the others are addresses.
        routeModel.setFirstAddress(index, (AddressValue) clipboard[0]);
        routeModel.setSecondAddress(index, (AddressValue) clipboard[1]);
        routeModel.setInterface(index, (ResolvableName) clipboard[2]);
        routeModel.setMask(index, (AddressValue) clipboard[3]);
        setSuspended2(false);
        updateSelection();
    }



    public boolean isCellEditable(final int aColumn)
    {
        return selectionModel.isCellEditable(aColumn);
    }



    public Cell getCell(final int aColumn)
    {
        Cell result = null;
        // The interface column gets a choice list built from the model's current interfaces on
        // every call, not the empty list set in addColumns.
        if (aColumn == 2) {
            result = new ValueArray(routeModel.getInterfaces());
        } else {
            result = selectionModel.getCell(aColumn);
        }
        return result;
    }



    public Object getValue(final int aRow, final int aColumn)
    {
        Object result = null;
        switch (aColumn) {
        case 0:
            result = routeModel.getSample(aRow);
            break;
        case 1:
            result = routeModel.getMinimum(aRow);
            break;
        case 2:
            result = routeModel.getInterface2(aRow);
            break;
        case 3:
            result = routeModel.getMaximum(aRow);
            break;
        default:
            // Only columns 0 to 3 exist; any other index throws.
            throw new IndexOutOfBoundsException();
        }
        return result;
    }



    public void setValue(final Object aValue, final int aRow, final int aColumn)
    {
        switch (aColumn) {
        case 0:
            // Address columns are parsed from the value's text, so address objects and typed
            // strings both work; a null value throws on toString.
            routeModel.setFirstAddress(aRow, AddressValue.parse(aValue.toString()));
            break;
        case 1:
            routeModel.setSecondAddress(aRow, AddressValue.parse(aValue.toString()));
            break;
        case 2:
            // The interface column needs the value to already be a ResolvableName.
            routeModel.setInterface(aRow, (ResolvableName) aValue);
            break;
        case 3:
            routeModel.setMask(aRow, AddressValue.parse(aValue.toString()));
            break;
        default:
            throw new IndexOutOfBoundsException();
        }
    }



    public void start()
    {
        // Columns are created here rather than in the constructor, so the table has no columns
        // until start.
        addColumns();
        selectionModel.selectRow(0);
        updateSelection();
        pasteAvailable = true;
        super.start();
    }



    public void onStopped()
    {
        pasteAvailable = false;
        super.onStopped();
    }



    private void refreshRoutes()
    {
        // Rows are rebuilt only when the counts differ. Cell values need no rebuild because they
        // are read from the model on demand.
        if (routeModel.getCount() != getTableModel().getRowCount()) {
            rebuildRows();
        }
        selectionModel.refresh();
        fireUpdate();
    }



    private void rebuildRows()
    {
        selectionModel.clearRows();
        final int routeCount = routeModel.getCount();
        for (int i = 0; i < routeCount; i++) {
            // Rows hold only nulls; getValue supplies the real data.
            selectionModel.addRow(new Object[] { null, null, null, null } );
        }
    }



    private void addColumns()
    {
        selectionModel.clearAll();
        selectionModel.addColumn("Destination", true, new ActionCell());
        selectionModel.addColumn("Subnet Mask", true, new ActionCell());
        selectionModel.addColumn("Interface", true, new ValueArray(new ResolvableName[0]));
        selectionModel.addColumn("Next Hop", true, new ActionCell());
    }



    public void onEvent(final EventAttributes aEvent)
    {
        // Chain this event up.
        super.onEvent(aEvent);
        // Only events from the route model refresh the rows; other events are just chained up.
        if (aEvent.getSource() == routeModel) {
            refreshRoutes();
        }
    }



    public TableModel getTableModel()
    {
        return selectionModel.getTableModel();
    }



    public ListSelectionModel getSelectionModel()
    {
        return selectionModel.getSelectionModel();
    }


}
