package unnamed;

import javax.swing.Action;
import javax.swing.JButton;

public class ToolbarButton extends JButton {
    public ToolbarButton() {
        setFocusable(false);
    }

    public ToolbarButton(Action action) {
        super(action);
        if (getIcon() != null) {
            setText(null);
        }
    }
}
