package unnamed;

import javax.swing.JLabel;

/**
 * Static helpers that show an array of physical locations as an icon-only label.
 */
public class PhysicalLocationRenderer {
  //----------------------------------------------------------------------
  // Construction
  //

  /** No instances of this class are required. This class holds
      utilities only. */
  private PhysicalLocationRenderer() {}

  //----------------------------------------------------------------------
  // Routines
  //

  public static void setLabelValue(JLabel label, Object obj)
  {
    // This form always enables the label.
    setLabelValue(label, obj, true);
  }

  /** The obj parameter must be a non-null, non-empty array of
      PhysicalLocation objects. In any other case, resets the
      label's text, icon and tool tip to null. */
  public static void setLabelValue(JLabel label,
                                   Object obj,
                                   boolean isEnabled) {
    boolean wasHandled = false;
    if ((obj instanceof PhysicalLocation[])) {
      PhysicalLocation[] locs = (PhysicalLocation[])obj;
      if (locs != null &&
          locs.length > 0) {
        label.setText(null);
        label.setIcon(LocationIcons.iconFor(locs));
        label.setEnabled(isEnabled);
        label.setToolTipText(null);
        wasHandled = true;
      }
    }

    // Enabled state is left unchanged when obj is not a non-empty array.
    if (!wasHandled) {
      label.setText(null);
      label.setIcon(null);
      label.setToolTipText(null);
    }

    // The accessible description is set in every case, including null input.
    label.getAccessibleContext().setAccessibleDescription(describe(obj));
  }

  public static final String describe(Object obj) {
    StringBuffer buf = new StringBuffer();
    buf.append("PhysicalLocationRenderer ");
    if ((obj instanceof PhysicalLocation[])) {
      PhysicalLocation[] locs = (PhysicalLocation[])obj;
      if (locs != null &&
          locs.length > 0) {
        for (int i = 0; i < locs.length; i++) {
          buf.append(locs[i].getLabel());
          buf.append(" ");
        }
      }
    } else {
      // A null obj appends "null", and an empty array appends nothing after the prefix.
      buf.append(obj);
    }
    return buf.toString();
  }
}
