package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a button cell: the button shows when the value is Boolean.TRUE and a click ends the edit with that value.
 */
public class IconEditor extends AbstractCellEditor implements TableCellEditor {
    private final JButton button;
    private final JPanel panel = new JPanel();
    private Object value;

    public IconEditor(String buttonText) {
        button = new JButton(buttonText);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                stopCellEditing();
            }
        });
        panel.add(button);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.value = value;
        button.setVisible(Boolean.TRUE.equals(value));
        panel.setBackground(table.getSelectionBackground());
        return panel;
    }

    public Object getCellEditorValue() {
        return value;
    }
}
