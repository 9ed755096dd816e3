package unnamed;

import javax.swing.DefaultCellEditor;

/**
 * Edits a text cell; a numeric option limits the length of the text.
 */
public class SelectEditor extends DefaultCellEditor {
    public SelectEditor(Object options) {
        super(new LimitedTextField());
        if (options instanceof Integer) {
            ((LimitedTextField) getComponent()).setMaxLength(((Integer) options).intValue());
        }
        setClickCountToStart(2);
    }
}
