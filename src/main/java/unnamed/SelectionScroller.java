/*
 * Scrolls the panel's table so the newly selected row's first cell is visible after each selection
 * change.
 */
package unnamed;

import java.awt.Rectangle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectionScroller implements ListSelectionListener {
   private final LoopbackPanel2 panel;

   private SelectionScroller(LoopbackPanel2 panel) {
      this.panel = panel;
   }

   // Keeps the selected row scrolled into view.
   public void valueChanged(ListSelectionEvent event) {
      // Gets the first-column cell of the selected row, excluding intercell spacing, and asks the
      // table to scroll it into view.
      Rectangle cellRect = LoopbackPanel2.getTable(this.panel).getCellRect(LoopbackPanel2.getTable(this.panel).getSelectedRow(), 0, false);
      if (cellRect != null) {
         LoopbackPanel2.getTable(this.panel).scrollRectToVisible(cellRect);
      }

   }

   public SelectionScroller(LoopbackPanel2 panel, ActivateListener unused) {
      this(panel);
   }
}
