/*
 * Runs when the activate button fires and asks the panel's bound provider to refresh its panels.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActivateListener implements ActionListener {
   private final LoopbackPanel2 panel;

   public ActivateListener(LoopbackPanel2 panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      LoopbackPanel2.getSelection(this.panel).refreshPanels();
   }
}
