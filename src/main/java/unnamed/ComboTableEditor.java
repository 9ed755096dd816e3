package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class ComboTableEditor extends DefaultCellEditor {
    public ComboTableEditor(Object[] values) {
        super(new JComboBox(values));
    }
}
