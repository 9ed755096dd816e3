/*
 * A panel showing a table of alarm I/O ports and a layout combo box, both backed by configModel
 * and statusModel. Config events rebuild the rows and resync the combo, while status events only
 * refresh cells. PortTableAdapter produces cells on demand from the models, and
 * ComboSelectionListener writes the combo's selection back to configModel. Rows store only a port
 * number.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

public class PortTablePanel extends BaseFrame implements PortController { 

	private final AlarmIoModel configModel; 
	private final StatusModel statusModel; 

	/**
	 * Column 0 comes from stored row data; the adapter computes columns 1 to 4.
	 */
	private final TableController table = new TableController( new PortTableAdapter() );
	private final DefaultComboBoxModel typeComboModel = new DefaultComboBoxModel();
	/**
	 * Detached during refills so that rebuilding the combo does not write selections back to
	 * configModel.
	 */
	private final ListDataListener comboListener = new ComboSelectionListener();

	public PortTablePanel( String label , 
							AlarmIoModel config , 
							StatusModel status) {
		super( label );
		
		Assertions2.requireNonNull( config , status );
		this.configModel = config;
		this.statusModel = status;

		addDependency( (Identifiable)this.configModel );
		addDependency( this.statusModel );
		addChild( this.statusModel );

		addChild( (BaseSettings)this.configModel );

		// Column order must match the adapter's switch: 1 Type, 2 Description, 3 Active Condition,
		// 4 Current Condition.
		initColumns();
	}

	public TableModel getTableModel() {
		return table.getTableModel();
	}

	public ListSelectionModel getSelectionModel() {
		return table.getSelectionModel();
	}

	public boolean isRowSelected( int modelRow ) {
		return table.isRowSelected( modelRow );
	}

	public Cell getCellEditor( int modelRow ) {
		return table.getCell( modelRow );
	}

	/**
	 * Fills the combo before any config event arrives.
	 */
	public void onPrepare() {
		refreshTypeCombo();
	}

	public void onEvent( EventAttributes event ) {
		if( event.getSource() == configModel )
			onConfigChanged();
		else if( event.getSource() == statusModel )
			onStatusChanged();
	}

	private void onStatusChanged() {
		table.refresh();
		fireUpdate();
	}

	private void onConfigChanged() {
		rebuildRows();
		refreshTypeCombo();
		fireUpdate();
	}

	/**
	 * Rows are rebuilt only when the count changes. For example, going from 8 to 4 ports clears
	 * the table, adds rows 1 to 4 and selects row 0. A count of zero leaves no rows and trips the
	 * assertion when assertions are enabled.
	 */
	private void rebuildRows() {
		final int modelRows = configModel.getCount();
		if( modelRows != table.getTableModel().getRowCount() ) {
			table.clearRows();
			for (int i = 0; i < modelRows; i++) {
				table.addRow( createRow(i) );
			}	
			assert( table.getTableModel().getRowCount() > 0 );
			table.selectRow( 0 );
		}
		table.refresh();
	}

	/**
	 * Only column 0 holds data, the 1-based port number; the nulls are read through the adapter
	 * instead.
	 */
	private Object[] createRow( int modelRow ) {
		return new Object[] {
			new Integer( modelRow + 1 ) , 
			null ,
			null ,
			null ,
			null ,
		};
	}

	private void initColumns() {
		table.addColumn( "Port" , false , null );
		table.addColumn( "Type" , false , null );
		table.addColumn( "Description" , false , null );
		table.addColumn( "Active Condition" , true , null );
		table.addColumn( "Current Condition" , false , null );
	}

	/**
	 * Offers the energized labels for ENERGIZED ports and the high and low condition labels
	 * otherwise. setValue maps the first choice of either pair to high.
	 */
	public String[] getComboOptions( int modelRow ) {
		if ( configModel.getMode(modelRow).equals(ControlMode.ENERGIZED )) 
			return new String[] {"Energized", "De-Energized"};
		else
			return new String[] {AlarmCondition.high.getLabel(), 
								 AlarmCondition.low.getLabel()};
	}

	public ComboBoxModel getComboBoxModel() {
		
		return typeComboModel;
	}

	/**
	 * The listener is removed so that removeAllElements and setSelectedItem do not reach
	 * onComboSelected.
	 */
	private void refreshTypeCombo() {
		if( needsComboRebuild() ) {
			typeComboModel.removeListDataListener( comboListener );
			fillComboModel( typeComboModel , configModel.getOptions() , configModel.getCurrent(true));
			typeComboModel.addListDataListener( comboListener );
		}
	}

	/**
	 * If no option equals the selected value, the first option stays selected, because
	 * DefaultComboBoxModel selects the first element added to an empty model.
	 */
	private void fillComboModel( DefaultComboBoxModel combo , 
								  Object[] options , 
								  Object selected ) {
		combo.removeAllElements();
		for (int i = 0; i < options.length; i++) {
			combo.addElement( options[i] );
			if( options[i].equals( selected ) )
				combo.setSelectedItem( options[i] );
		}
	}

	/**
	 * Rebuilds when nothing is selected, when the selection differs from the model's current
	 * layout, when the sizes differ, or when any model option is missing from the combo.
	 */
	private boolean needsComboRebuild() {
		PortLayout selected = ( PortLayout )typeComboModel.getSelectedItem();
		if( typeComboModel.getSelectedItem() == null )
			return true;
		if( !selected.equals( configModel.getCurrent(true) ) )
			return true;
		PortLayout[] options = configModel.getOptions();
		if( typeComboModel.getSize() != options.length )
			return true;
		//every option must also be present in the combo
		for( int i = 0 ; i < options.length ; i++ ) {
			boolean found = false;
			for( int j = 0 ; j < typeComboModel.getSize() ; j++ ) {
				PortLayout option = (PortLayout)typeComboModel.getElementAt( j );
				if( options[i].equals( option ) )
					found = true;
			}
			if( !found )
				return true;
		}
		return false;
	}

	/**
	 * DefaultComboBoxModel reports a selection change as contentsChanged, which the listener
	 * routes here. The model is written only when the layout actually differs.
	 */
	private void onComboSelected( Object source ) {
	
		if( source == typeComboModel ) {
		
			PortLayout selection = 
				(PortLayout)typeComboModel.getSelectedItem();

		  if (!selection.equals(
		  	configModel.getCurrent(true)))
				configModel.setSelectedLayout( selection );
	
		}		
	}

	private String getPortName( int modelRow ) {
		return configModel.getPortName( modelRow );
	}
	
	
