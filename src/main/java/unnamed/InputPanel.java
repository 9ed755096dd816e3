package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class InputPanel extends JPanel {
    private final ActionListener action;

    public InputPanel(ActionListener action) {
        this.action = action;
        addKeyListener(new EnterKeyListener(this));
    }

    public static void submit(InputPanel panel) {
        panel.action.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "submit"));
    }
}
