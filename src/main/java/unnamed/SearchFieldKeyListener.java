package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Forwards released Up, Down and Enter keys to the panel's listener as
 * commands.
 */
public class SearchFieldKeyListener implements KeyListener {
    private final ComponentSearchPanel panel;

    SearchFieldKeyListener(ComponentSearchPanel panel) {
        this.panel = panel;
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == 38)
            ComponentSearchPanel.sendCommand(panel, "UP");
        if (e.getKeyCode() == 40)
            ComponentSearchPanel.sendCommand(panel, "DOWN");
        if (e.getKeyCode() == 10)
            ComponentSearchPanel.sendCommand(panel, "SELECT");
    }

    public void keyTyped(KeyEvent e) {
    }
}
