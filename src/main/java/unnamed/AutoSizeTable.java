package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AutoSizeTable extends JTable {

    private TableCellRenderer overrideRenderer = null;
    private DefaultTableCellRenderer fallbackRenderer = 
        new DefaultTableCellRenderer ();

    public AutoSizeTable () {
        this (null, false);
    }
    public AutoSizeTable (boolean showingFocus) {
         this (null, showingFocus);
    }
    public AutoSizeTable (TableModel dm) {
        this (dm, false);
    }
    public AutoSizeTable (TableModel dm, boolean showingFocus) {
        super (dm);
        setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
		if(!showingFocus)
		{
			setUI(new NoFocusTableUI());						
		}						
    }
    
    public void setSize(int width, int height){
        if(this.isEditing()){
            int r=getEditingRow();
            int c=getEditingColumn();
            if(r!=-1 && c!=-1){
                getCellEditor(r,c).stopCellEditing();
            }            
        } else {
            super.setSize(width,height);
        }
    }

    /**
     * A convenience method that sets a column's TableCellRenderer so that
     * you can specify the column and the renderer without having to use
     * the method which requires you to get the column object first.
     * 
     * @param col
     *                 the column to get custom renderer for
     * @param tcr
     *                 the renderer for the specified column
     */
    public void setColumnRenderer (int col, TableCellRenderer tcr) {
        TableColumnModel tcm = getColumnModel ();
        TableColumn column = tcm.getColumn (col);
        column.setCellRenderer (tcr);
    }

    public void setRenderer (TableCellRenderer tcr) {

        for (int i = 0; i < this.getColumnCount (); i++) {
            TableColumnModel tcm = getColumnModel ();
            TableColumn column = tcm.getColumn (i);
            column.setCellRenderer (tcr);
            column.setMinWidth (1);
        }

        overrideRenderer = tcr;

    }

    /**
     * Returns the renderer set for all columns, if there is one, otherwise
     * the default renderer for the cell.
     */
    public TableCellRenderer getCellRenderer (int row, int column) {
        if (overrideRenderer != null)
            return overrideRenderer;
        else
            return super.getCellRenderer (row, column);
    }

    /**
     * A convenience method that sets the preferred and the maximum width
     * of a column.
     * 
     * @param column
     *                 the column to set the size of
     */
    public void setColumnPreferredWidth (int column, int width) {
        TableColumnModel tcm = getColumnModel ();
        TableColumn col = tcm.getColumn (column);
        setColumnWidth (col, width, true);
    }

    public void setColumnWidth (TableColumn col, int width, boolean maxWidth) {
        col.setPreferredWidth (width);
        if (maxWidth) {
            col.setMaxWidth (width);
        }
    }

    /**
     * Fits the preferred size of a column to its contents.
     * 
     * @param col
     *                 the column to fit
     */
    public void fitColumnWidth (int col, int min, int inset, boolean countHeader) {
        fitColumnToContent (col, min, inset, countHeader, false);
    }

    /**
     * Fits the preferred size of a column to its contents.
     * 
     * @param col
     *                 the column to fit
     */
    public void fitColumnToContent (int col, int min, int inset, boolean countHeader,
            boolean allData) {
        int maxWidth = 0;

        int headerInset = 10;

        TableColumnModel columnModel = getColumnModel ();
        TableColumn column = columnModel.getColumn (col);

        TableCellRenderer r = column.getCellRenderer ();
        if (r == null) {
            Class colClazz = getModel ().getColumnClass (col);
            r = getDefaultRenderer (colClazz);
            if (r == null) {
                r = fallbackRenderer;
            }
        }

        int len = allData ? getRowCount () : 1;

        for (int i = 0; i < len; i++) {
            Component c = null;
            Object val;
            try {
                val = getModel ().getValueAt (i, col);
            } catch (IndexOutOfBoundsException e) {
                val = null;
            }
            c = r.getTableCellRendererComponent (this, val, false,
                    false, i, col);
            if (c != null) {
                int prefWidth = c.getPreferredSize ().width;
                maxWidth = Math.max (maxWidth, prefWidth);
            }
        }

        if (countHeader && getTableHeader () != null) {
            r = getTableHeader ().getDefaultRenderer ();
            if (r != null) {
                Component hcmp = r.getTableCellRendererComponent (
                        this, column.getHeaderValue (),
                        false, false, 0, 0);
                int prefWidth = hcmp.getPreferredSize ().width + headerInset;
                maxWidth = Math.max (maxWidth, prefWidth);
            }
        }
        
        setColumnWidth (column, Math.max (maxWidth, min) + inset, true);
    }

    /**
     * Adjust the table row height to display the contents of the first row
     * of the DataModel provided as well as any editors in that row.
     * 
     * @param inset
     *                 an extra padding to add to the calculated height
     * 
     * @param includeEditor
     *                 whether to include the minimum height to display the
     *                 cell's editor
     */
    public void fitRowHeight (int inset, boolean includeEditor) {
        Component comp = null;
        TableColumnModel tcm = null;
        TableColumn column = null;
        int height = 0;
        int h = 0;
        if ((getModel ().getColumnCount () > 0)
                && (getModel ().getRowCount () > 0)) {
            for (int i = 0; i < getModel ().getColumnCount (); i++) {
                tcm = getColumnModel ();
                column = tcm.getColumn (i);

                TableCellRenderer cellRenderer = column.getCellRenderer ();
                if (cellRenderer != null) {
                    comp = cellRenderer.getTableCellRendererComponent (this,
                            getModel ().getValueAt (0, i), false, false, 0, i);
                } else {
                    Class columnClass = getModel ().getColumnClass (i);
                    cellRenderer = getDefaultRenderer (columnClass);
                    assert cellRenderer != null : "no default renderer for column " +
                    i + " (rows:" + getModel ().getRowCount () + ",columns:" +
                    getModel ().getColumnCount () + ")";

                    comp = cellRenderer.getTableCellRendererComponent (this,
                            getModel ().getValueAt (0, i), false, false, 0, i);
                }
                // needs a renderer component for every column
                h = comp.getPreferredSize ().height;
                if (h > height) {
                    height = h;
                }
                if (includeEditor && isCellEditable (0, i)) {
                    TableCellEditor tce = column.getCellEditor ();
                    if (tce != null) {
                        comp = tce.getTableCellEditorComponent (this,
                                getModel ().getValueAt (0, i), false, 0, i);
                    } else {
                        tce = getDefaultEditor (getModel ().getColumnClass (i));
                        comp = tce.getTableCellEditorComponent (this,
                                getModel ().getValueAt (0, i), false, 0, i);
                    }
                    h = comp.getPreferredSize ().height;
                    if (h > height) {
                        height = h;
                    }
                }
            }
            height += inset;
            setRowHeight (height);
        }
    }
}
