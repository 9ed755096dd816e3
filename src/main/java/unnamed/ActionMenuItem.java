package unnamed;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class ActionMenuItem extends JMenuItem {
    public ActionMenuItem(Action action) {
        super(action);
    }
}
