package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class AboutFrame extends JFrame {
    private static final String ESCAPE_KEY = "escapeActionKey";

    public AboutFrame() {
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        getRootPane().getActionMap().put(ESCAPE_KEY, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
    }

    public void setCloseOnEscape(boolean close) {
        KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        if (close) {
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escape, ESCAPE_KEY);
        } else {
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(escape);
        }
    }

    public void centerOnScreen() {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        setLocation((toolkit.getScreenSize().width - getWidth()) / 2,
            (toolkit.getScreenSize().height - getHeight()) / 2);
    }
}
