/*
 * Renders list cells through an optional Format, then lets the default renderer draw the resulting
 * text.
 */
package unnamed;

import java.awt.Component;
import java.text.Format;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class FormattedListCellRenderer extends DefaultListCellRenderer {
   private Format formatter = null;

   public void setFormatter(Format format) {
      Assertions2.requireNonNull(format);
      this.formatter = format;
   }

   /**
    * Without a formatter the value passes through unchanged; a value the formatter cannot handle
    * shows as an empty cell.
    */
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      if (this.formatter != null) {
         try {
            value = this.formatter.format(value);
         } catch (Exception e) {
            value = "";
         }
      }

      return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
   }
}
