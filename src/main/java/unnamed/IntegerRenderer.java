package unnamed;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a progress value in percent, right aligned; a negative value shows nothing.
 */
public class IntegerRenderer extends DefaultTableCellRenderer {
    public IntegerRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    protected void setValue(Object value) {
        if (value instanceof Integer && ((Integer) value).intValue() >= 0) {
            setText(value + " %");
        } else {
            setText("");
        }
    }
}
