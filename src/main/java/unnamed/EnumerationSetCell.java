package unnamed;

import java.awt.Dimension;

import javax.swing.ImageIcon;

public class EnumerationSetCell implements Cell {
    private final Displayable[] values;
    private final int size;

    public EnumerationSetCell(Displayable[] values, int size) {
        this.values = values;
        this.size = size;
    }

    public Dimension getLabels() {
        Dimension largest = new Dimension(0, 0);
        for (int i = 0; i < values.length; i++) {
            ImageIcon icon = values[i].getIcon();
            if (icon != null) {
                largest.width = Math.max(largest.width, icon.getIconWidth());
                largest.height = Math.max(largest.height, icon.getIconHeight());
            }
        }
        return largest;
    }

    public int getSize() {
        return size;
    }
}
