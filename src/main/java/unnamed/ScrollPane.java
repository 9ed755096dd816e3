package unnamed;

import javax.swing.JScrollPane;

public class ScrollPane extends JScrollPane {
    public ScrollPane() {
        getViewport().setOpaque(false);
    }
}
