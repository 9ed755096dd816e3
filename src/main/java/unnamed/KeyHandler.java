package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyHandler extends KeyAdapter {
    private final ChangeTrackingTextArea area;

    KeyHandler(ChangeTrackingTextArea area) {
        this.area = area;
    }

    public void keyPressed(KeyEvent event) {
        ChangeTrackingTextArea.handleKey(area, event);
    }
}
