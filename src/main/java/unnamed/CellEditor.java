package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;

/**
 * Edits a table cell with a combo box offering the values a
 * {@link DataFactory} gives for that cell.
 */
public class CellEditor extends DefaultCellEditor {
    private final JComboBox combo;
    private DataFactory factory = null;

    public CellEditor() {
        super(new JComboBox());
        combo = (JComboBox) getComponent();
    }

    public void setDataFactory(DataFactory factory) {
        this.factory = factory;
    }

    public void setItemRenderer(ListCellRenderer renderer) {
        combo.setRenderer(renderer);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        int modelColumn = table.convertColumnIndexToModel(column);
        Object[] values = factory == null ? new Object[0] : factory.getValues(modelColumn, row);
        combo.setModel(new DefaultComboBoxModel(values));
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
