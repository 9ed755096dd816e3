/*
 * Presents a tributary table and a combo box of line settings for whichever port has data,
 * preferring the primary port. Port events either rebuild the table, when the active base settings
 * differ from those it was built for, or just refresh it. The TableController reads and writes
 * cells through TributaryCellAccessor back into getValueAt and setValueAt, which map a column
 * index to a key through the columnNames map filled by defineColumns. A combo selection flows back
 * through ComboChangeListener and handleComboEvent to setSelected on the active port.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.table.TableModel;

public class TributaryTableModel extends BaseFrame implements ComboBoxProvider {
    /**
     * Built with an accessor pointing back at this model, so cell reads and writes land in
     * getValueAt and setValueAt.
     */
    private TableController tributaryModel =
            new TableController( new TributaryCellAccessor( this, null ) );

    private final ConfigurableRecord primaryTrib;
    private final ConfigurableInterface config;
    private boolean ready;
    private boolean loaded;

    private final ConnectionSettings primaryPort;
    private final ComponentContainer3 primaryDac;
    private final ConnectionSettings secondaryPort;
    private final ComponentContainer3 secondaryDac;

    private final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
    /**
     * Detached while refreshComboBox repopulates the combo model, so those repopulation events do
     * not reach the port.
     */
    private final ComboChangeListener comboListener = new ComboChangeListener( this, null );

    // CONTENT RELATED TO DEFINING THE COLUMNS
    private final Map columnNames = new HashMap();
    /**
     * Base settings the current columns and rows were built for; compared by identity in
     * isSameTributary.
     */
    private CapacitySetting activeTrib = null;
    /**
     * Header texts for the DAC columns; updateLabels replaces them from config on each prepare,
     * before any rebuild uses them.
     */
    private String primaryDacLabel = "Primary DAC Status";
    private String secondaryDacLabel = "Secondary DAC Status";
    /**
     * One shared array shown in a DAC status column when that DAC has no data.
     */
    private static final Displayable[] unavailableValue = { TributaryStatus.UNKNOWN };

    public TributaryTableModel( String name, ConfigurableRecord primaryTrib, ConfigurableInterface config,
                                ConnectionSettings primaryPort, ComponentContainer3 primaryDac,
                                ConnectionSettings secondaryPort, ComponentContainer3 secondaryDac ) {
        super( name );
        Assertions2.requireNonNull( new Object[] {
            config, primaryTrib, primaryPort, primaryDac, secondaryPort, secondaryDac } );

        this.config = config;
        this.primaryTrib = primaryTrib;
        this.primaryPort = primaryPort;
        this.primaryDac = primaryDac;
        this.secondaryPort = secondaryPort;
        this.secondaryDac = secondaryDac;
        addDependency( this.primaryTrib );
        addFlaggedDependency( this.primaryPort, true );
        addFlaggedDependency( this.primaryDac, true );
        addFlaggedDependency( this.secondaryPort, true );
        addFlaggedDependency( this.secondaryDac, true );
        addChild( this.primaryTrib );
        addChild( this.primaryPort );
        addChild( this.primaryDac );
        addChild( this.secondaryPort );
        addChild( this.secondaryDac );
    }

    // ==========
    // FRONT-END METHODS
    // ==========
    public boolean isCellEditable( int row ) {
        return tributaryModel.isCellEditable( row );
    }

    public Cell getCell( int row ) {
        return tributaryModel.getCell( row );
    }

    public TableModel getTableModel() {
        return tributaryModel.getTableModel();
    }

    public ListSelectionModel getSelectionModel() {
        return tributaryModel.getSelectionModel();
    }

    public void onPrepare() {
        updateLabels();
        loaded = ready = false;
        super.onPrepare();
    }

    public void onEvent( EventAttributes r ) {
        super.onEvent( r );
        // A change to the primary record only repopulates the combo box; port events may rebuild
        // the table, and DAC events only refresh the cells and fire a status-specific change.
        if( r.getSource() == primaryTrib ) {
            reloadTributaries();
        } else if( r.getSource() == primaryPort ) {
            refreshTributary();
        } else if( r.getSource() == secondaryPort ) {
            refreshTributary();
        } else if( r.getSource() == primaryDac ) {
            tributaryModel.refresh();
            fireValueChange( "ModelChange", "PrimaryTribStatus" );
        } else if( r.getSource() == secondaryDac ) {
            tributaryModel.refresh();
            fireValueChange( "ModelChange", "SecondaryTribStatus" );
        }
    }

    public Object getValueAt( int rowIndex, int colIndex ) {
        // Keys are the same string literals stored by defineColumns, so the identity comparisons
        // below match them.
        final Object key = columnNames.get( new Integer( colIndex ) );
        Object value;
        // select the corresponding column, then return
        if( key == "ID" ) {
            value = new Integer( getActiveTributary().lineAt( rowIndex ) );
        } else if( key == "Commissioned" ) {
            value = getActiveTributary().isEnabled( rowIndex );
        } else if( key == "Name" ) {
            value = getActiveTributary().nameAt( rowIndex );
        } else if( key == "Encoding" ) {
            value = getActiveTributary().getFilter( rowIndex );
        } else if( key == "Impedance" ) {
            value = getActiveTributary().getEntry( rowIndex );
        } else if( key == "Line Length" ) {
            // Boxed as Long; setValueAt expects a Long back for this column.
            value = new Long( getActiveTributary().getCount( rowIndex ) );
        } else if( key == "Primary DAC Status" ) {
            // Falls back to the shared unavailable value when the DAC has no data.
            if( primaryDac.hasListeners2() ) {
                value = primaryDac.getSpareComponents( rowIndex );
            } else {
                value = unavailableValue;
            }
        } else if( key == "Secondary DAC Status" ) {
            if( secondaryDac.hasListeners2() ) {
                value = secondaryDac.getSpareComponents( rowIndex );
            } else {
                value = unavailableValue;
            }
        } else {
            assert false;
            value = null;
        }
        return value;
    }

    public void setValueAt( Object value, int rowIndex, int colIndex ) {
        final Object key = columnNames.get( new Integer( colIndex ) );
        // select the corresponding column, then return
        if( key == "Commissioned" ) {
            // Each cast assumes the editor for that column returns the matching type; any other
            // type throws ClassCastException.
            getActiveTributary().setEnabled( rowIndex, ( ( Boolean ) value ).booleanValue() );
        } else if( key == "Name" ) {
            getActiveTributary().setLabel( rowIndex, ( String ) value );
        } else if( key == "Encoding" ) {
            getActiveTributary().setFilter( rowIndex, ( Encoding ) value );
        } else if( key == "Impedance" ) {
            getActiveTributary().setEntry( rowIndex, ( Impedance ) value );
        } else if( key == "Line Length" ) {
            getActiveTributary().setCount( rowIndex, ( ( Long ) value ).longValue() );
        } else {
            assert false;
        }
    }

    // true if either port has data
    public boolean hasListeners2() {
        return primaryPort.hasListeners2() ||
                secondaryPort.hasListeners2();
    }

    /**
     * Primary wins whenever it has data; otherwise secondary is returned even if it has no data
     * either.
     */
    private ConnectionSettings getActiveTributary() {
        if( primaryPort.hasListeners2() ) {
            return primaryPort;
        }
        return secondaryPort;
    }

    // COMBO BOX METHODS
    public ComboBoxModel getComboBoxModel() {
        return comboModel;
    }

    // REFRESH-RELATED METHODS
    private void updateLabels() {
        primaryDacLabel = config.getPrimaryName() + " Status";
        secondaryDacLabel = config.getSecondaryName() + " Status";
    }

    private void refreshTributary() {
        // Does nothing while neither port has data.
        if( hasListeners2() ) {
            refreshComboBox();
            // Only a change of base settings rebuilds the columns and rows; otherwise the existing
            // cells are refreshed.
            if( !isSameTributary() ) {
                rebuildModel();
                tributaryModel.refresh();
                // After a rebuild the first row is selected, and the change event names whichever
                // port is active.
                tributaryModel.selectRow( 0 );
                if( primaryPort.hasListeners2() ) {
                    fireValueChange( "ModelChange", "PrimaryTrib" );
                } else {
                    fireValueChange( "ModelChange", "SecondaryTrib" );
                }
            } else {
                tributaryModel.refresh();
                fireUpdate();
            }
        }
    }

    private void reloadTributaries() {
        refreshComboBox();
        fireUpdate();
    }

    private boolean isSameTributary() {
        return getActiveTributary().getBaseSettings() == activeTrib;
    }

    /**
     * activeTrib is recorded first so that later events compare against it; fillRows must follow
     * defineColumns because it reads the new column count.
     */
    private synchronized void rebuildModel() {
        activeTrib = getActiveTributary().getBaseSettings();
        tributaryModel.clearAll();
        defineColumns();
        fillRows();
    }

    /**
     * Indices are handed out in order, so optional columns shift the later ones; with only line
     * length present, ID is 0, Commissioned 1, Name 2, Line Length 3 and the DAC statuses 4 and 5.
     */
    private void defineColumns() {
        columnNames.clear();
        int qty = 0;
        columnNames.put( new Integer( qty++ ), "ID" );
        tributaryModel.addColumn( "Line", false, null );
        columnNames.put( new Integer( qty++ ), "Commissioned" );
        tributaryModel.addColumn( "Commissioned", true,
                        new BooleanLabels( "This tributary is not commissioned to carry traffic.",
                                "This tributary is commissioned to carry traffic." ) );
        columnNames.put( new Integer( qty++ ), "Name" );
        tributaryModel.addColumn( "Name", true, new SelectCell( Setting.getMaxLabelLength() ) );
        Impedance[] impedanceArr = getActiveTributary().getEntries();
        if( getActiveTributary().hasImpedance() ) {
            columnNames.put( new Integer( qty++ ), "Impedance" );
            tributaryModel.addColumn( "Impedance", true, new ValueArray( impedanceArr ) );
        }
        Encoding[] encodingArr = getActiveTributary().getFilters();
        if( getActiveTributary().hasEncoding() ) {
            columnNames.put( new Integer( qty++ ), "Encoding" );
            tributaryModel.addColumn( "Encoding", true, new ValueArray( encodingArr ) );
        }
        // range of allowed line lengths, in feet
        if( getActiveTributary().hasLineLength() ) {
            // Line length range runs from getSize to getCapacity in steps of 1 with no decimals.
            RangedDecimal rd = new RangedDecimal( BigDecimal.valueOf( getActiveTributary().getSize() ),
                            BigDecimal.valueOf( getActiveTributary().getCapacity() ),
                            BigDecimal.valueOf( 1L ), 0, true );
            rd.setLabel( "feet" );
            columnNames.put( new Integer( qty++ ), "Line Length" );
            tributaryModel.addColumn( "Length (feet)", true, new DecimalEditor( rd ) );
        }
        columnNames.put( new Integer( qty++ ), "Primary DAC Status" );
        tributaryModel.addColumn( primaryDacLabel, false,
                        new ColumnSpec( TributaryStatus.TRIBUTARY_OUT_AIS.getLabel(), 5 ) );
        columnNames.put( new Integer( qty++ ), "Secondary DAC Status" );
        tributaryModel.addColumn( secondaryDacLabel, false,
                        new ColumnSpec( TributaryStatus.TRIBUTARY_OUT_AIS.getLabel(), 5 ) );
    }

    private void fillRows() {
        // Rows are empty placeholders sized to the column count; cell values are read on demand
        // through the accessor.
        final int colQty = getTableModel().getColumnCount();
        final int rowQty = getActiveTributary().count();
        for( int i = 0; i < rowQty; i++ ) {
            tributaryModel.addRow( new Object[colQty] );
        }
    }

    // ACTIVATED EVENT METHODS
    private void refreshComboBox() {
        comboModel.removeListDataListener( comboListener );
        // getLines lists the choices and getBaseSettings the current one; the matching item is
        // selected by identity.
        final CapacitySetting[] arr = getActiveTributary().getLines();
        final CapacitySetting current = getActiveTributary().getBaseSettings();
        comboModel.removeAllElements();
        for( int i = 0; i < arr.length; i++ ) {
            final ComboItem item = toComboItem( arr[i] );
            comboModel.addElement( item );
            if( arr[i] == current ) {
                comboModel.setSelectedItem( item );
            }
        }
        comboModel.addListDataListener( comboListener );
    }

    private ComboItem toComboItem( CapacitySetting value ) {
        assert value != null;
        final ValidityCheckResult vcr;
        // An item is marked invalid when its setting does not support the primary record.
        if ( value.supports( primaryTrib.getRecord() ) ) {
            vcr = ValidityCheckResult.getValid();
        } else {
            vcr = ValidityCheckResult.INCOMPATIBLE_WITH_TERMINAL_BUS;
        }
        return new ComboItem( value, value.getName(), vcr.isValid() );
    }

    private void handleComboSelection( ListDataEvent e ) {
        // Ignores events from any model other than this combo model, then pushes the selected
        // setting to the active port.
        if( e.getSource() == comboModel ) {
            final ComboItem item = ( ComboItem ) comboModel.getSelectedItem();
            getActiveTributary().setSelected( ( CapacitySetting ) item.getValue() );
        }
    }

    // lets the combo box listener reach the private handler
    public static void handleComboEvent( TributaryTableModel model, ListDataEvent event ) {
        model.handleComboSelection( event );
    }
}
