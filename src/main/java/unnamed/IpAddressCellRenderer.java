package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public class IpAddressCellRenderer extends HighlightRenderer {

  /**
   * One component is reused for every cell, so each call must reset the tooltip, background and
   * border.
   */
  private final CellComponent cellLabel = new CellComponent();

  /**
   * Returns the component that shows an IP address cell, with edit hints,
   * selection background and focus border.
   */
  public Component getTableCellRendererComponent(
                                                JTable table,
                                                Object value,
                                                boolean isSelected,
                                                boolean hasFocus,
                                                int row,
                                                int column) {

    // Show address values.
    if (value instanceof AddressValue) {
      // Any other value leaves whatever address the previously rendered cell set.
      cellLabel.setAddress((AddressValue) value);
    }
    // Tell the user whether the cell can be edited.
    if (table.isCellEditable(row,column)) {
       cellLabel.setToolTipText("(Click or F2 to edit)");
    } else {
       cellLabel.setToolTipText("(Not editable)");
    }
    // Show selection highlighting.
    if (isSelected) {
      cellLabel.setBackground(table.getSelectionBackground());
    } else {
      cellLabel.setBackground(getRowBackground(row, table));
    }
    // Draw a focus border; editable focused cells keep the row background.
    if (hasFocus) {
      cellLabel.setBorder(BorderFactory.createLineBorder(ColorPalette.getColor("PrimaryTwo"), 1));
      if (table.isCellEditable(row,column)) {
         // This overrides the selection background set above.
         cellLabel.setBackground(getRowBackground(row, table));
      }
    } else {
      cellLabel.setBorder(null);
    }

    // Supply the accessible data as a string version of the object.
    cellLabel.getAccessibleContext().setAccessibleDescription(formatAddress(value));

    return cellLabel;
  }

  /**
   * Also feeds the accessible description; a null value gives "IpAddress null".
   */
  public static final String formatAddress(Object value) {
    return "IpAddress " + value;
  }
}
