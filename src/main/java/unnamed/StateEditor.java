package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class StateEditor extends DefaultCellEditor {
    public StateEditor() {
        super(new JCheckBox());
        ((JCheckBox)getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
    }
}
