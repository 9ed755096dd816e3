/*
 * Table cell editor that edits integer cells with a TimeSpinner whose bounds come from an
 * IndexMapper for each row. The stock delegate is replaced so values are read from and written to
 * the spinner, and an action in the spinner's text field ends editing through that delegate.
 * Editable cells get the spinner inside a panel with a matching background; other cells get a
 * read-only text field showing the value.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

public class SpinnerCellEditor extends DefaultCellEditor {
    public TimeSpinner spinner;
    private IndexMapper range;

    public SpinnerCellEditor(IndexMapper range) {
        // super needs a component to construct; the RangeField passed here is replaced by the
        // spinner as editorComponent a few lines below.
        super(new RangeField());
        spinner = new TimeSpinner();
        // A click count of 0 lets any mouse click start editing.
        setClickCountToStart(0);
        this.range = range;
        editorComponent = spinner;
        spinner.getTextField().setHorizontalAlignment(SwingConstants.LEFT);
        delegate = new DefaultCellEditor.EditorDelegate() {
            @Override
            public Object getCellEditorValue() {
                return spinner.getValue();
            }

            @Override
            public void setValue(Object newValue) {
                assert newValue instanceof Integer;
                // The cast expects every cell value to be an Integer; any other type fails here.
                spinner.setValue((Integer) newValue);
            }
        };
        spinner.getTextField().addActionListener(delegate);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        assert value instanceof Integer;
        Integer objSel = (Integer) value;
        if (table.getModel().isCellEditable(row, column)) {
            // Spinner bounds come from the row's allowed range
            SpinnerNumberModel spinnerModel = (SpinnerNumberModel) spinner.getModel();
            spinner.setValue(objSel);
            // Minimum comes from toIndex(row) and maximum from fromIndex(row).
            spinnerModel.setMinimum(new Integer(range.toIndex(row)));
            spinnerModel.setMaximum(new Integer(range.fromIndex(row)));
            JPanel backPan = new JPanel();
            // Fixed height of 24 with zero width; the horizontal fill below stretches the spinner
            // across the panel.
            spinner.setMinimumSize(new Dimension(0, 24));
            spinner.setPreferredSize(new Dimension(0, 24));
            spinner.setMaximumSize(new Dimension(0, 24));
            backPan.setBorder(null);
            backPan.setBackground(spinner.getTextField().getBackground());
            backPan.setLayout(new GridBagLayout());
            // Anchor 10 is CENTER and fill 2 is HORIZONTAL, so the spinner spans the panel's full
            // width.
            backPan.add(spinner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 2, new Insets(0, 0,0, 0), 0, 0));
            return backPan;
        }
        // Rows the model marks as not editable show the value as text in a field that cannot be
        // edited.
        JTextField string = new JTextField();
        string.setText(value.toString());
        string.setEditable(false);
        return string;
    }
}
