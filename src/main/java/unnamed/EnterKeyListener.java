/*
 * Key listener that submits its InputPanel when Enter is released.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

public class EnterKeyListener extends KeyAdapter {
    private final InputPanel owner;

    public EnterKeyListener(InputPanel inputPanel) {
        this.owner = inputPanel;
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
        // 10 is the Enter key code
        if (keyEvent.getKeyCode() == 10) {
            // Submission is queued on the event dispatch thread, so it runs after the current key
            // event has been processed.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    InputPanel.submit(EnterKeyListener.getOwner(EnterKeyListener.this));
                }
            });
        }
    }

    /**
     * Static accessor that lets the anonymous Runnable read the owner field.
     */
    public static InputPanel getOwner(EnterKeyListener enterKeyListener) {
        return enterKeyListener.owner;
    }
}