//**********************
// Inner Classes
//**********************
	
	private class ComboSelectionListener implements ListDataListener {
		public void contentsChanged( ListDataEvent e ) {
			onComboSelected( e.getSource() );
		}
		public void intervalAdded( ListDataEvent e ) {}
		public void intervalRemoved( ListDataEvent e ) {}
	}
	
	private class PortTableAdapter implements CellAccessor {
	
		/**
		 * row is a model row index, and col follows the order set in initColumns.
		 */
		public Object getValue( int row, int col ) {
			switch( col ) {
				case 1: {
						return configModel.getMode(row);
					}
					
				case 2: return getPortName( row );
					
				case 3: {
					return displayValue(configModel.getActiveCondition(row), row );
				}
				
				case 4: {
					return displayValue(statusModel.getCurrentCondition(row), row);
				}
				
				default: return table.getValueAt( row , col );
			}			
		}
		
		/**
		 * For ENERGIZED ports, high shows as Energized and any other condition as De-Energized;
		 * other modes show the condition's own label.
		 */
		private String displayValue( AlarmCondition alarm, int row ) {
			
			if (configModel.getMode(row).equals(ControlMode.ENERGIZED)) {			
				if (alarm.equals(AlarmCondition.high))
					return "Energized";
				else 
					return "De-Energized";
			} else
				return alarm.getLabel();
		}

		/**
		 * Accepts the strings from getComboOptions: the high label or Energized sets high, and
		 * anything else sets low.
		 */
		public void setValue( Object obj , int row , int col ) {
			switch( col ) {
					
				case 3: {
				
					String state = (String)obj;
					if( state.equals(AlarmCondition.high.getLabel()) || state.equals("Energized") )
						configModel.setActiveCondition( row , AlarmCondition.high );						 
					else
						configModel.setActiveCondition( row , AlarmCondition.low );
					break;
				}
				
				default:
					assert( false ) : "This column isn't editable!";					
			}
		}
		
		/**
		 * Returns true for every row and column.
		 */
		public boolean isCellEditable( int row , int col ) {
			return true;
		}
		
	}
	
}
