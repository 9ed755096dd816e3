package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal dialog letting the user pick one item of a list.
 */
public class ListSelectionDialog extends EscapeDialog implements ActionListener {
    private final JList list = new JList();
    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("Cancel");
    private Object selection = null;

    public ListSelectionDialog(Frame owner, String title) {
        super(owner, title, true);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel content = new JPanel(new BorderLayout(0, 6));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        getRootPane().setDefaultButton(okButton);
        setSize(400, 400);
        setLocationRelativeTo(owner);
    }

    public void setItems(Object[] items, boolean sorted) {
        Object[] copy = (Object[]) items.clone();
        if (sorted) {
            Arrays.sort(copy);
        }
        list.setListData(copy);
    }

    public void setSelection(Object item) {
        list.setSelectedValue(item, true);
        selection = null;
    }

    public Object getSelection() {
        return selection;
    }

    public void actionPerformed(ActionEvent event) {
        selection = event.getSource() == okButton ? list.getSelectedValue() : null;
        dismiss();
    }
}
