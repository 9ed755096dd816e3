package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class ActionEditor extends DefaultCellEditor {
    public ActionEditor() {
        super(new JTextField());
        setClickCountToStart(2);
    }

    public Object getCellEditorValue() {
        return AddressValue.parse((String) super.getCellEditorValue());
    }

    public boolean stopCellEditing() {
        try {
            getCellEditorValue();
        } catch (IllegalArgumentException e) {
            return false;
        }
        return super.stopCellEditing();
    }
}
