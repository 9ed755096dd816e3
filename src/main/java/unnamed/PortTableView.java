/*
 * Read-only table of four ports and eight columns, fed by two models. The row header is computed
 * from the row index, the name comes from the details model, and six state values come from the
 * port settings model. valueAt computes every cell on demand, so the stored rows are only
 * placeholders. Every event passed to onEvent triggers a refresh and an update notification.
 */
package unnamed;

public class PortTableView extends IndicatorTable implements TableDataSource
{
    private ArrayBackedFeature portModel = null;
    private TributaryPortModel detailModel = null;



    public PortTableView(final String aName, final ArrayBackedFeature aPortSettingsModel, final TributaryPortModel aDetailsModel)
    {
        super(aName);
        Assertions2.requireNonNull(aPortSettingsModel, aDetailsModel);

        portModel = aPortSettingsModel;
        detailModel = aDetailsModel;
        // The casts assume the passed models also implement these types; a model that does not
        // fails here with a ClassCastException.
        addDependency((Identifiable) portModel);
        addChild((BaseSettings) portModel);
        addDependency((Identifiable) detailModel);
        addChild((BaseSettings) detailModel);

        addColumns();
    }



    public void onEvent(final EventAttributes aEvent)
    {
        super.onEvent(aEvent);

        refresh();
        fireUpdate();
    }



    public Object valueAt(final int aRow, final int aColumn)
    {
        Object result = null;

        // Column 0 is row header.
        if (aColumn == 0) {
            // Headers are one-based: row 0 shows "P1" and row 3 shows "P4".
            result = "P" + (aRow + 1);

        // Column 1 comes from details model.
        } else if (aColumn == 1) {
            PortSettings[] data = detailModel.getPorts();
            switch (aColumn) {
            case 1: // Name
                result = data[aRow].getName();
                break;
            default:
                assert false;
            }

        // Column 2 to 8 come from port config model.
        } else if (aColumn >= 2 && aColumn <= 8) {
            // Values come from the state array at the same row index, so the array needs at least
            // as many entries as the table has rows.
            SessionState[] data = portModel.getStates();
            switch (aColumn) {
            case 2: // Port Up
                result = new Boolean(data[aRow].isEnabled());
                break;
            case 3: // Resolved
                result = new Boolean(data[aRow].isVisible());
                break;
            case 4: // Duplex
                result = data[aRow].getStrategy();
                break;
            case 5: // Speed
                result = data[aRow].getPolicy();
                break;
            case 6: // Rx Frames
                result = new Long(data[aRow].getSize());
                break;
            case 7: // Tx Frames
                result = new Long(data[aRow].getTimeout());
                break;
            default:
                assert false;
            }

        } else {
            assert false;
        }
        return result;
    }



    /**
     * Writes are refused; with assertions disabled, the call does nothing.
     */
    public void setValueAt(final Object aValue, final int aRow, final int aColumn)
    {
        assert false : "Sets are not supported for this model!";
    }



    /**
     * Column order must match the column indices handled in valueAt.
     */
    private void addColumns()
    {
        // Port.
        addColumn("Port", false, false, null);

        // Name.
        addColumn("Name", false, true, new SelectCell(PortSettings.getMaxNameLength()));

        // Port Up.
        addColumn("Port Up", false, false, null);

        // Resolved.
        addColumn("Resolved", false, false, null);

        // Duplex.
        addColumn("Duplex", false, false, null);

        // Speed.
        addColumn("Speed", false, false, null);

        // Rx Frames.
        addColumn("Rx Frames", false, false, null);

        // Tx Frames.
        addColumn("Tx Frames", false, false, null);

        // Add one row per port.
        addRow(new Object[8]);
        // Four rows fix the table at four ports. Each has eight empty slots to match the eight
        // columns above, because valueAt supplies every value.
        addRow(new Object[8]);
        addRow(new Object[8]);
        addRow(new Object[8]);

        selectRow(0);
    }


}
