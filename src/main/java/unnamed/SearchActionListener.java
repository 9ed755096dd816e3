package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Notifies the panel's listener when the user clicks a radio button or
 * changes the combo box.
 */
public class SearchActionListener implements ActionListener {
    private final ComponentSearchPanel panel;

    SearchActionListener(ComponentSearchPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // Same command text as typed edits, so the receiver handles every change alike.
        ComponentSearchPanel.sendCommand(panel, "Search field updated");
    }
}
