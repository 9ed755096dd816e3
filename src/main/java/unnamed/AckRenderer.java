package unnamed;

import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.JTable;

/**
 * Shows an event's time stamp in its own time zone.
 */
public class AckRenderer extends HighlightRenderer {
    private final String pattern;

    /**
     * @param pattern date format, or null for the default one
     */
    public AckRenderer(String pattern) {
        this.pattern = pattern != null ? pattern : "EE dd-MMM-yyyy  HH:mm:ss (z)";
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof DateZone) {
            DateZone time = (DateZone) value;
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setTimeZone(time.getTimeZone());
            setText(format.format(time.getDate()));
        }
        return this;
    }
}
