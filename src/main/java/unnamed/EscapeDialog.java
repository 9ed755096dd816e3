/*
 * A JDialog that binds the Escape key, while the window has focus, to an EscapeAction for itself,
 * and can size and centre itself on the screen.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class EscapeDialog extends JDialog {

  public EscapeDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    String actionKey = "escapeActionKey";
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
      .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), actionKey);
    getRootPane().getActionMap().put(actionKey, new EscapeAction(this));
  }


  public void dismiss() {
    hide();
  }


  /**
   * pack runs first so that getWidth and getHeight give the packed size. For example, a
   * 400-pixel-wide dialog on a 1920-pixel screen gets x = (1920 - 400) / 2 = 760.
   */
  public void centerOnScreen() {
    pack();
    Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
    setLocation((defaultToolkit.getScreenSize().width - getWidth()) / 2,
      (defaultToolkit.getScreenSize().height - getHeight()) / 2);
  }
}
