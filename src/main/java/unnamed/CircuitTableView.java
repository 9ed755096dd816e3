/*
 * Lists circuit connections from a DeviceCatalog in a four-column table, with a search panel on
 * the left, a loopback panel on the right and a status label at the bottom. The listener and
 * adapter classes call back into this view through its static accessors. Applying a selected row
 * writes its name into the NamedItem model and switches the model on. Model events then refresh
 * the rows and the loopback panel. Catalog events refresh the rows, may clear the selection and
 * revalidate the selected row.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class CircuitTableView extends BaseFrame
    implements PanelProvider
{

    public CircuitTableView(String title, NamedItem model, DeviceCatalog source)
    {
        super(title);
        rows = new ArrayList();
        visibleRows = new ArrayList();
        // The table reads cells through TableAdapter, which reaches getValueAt and rejectEdit
        // through the static accessors below.
        table = new TableController(new TableAdapter(this, null));
        searchField = new ComponentSearchPanel(new SearchKeyListener(this, null));
        navigator = new LoopbackPanel(new ReloadListener(this, null));
        statusLabel = new JLabel();
        selectionListener = new TableSelectionListener(this, null);
        valid = false;
        Assertions2.requireNonNull(model, source);
        this.model = model;
        this.source = source;
        addChild(this.model);
        addChild(this.source);
        addDependency(model);
        addFlaggedDependency(source, false);
        initColumns();
    }

    public JComponent getRightPanel()
    {
        return navigator;
    }

    public void refreshPanels()
    {
        // With no selection nothing happens. A selected row is applied to the model only after
        // validateSelection has marked it valid, so a row with an empty or duplicate name is not
        // applied.
        int row = table.getSelectedRow();
        if(row < 0)
        {
            return;
        }
        // The selected index refers to visibleRows, the filtered and sorted list, not to rows.
        Connection select = (Connection)visibleRows.get(row);
        if(isValid())
        {
            model.setLabel(select.getName());
            model.getValue().setOn(true);
            fireUpdate();
        }
    }

    public boolean isValid()
    {
        return valid;
    }

    private void setValid(boolean valid, String error)
    {
        // An invalid state shows the error in red with a warning icon. A valid state clears the
        // text and icon but leaves the foreground colour red.
        this.valid = valid;
        if(!valid)
        {
            statusLabel.setForeground(Color.RED);
            statusLabel.setText(error);
            statusLabel.setIcon(IconLoader.loadIcon(this, "warning24.gif"));
        } else
        {
            statusLabel.setText("");
            statusLabel.setIcon(null);
        }
    }

    public JComponent getBottomPanel()
    {
        return statusLabel;
    }

    private void clearSelection()
    {
        model.setLabel("");
        model.getValue().setOn(false);
    }

    public JComponent getLeftPanel()
    {
        return searchField;
    }

    public TableModel getTableModel()
    {
        return table.getTableModel();
    }

    public ListSelectionModel getSelectionModel()
    {
        return table.getSelectionModel();
    }

    public boolean isCellEditable(int column)
    {
        return table.isCellEditable(column);
    }

    public Cell getCell(int column)
    {
        return table.getCell(column);
    }

    public void onEvent(EventAttributes e)
    {
        // Events from any other source are ignored.
        if(e.getSource() == model)
        {
            refreshRows();
            refreshDetail();
        } else
        if(e.getSource() == source)
            onExternalChange();
    }

    private void onExternalChange()
    {
        // Rows must be current before availability looks up the selected name in them and before
        // the selected row is revalidated.
        refreshRows();
        updateAvailability();
        validateSelection();
    }

    private void rejectEdit(Object value, int row, int column)
    {
        // Every edit is refused, whatever the value or cell.
        throw new IllegalArgumentException("Table not editable!!");
    }

    private Object getValueAt(int row, int column)
    {
        Connection entry = (Connection)visibleRows.get(row);
        Object value;
        switch(column)
        {
        case 0: // '\0'
            value = entry.getName();
            break;

        case 1: // '\001'
            // Columns 1 and 2 show each end as a label plus a port. For example, a pole labelled X
            // with slot 3 shows as "X  port 3", with two spaces.
            value = describeEnd(true, entry);
            break;

        case 2: // '\002'
            value = describeEnd(false, entry);
            break;

        case 3: // '\003'
            value = entry.getKind();
            break;

        default:
            throw new IndexOutOfBoundsException((new StringBuilder()).append("Column ").append(column).append(" is not valid for this table").toString());
        }
        return value;
    }

    private String describeEnd(boolean startEnd, Connection entry)
    {
        if(startEnd)
            return (new StringBuilder()).append(entry.getFromPole().getLabel()).append("  port ").append(entry.getFromSlot()).toString();
        else
            return (new StringBuilder()).append(entry.getToPole().getLabel()).append("  port ").append(entry.getToSlot()).toString();
    }

    private void refreshRows()
    {
        List newRows = Arrays.asList(source.getDevices());
        // An unchanged device list, compared element by element, skips the rebuild, so the current
        // filter, sort and selection stay as they are.
        if(newRows.equals(rows))
        {
            return;
        } else
        {
            rows = newRows;
            refreshSearchKeys();
            resort();
            return;
        }
    }

    private void updateAvailability()
    {
        // Only a selection that is on is checked. It is cleared when the catalog does not support
        // the name, already contains it, has no row with it, or that row's endpoints differ from
        // the ones last shown.
        if(!model.getValue().isOn())
            return;
        if(!source.supportsDevice(model.getLabel()) || source.containsDevice(model.getLabel()) || differsFromLast(findRow(model.getLabel())))
            clearSelection();
    }

    private boolean differsFromLast(Connection entry)
    {
        if(entry == null)
            return true;
        String aRoute = entry.getFromName();
        int aPort = entry.getFromSlot();
        String bRoute = entry.getToName();
        int bPort = entry.getToSlot();
        // Endpoints match in either direction. A route from R1 port 2 to R2 port 5 counts as the
        // same as one from R2 port 5 to R1 port 2.
        boolean same = Objects.equals(aRoute, lastPointA) && Objects.equals(bRoute, lastPointB) && aPort == lastPointAPort && bPort == lastPointBPort || Objects.equals(bRoute, lastPointA) && Objects.equals(aRoute, lastPointB) && bPort == lastPointAPort && aPort == lastPointBPort;
        return !same;
    }

    private void rememberRow(Connection entry)
    {
        if(entry != null)
        {
            lastPointA = entry.getFromName();
            lastPointAPort = entry.getFromSlot();
            lastPointB = entry.getToName();
            lastPointBPort = entry.getToSlot();
        } else
        {
            // With no row, the remembered endpoints reset to empty names and port 0.
            lastPointA = "";
            lastPointAPort = 0;
            lastPointB = "";
            lastPointBPort = 0;
        }
    }

    private void refreshSearchKeys()
    {
        // The set drops repeated pole labels, so each label reaches the search panel once, in no
        // set order.
        Set searchKeys = new HashSet();
        for(int i = 0; i < rows.size(); i++)
        {
            Connection entry = (Connection)rows.get(i);
            searchKeys.add(entry.getFromPole().getLabel());
            searchKeys.add(entry.getToPole().getLabel());
        }

        searchField.setComponentNames((String[])searchKeys.toArray(new String[searchKeys.size()]));
    }

    private void resort()
    {
        // Filtering always starts from the full rows list, so clearing the search brings every row
        // back.
        visibleRows = filterRows();
        Collections.sort(visibleRows, new NameComparator(this, null));
        table.clearRows();
        // The table holds only placeholder rows; cell text is fetched from visibleRows through
        // getValueAt.
        table.addRows(visibleRows.size(), emptyRow);
        // The first row is selected after each resort, so the earlier selection is not kept.
        table.selectRow(0);
        updateCounts();
    }

    private void updateCounts()
    {
        int totalRows = rows.size();
        int visibleRowsCount = visibleRows.size();
        // For example, the panel receives 3 and 10 when the filter keeps three of ten rows.
        searchField.updateStatus(visibleRowsCount, totalRows);
    }

    private List filterRows()
    {
        List filteredRows = new ArrayList();
        for(int i = 0; i < rows.size(); i++)
        {
            Connection entry = (Connection)rows.get(i);
            // A row stays when the search panel's matches accepts its name together with its two
            // pole labels.
            if(searchField.matches(entry.getName(), new String[] {
    entry.getFromPole().getLabel(), entry.getToPole().getLabel()
}))
                filteredRows.add(entry);
        }

        return filteredRows;
    }

    private void refreshDetail()
    {
        // The lookup ignores case and takes the first match. When a row is found and the model is
        // on, its endpoints are remembered for differsFromLast.
        Connection selectedEntry = findRow(model.getLabel());
        if(model.getValue().isOn() && selectedEntry != null)
        {
            navigator.showLoopback(selectedEntry);
            rememberRow(selectedEntry);
        } else
        {
            navigator.showInactive();
        }
        fireUpdate();
    }

    private Connection findRow(String id)
    {
        Connection match = null;
        for(int i = 0; i < rows.size(); i++)
        {
            Connection entry = (Connection)rows.get(i);
            if(entry.getName().equalsIgnoreCase(id))
            {
                match = entry;
                break;
            }
        }

        // The result is null when no row has the name.
        return match;
    }

    private void initColumns()
    {
        table.addColumn("Name", false, null);
        table.addColumn("Point A", false, null);
        table.addColumn("Point B", false, null);
        table.addColumn("Circuit Type", false, null);
    }

    public void start()
    {
        super.start();
        // The listener is attached before the first refresh and removed in onStopped, so selection
        // changes reach validateSelection only while the view is started.
        table.getSelectionModel().addListSelectionListener(selectionListener);
        refreshRows();
        refreshDetail();
    }

    public void onStopped()
    {
        super.onStopped();
        table.getSelectionModel().removeListSelectionListener(selectionListener);
    }

    private void validateSelection()
    {
        int row = table.getSelectedRow();
        // No selection counts as valid.
        if(row == -1)
        {
            setValid(true, null);
            return;
        }
        Connection entry = (Connection)visibleRows.get(row);
        // An empty name, or a name the catalog already contains, marks the selection invalid with
        // a message; any other name is valid.
        if(entry.getName().length() == 0)
            setValid(false, "Cannot apply loopback.  Circuit must have a name.");
        else
        if(source.containsDevice(entry.getName()))
            setValid(false, (new StringBuilder()).append("Cannot apply loopback.  Circuit name \"").append(entry.getName()).append("\" is not unique.").toString());
        else
            setValid(true, null);
    }

    public static Object valueOf(CircuitTableView view, int row, int column)
    {
        return view.getValueAt(row, column);
    }

    public static void setValue(CircuitTableView view, Object value, int row, int column)
    {
        view.rejectEdit(value, row, column);
    }

    public static void resortFor(CircuitTableView view)
    {
        view.resort();
    }

    public static TableController getTable(CircuitTableView view)
    {
        return view.table;
    }

    public static void clearSelectionFor(CircuitTableView view)
    {
        view.clearSelection();
    }

    public static void applyLoopbackFor(CircuitTableView view)
    {
        view.validateSelection();
    }

    private final NamedItem model;
    private final DeviceCatalog source;
    private List rows;
    private List visibleRows;
    private TableController table;
    /**
     * Four empty strings, one per column, added as the placeholder for each table row.
     */
    public static final Object emptyRow[] = {
        "", "", "", ""
    };
    private final ComponentSearchPanel searchField;
    private final LoopbackPanel navigator;
    private final JLabel statusLabel;
    private final TableSelectionListener selectionListener;
    private boolean valid;
    /**
     * Endpoints of the row last shown in the loopback panel, compared by differsFromLast.
     */
    private String lastPointA;
    private int lastPointAPort;
    private String lastPointB;
    private int lastPointBPort;



}
