/*
 * Renders each list entry as the item's location text on the left and a status icon on the right.
 * A single panel and its labels are reused for every cell, and each call rewrites their colours,
 * enabled state, text and icon. A pair's status is valid unless it is a ProtectableItem whose
 * isProtected returns false. An invalid pair shows the invalid icon and a tooltip on the panel.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 *   Renderer for protectable items
 */

public class ProtectedItemRenderer
   implements ListCellRenderer
{
   private final JLabel textLabel;
   private final JLabel statusIcon;
   /**
    * The same panel is returned for every cell, so every property that varies by cell must be set
    * on each call.
    */
   private final JPanel panel;
   private static final Border emptyBorder;
   private Icon invalidIcon;
   private Icon validIcon;

   static
   {
      // Static allocation
      emptyBorder = BorderFactory.createEmptyBorder(3, 0, 3, 0);
   }

   public ProtectedItemRenderer()
   {
      super();

      textLabel = new JLabel();
      statusIcon = new JLabel();
      panel = new JPanel();

      // Icons are loaded once per renderer, not once per cell.
      validIcon = IconLoader.loadIcon(this, "transparent24.gif");
      invalidIcon = IconLoader.loadIcon(this, "invalid_plugin_type.gif");

      textLabel.setHorizontalTextPosition(SwingConstants.LEFT);
      textLabel.setIconTextGap(12);
      panel.setLayout(new GridBagLayout());
      panel.add(
         textLabel,
         new GridBagConstraints(
            0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));

      // The spacer's horizontal weight of 1.0 takes all the spare width, which pushes the status
      // icon to the right edge with a 4-pixel right inset.
      panel.add(
         new SpacerPanel(),
         new GridBagConstraints(
            1, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

      panel.add(
         statusIcon,
         new GridBagConstraints(
            2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 4), 0, 0));
   }

   public Component getListCellRendererComponent(
      final JList list,
      final Object value,
      final int index,
      final boolean isSelected,
      final boolean cellHasFocus)
   {
      // Only the panel's colours change with selection. The labels keep their default non-opaque
      // setting, so the panel background shows through behind them.
      if (isSelected)
      {
         panel.setBackground(list.getSelectionBackground());
         panel.setForeground(list.getSelectionForeground());
      }
      else
      {
         panel.setBackground(list.getBackground());
         panel.setForeground(list.getForeground());
      }

      // Both labels follow the list's enabled state, so a disabled list greys its text and icon.
      textLabel.setEnabled(list.isEnabled());
      statusIcon.setEnabled(list.isEnabled());
      textLabel.setFont(list.getFont());

      if (value instanceof PhysicalLocationPair)
      {
         final PhysicalLocationPair pair =
            (PhysicalLocationPair)value;

         // Only complete pairs are checked and drawn with their location values.
         if (pair.isComplete())
         {
            final boolean valid = checksProtection(pair);

            PhysicalLocationRenderer.setLabelValue(
               textLabel, pair.toArray(), valid);

            showStatus(valid);
         }
         else
         {
            // Icon and tooltip are cleared because the label may still hold them from the previous
            // cell.
            textLabel.setText("Not Protected");
            textLabel.setIcon(null);
            textLabel.setToolTipText(null);

            // An incomplete pair counts as valid, so it never shows the invalid icon.
            showStatus(true);
         }
      }
      else
      {
         assert false;
      }

      return panel;
   }

   private void showStatus(final boolean valid)
   {
      if (valid)
      {
         statusIcon.setIcon(validIcon);
         panel.setToolTipText(null);
      }
      else
      {
         statusIcon.setIcon(invalidIcon);
         panel.setToolTipText("One of the plug-ins for this pairing" +
            " is already protected.");
      }
   }

   private boolean checksProtection(
      final PhysicalLocationPair item)
   {
      boolean valid = true;

      // Pairs that are not ProtectableItem stay valid. For a ProtectableItem, valid is exactly
      // what isProtected returns.
      if (item instanceof ProtectableItem)
      {
         valid = ((ProtectableItem)item).isProtected();
      }

      return valid;
   }
}
