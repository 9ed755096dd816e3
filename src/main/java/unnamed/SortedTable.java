package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table whose header sorts an {@link EventTableModel3} when clicked and
 * marks the column sorted by.
 */
public class SortedTable extends AutoSizeTable {
    public SortedTable() {
        final TableCellRenderer headerRenderer = getTableHeader().getDefaultRenderer();
        getTableHeader().setDefaultRenderer(new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                           boolean hasFocus, int row, int column) {
                Component c = headerRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                EventTableModel3 model = sortedModel();
                if (c instanceof JLabel && model != null) {
                    boolean sorted = model.getRowLimit() == convertColumnIndexToModel(column);
                    ((JLabel) c).setText(sorted ? value + (model.isLoaded() ? " \u25bc" : " \u25b2") : String.valueOf(value));
                }
                return c;
            }
        });
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = getTableHeader().columnAtPoint(e.getPoint());
                EventTableModel3 model = sortedModel();
                if (column >= 0 && model != null && isEnabled()) {
                    model.selectRow(convertColumnIndexToModel(column));
                    getTableHeader().repaint();
                }
            }
        });
    }

    private EventTableModel3 sortedModel() {
        return getModel() instanceof EventTableModel3 ? (EventTableModel3) getModel() : null;
    }
}
