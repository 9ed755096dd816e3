package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectionListener implements ListSelectionListener {

    private final DropDownSelector owner;

    SelectionListener (DropDownSelector owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        owner.reloadSelection();
    }

}
