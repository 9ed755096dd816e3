/*
 * Builds a read-only six-column table that joins mapping entries from an indexed collection with
 * the entries of a combined archive taken from a config model. Each event rebuilds every row.
 * Enabled mappings show their own filters and masks, and disabled mappings borrow the next archive
 * entry that no enabled mapping matched. Leftover entries get rows of their own with no mapping.
 * The serial number and status come from the same config model, falling back to null and "Unknown"
 * when it has nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class PluginStatusPanel extends BaseFrame implements LicensingModel
{
    private final ConfigModel dataSource;
    private final IndexedCollection detailSource;
    /**
     * The cell accessor ignores writes and reports every cell as not editable, which keeps the
     * table read-only.
     */
    private final TableController tableModel = new TableController(new CellAccessor()
    {
        public Object getValue(final int aRow, final int aColumn)
        {
            return tableModel.getValueAt(aRow, aColumn);
        }



        public void setValue(final Object aValue, final int aRow, final int aColumn)
        {
            // Read only view.
        }



        public boolean isCellEditable(final int aRow, final int aColumn)
        {
            return false;
        }
    });



    public PluginStatusPanel(final String aName, final ConfigModel aPluginModel, final IndexedCollection aMappingModel)
    {
        super(aName);
        Assertions2.requireNonNull(aPluginModel, aMappingModel);

        dataSource = aPluginModel;
        detailSource = aMappingModel;

        addDependency(dataSource);
        addDependency(detailSource);
        addChild(dataSource);
        addChild(detailSource);

        addColumns();
    }



    public TableModel getTableModel()
    {
        return tableModel.getTableModel();
    }



    public ListSelectionModel getSelectionModel()
    {
        return tableModel.getSelectionModel();
    }



    public boolean isCellEditable(final int aColumn)
    {
        return tableModel.isCellEditable(aColumn);
    }



    public Cell getCell(final int aColumn)
    {
        return tableModel.getCell(aColumn);
    }



    /**
     * Name of the combined archive, or null when the config model has none.
     */
    public String getSerialNumber()
    {
        String result = null;
        Archive pluginDescriptor = dataSource.getCombined();
        if (pluginDescriptor != null) {
            result = pluginDescriptor.getName();
        }
        return result;
    }



    public String getStatus()
    {
        String result = "Unknown";
        Context allocationMetrics = dataSource.getContext();
        if (allocationMetrics != null) {
            result = allocationMetrics.getStatus();
        }
        return result;
    }



    /**
     * Every event, whatever its source, triggers a full rebuild of the rows.
     */
    public void onEvent(final EventAttributes aEvent)
    {
        refreshRows();

        // Chain this event up.
        super.onEvent(aEvent);
    }



    private void addColumns()
    {
        tableModel.addColumn("RAC Plug-in", false, null);
        tableModel.addColumn("Licensed", false, null);
        tableModel.addColumn("Max Capacity", false, null);
        tableModel.addColumn("Used Capacity", false, null);
        tableModel.addColumn("Max Modulation", false, null);
        tableModel.addColumn("Used Modulation", false, null);
    }



    /**
     * Synchronized so that two events cannot interleave their clear-and-add sequences on the
     * shared table.
     */
    private synchronized void refreshRows()
    {
        tableModel.clearRows();

        // Working copy of the archive entries. Entries matched by enabled mappings are removed
        // from it, and the rest are handed out in order.
        List aux = copyLogicalComponents();

        // Add all mappings as rows.
        int temp = detailSource.getSize();
        FilterSpec ll;
        Object[] row;

        // Remove listed components for enabled entries in list.
        for (int i = 0; i < temp; i++) {
            // This first pass must finish before any row is built, so that a disabled mapping
            // earlier in the list cannot borrow an entry that a later enabled mapping claims.
            // List.remove drops only the first equal entry, so a duplicate archive entry stays
            // available for pairing.
            ll = detailSource.getItem(i);
            if (ll.isEnabled()) {
                aux.remove(ll.getMatcher());
            }
        }

        // Every branch below reassigns all four values, so nothing carries over from the previous
        // mapping.
        LicenseLevel socs = null;
        LicenseLevel slms = null;
        TributaryRate dtsf = null;
        TributaryRate dtst = null;

        // Example: mappings [enabled A matching X, disabled B, disabled C] and entries [X, Y]. The
        // first pass removes X, B borrows Y, C shows " - " for its source values, and no leftover
        // rows remain.
        for (int i = 0; i < temp; i++) {
            ll = detailSource.getItem(i);

            // Add enabled mappings as rows.
            if (ll.isEnabled()) {

                dtsf = ll.getSourceFilter();
                dtst = ll.getTargetFilter();
                socs = ll.getSourceMask();
                slms = ll.getTargetMask();

            // Pair the mapping with the next remaining component.
            } else if (aux.size() > 0) {

                // Entries are taken from the front, so disabled mappings receive the remaining
                // entries in archive order.
                final PathLicense lc = (PathLicense) aux.remove(0);
                dtsf = lc.getLicenseType();
                dtst = ll.getTargetFilter();
                socs = lc.getLevel();
                slms = ll.getTargetMask();

            // Add disabled mappings.
            } else {
                dtsf = null;
                dtst = ll.getTargetFilter();
                socs = null;
                slms = ll.getTargetMask();
            }

            // Add one row for the mapping entry.
            row = new Object[] {
                    new PhysicalLocation[] { ll.getNetwork() },
                    (ll.isEnabled() ? "Yes" : "No"),
                    describe(dtsf),
                    describe(dtst),
                    describe(socs),
                    describe(slms)
            };

            tableModel.addRow(row);

        }

        // Add the remaining components as rows without a mapping.
        for (int i = 0; i < aux.size(); i++) {

            // Entries left after every disabled mapping took one are listed with an empty location
            // array and "-" as the licensed value.
            final PathLicense lc = (PathLicense) aux.get(i);
            row = new Object[] {
                    new PhysicalLocation[0],
                    "-",
                    describe(lc.getLicenseType()),
                    describe(null), // Not mapped!
                    describe(lc.getLevel()),
                    describe(null) // Not mapped!
            };
            tableModel.addRow(row);
        }

        // The selection is reset to the first row after each rebuild.
        tableModel.selectRow(0);
        tableModel.refresh();
        fireUpdate();
    }



    /**
     * Returns a new modifiable list because the rebuild removes from it; a bare Arrays.asList is
     * fixed-size and throws on remove. The list is empty when there is no archive.
     */
    private List copyLogicalComponents()
    {
        Archive pluginDescriptor = dataSource.getCombined();
        List result = new ArrayList();
        if (pluginDescriptor != null) {
            result.addAll(Arrays.asList(pluginDescriptor.getEntries()));
        }
        return result;
    }



    /**
     * Null and any other type both render as " - ", which is how unmapped cells appear.
     */
    private String describe(final Object aParameter)
    {
        String result = " - ";
        if (aParameter instanceof LicenseLevel) {
            result = ((LicenseLevel) aParameter).getDescription();
        } else if (aParameter instanceof TributaryRate) {
            result = ((TributaryRate) aParameter).getLabel();
        }
        return result;
    }


}
