package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class sB extends DefaultCellEditor {
    public sB(Object[] values) {
        super(new JComboBox(values));
    }
}
