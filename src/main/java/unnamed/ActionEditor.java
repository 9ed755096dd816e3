package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class ActionEditor extends DefaultCellEditor {
    public ActionEditor() {
        super(new JTextField());
        setClickCountToStart(2);
    }
}
