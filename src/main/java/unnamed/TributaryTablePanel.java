package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;

/**
 * This view is used to assign tributary settings (like impedance or encoding)
 * to a tributary bundle.
 */
public class TributaryTablePanel
    extends IndicatorTable
    implements ComboModelProvider
{

    /** The tributaries.*/
    private final TributaryConfig tributaries;
    
    /** Monitors alarms for the lines.*/
    private final AbstractAlarmMonitor alarms;

    /** The selection node.*/
    private final ChoiceNode selection;

    // Dropdown items for line selection.  
    private final DefaultComboBoxModel lineChoices = new DefaultComboBoxModel();
    
    /** Handles changes of the line choice list.*/
    private final ListDataHandler choiceListener = new ListDataHandler(this);

    /**
     * Map[Integer column index->String setting name] of the table columns.
     */
    private final Map columnNames = new HashMap();
    
    /** The base settings the table was last built for, or null.*/
    private CapacitySetting selectedLine = null;

    /**
     * @param title the title
     * @param tributaries non-null line list
     * @param alarms alarm monitor used to keep set in sync
     * @param selection the selection node
     */
    public TributaryTablePanel(
        String title, final TributaryConfig tributaries,
        AbstractAlarmMonitor alarms,
        final ChoiceNode selection)
    {
        super(title);
            
        Assertions2.requireNonNull(tributaries, alarms, selection);
        this.tributaries = tributaries;
        this.alarms = alarms;
        this.selection = selection;
        
        // Only one row can be selected at a time; start selects row 0.
        getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
        
        // Events from these three sources are told apart by identity in onEvent.
        addDependency(tributaries);
        addDependency(alarms);
        addDependency(selection);
        
        addChild(tributaries);
        addChild(alarms);
        addChild(selection);
    }
    
    /**
     * Gets the model for the line selector.
     * @return non-null
     */
    public ComboBoxModel getComboBoxModel()
    {
        return this.lineChoices;
    }

    /**
     * Dispatches a change event from one of the sources.
     * @param e not null
     */
    public void onEvent(EventAttributes e)
    {
        super.onEvent(e);
        
        Object source = e.getSource();
        // Tributary changes may rebuild the table, while alarm changes only refresh it.
        if (source == this.tributaries)
        {
            handleChange(e);
        }
        else if (source == this.alarms)
        {
            onStatusChanged();
        }
        else if (source == this.selection)
        {
            // Line items carry their validity against the selection record, so a new selection
            // reloads them.
            onChoiceChanged();
        }
    }

    /**
     * Builds the table and starts the view.
     */
    public void start()
    {
        // The rows must exist before row 0 can be selected.
        rebuild(); 
        selectRow(0);
        super.start();
    }
    
    /** 
     * Gets the value of a cell.
     */
    public Object valueAt(int row, int column)
    {
        // Is this a known line setting?
        Object setting = this.columnNames.get(new Integer(column));
        Object rc;
        // Keys are compared by identity. This works because buildColumns stores these same string
        // literals, which Java interns; a key built at run time would not match.
        if (setting == "ID")
        {
            rc = new Integer(this.tributaries.lineAt(row));    
        }
        else if (setting == "Commissioned")
        {
            rc = this.tributaries.isEnabled(row);
        }
        else if (setting == "Name")
        {
            rc = this.tributaries.nameAt(row);
        }
        else if (setting == "Encoding")
        {
            rc = this.tributaries.getFilter(row);
        }
        else if (setting == "Impedance")
        {
            rc = this.tributaries.getEntry(row);
        }
        else if (setting == "Line Length")
        {
            rc = new Long(this.tributaries.getCount(row));
        }
        else if (setting == "Status")
        {
            rc = this.alarms.getSpareComponents(row);
        }
        else
        {
            rc = null;
            // Reached only for a column with no known setting.
            assert false;
        }
        
        return rc;
    }
    
    /** Sets the value of a cell.*/
    public void setValueAt(Object value, int row, int column)
    {
        // The same identity rule as in valueAt applies. ID and Status have no branch here, so
        // writing them hits the assertion.
        Object setting = this.columnNames.get(new Integer(column));
        if (setting == "Commissioned")
        {
            this.tributaries.setEnabled(row, ((Boolean) value).booleanValue());
        }
        else if (setting == "Name")
        {
            this.tributaries.setLabel(row, (String) value);
        }
        else if (setting == "Encoding")
        {
            this.tributaries.setFilter(row, (Encoding) value);
        }
        else if (setting == "Impedance")
        {
            this.tributaries.setEntry(row, (Impedance) value);
        }
        else if (setting == "Line Length")
        {
            // The value must be a Long, the type valueAt returns for this column.
            this.tributaries.setCount(row, ((Long) value).longValue());
        }
        else
        {
            assert false;
        }
    }
 
    /**
     * Handles a change of the tributaries.
     */
    private void handleChange(EventAttributes e)
    {
        // Build the new configuration list.
        reloadLines();
        // With the same base settings object, only the cell values change.
        if (selectionUnchanged())
        {
            refresh();
            fireUpdate();
        }
        else
        {
            // With different base settings, the columns and rows are rebuilt for the new line and
            // row 0 is selected. Listeners are then told the table was altered.
            rebuild();
            refresh();
            selectRow(0);
            fireValueChange(
                "ViewTableAltered",
                Boolean.TRUE);
        }
    }
    
    /**
     * Detects a change in the status.
     */
    private void onStatusChanged()
    {
        refresh();
        fireUpdate();
    }
    
    /**
     * Reloads the line choices when the selection changes.
     */
    private void onChoiceChanged()
    {
        // Build the new configuration list.
        reloadLines();
        fireUpdate();
    }
    
    /**
     * @return true if the selection hasn't changed.
     */
    private boolean selectionUnchanged()
    {
        // Identity, not equals: only the same object counts as unchanged.
        return this.tributaries.getBaseSettings() == this.selectedLine;
    }
    
    /**
     * Rebuilds the table when the configuration changes.
     */
    private synchronized void rebuild()
    {
        // Recorded before rebuilding, so selectionUnchanged compares against the settings this
        // table was built for.
        this.selectedLine = this.tributaries.getBaseSettings();
        clearAll();
        buildColumns();
        addEmptyRows();
    }

    /**
     * Creates the right columns.
     */
    private void buildColumns()
    {
        this.columnNames.clear();
        // bound advances only for columns that are added, so optional columns shift the later
        // indexes. Each put must stay next to its addColumn, in the same order.
        int bound = 0;
        this.columnNames.put(new Integer(bound++), "ID");
        addColumn("Line", false, false, null);

        this.columnNames.put(new Integer(bound++), "Commissioned");
        addColumn(
            "Commissioned", true, true, 
            new BooleanLabels(
                "This tributary is not commissioned to carry traffic.",
                "This tributary is commissioned to carry traffic."));
         
        this.columnNames.put(new Integer(bound++), "Name");
        addColumn("Name", true, true, new SelectCell(Setting.getMaxLabelLength()));

        Impedance[] entries = this.tributaries.getEntries();
        if (this.tributaries.hasImpedance())
        {
            this.columnNames.put(new Integer(bound++), "Impedance");
            addColumn("Impedance", true, true, new ValueArray(entries));
        }

        Encoding[] filters = this.tributaries.getFilters();
        if (this.tributaries.hasEncoding())
        {
            this.columnNames.put(new Integer(bound++), "Encoding");
            addColumn("Encoding", true, true, new ValueArray(filters));
        }
        
        if (this.tributaries.hasLineLength())
        {
            RangedDecimal model = new RangedDecimal(
                    BigDecimal.valueOf(this.tributaries.getSize()),
                        BigDecimal.valueOf(this.tributaries.getCapacity()),
                        BigDecimal.valueOf(1),
                        0, true);
            model.setLabel("feet");
            this.columnNames.put(new Integer(bound++), "Line Length");
            addColumn("Length (feet)", true, true, new DecimalEditor(model));
        }

        this.columnNames.put(new Integer(bound++), "Status");
        addColumn("Status", false, true, 
            new ColumnSpec(TributaryStatus.TRIBUTARY_OUT_AIS.getLabel(), 5));
    }
    
    /**
     * Creates the new rows.
     */
    private void addEmptyRows()
    {
        int columnCount = getTableModel().getColumnCount();
        // Adds one empty row per tributary, sized to the columns just built, so buildColumns must
        // run first.
        int count = tributaries.count();
        for (int i = 0; i < count; ++ i)
        {
            addRow(new Object[columnCount]);
        }
    }
    
    /**
     * Builds the new lines associated with information objects for the current
     * settings.
     */
    private void reloadLines()
    {
        // Detached while the list is refilled, so the events these changes fire do not reach
        // choiceListener.
        this.lineChoices.removeListDataListener(this.choiceListener);
        CapacitySetting[] lines = this.tributaries.getLines();
        CapacitySetting choice = this.tributaries.getBaseSettings();
        // DefaultComboBoxModel selects the first element added to an empty model. So when no line
        // matches the base settings, the first line stays selected.
        this.lineChoices.removeAllElements();
        for (int i = 0; i < lines.length; ++ i)
        {
            ComboItem item = toLineItem(lines[i]);
            this.lineChoices.addElement(item);
            // Matched by identity with the base settings.
            if (lines[i] == choice)
            {
                this.lineChoices.setSelectedItem(item);
            }
        }
        this.lineChoices.addListDataListener(this.choiceListener);
    }

    /**
     * @param u non-null
     * @return a choice item containing the information about the line.
     */
    private ComboItem toLineItem(CapacitySetting u)
    {
        assert u != null;
        ValidityCheckResult valid;
        // Unsupported lines stay in the list but are marked invalid.
        if (u.supports(this.selection.getRecord()))
        {
            valid = ValidityCheckResult.getValid();
        }
        else
        {
            valid = ValidityCheckResult.INCOMPATIBLE_WITH_TERMINAL_BUS;
        }
        
        ComboItem item = new ComboItem(u, u.getName(), valid.isValid());
        return item;
    }
    
    /**
     * Invoked when the user chooses a different line type.
     * @param e not null
     */
    void onChoiceSelected(ListDataEvent e)
    {
        Object source = e.getSource();
        // Events from any other model are ignored.
        if (source == this.lineChoices)
        {
            ComboItem choice = (ComboItem) this.lineChoices.getSelectedItem();
            this.tributaries.setSelected((CapacitySetting) choice.getValue());
        }
    }
}
