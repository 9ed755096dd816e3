package unnamed;

import java.awt.Dimension;

/**
 * A read-only column of status icons, as many cells as given; the sample names the widest entry.
 */
public class ColumnSpec extends nA {
    private static final Dimension ICON_SIZE = new Dimension(16, 16);
    private final String sample;
    private final int inset;

    public ColumnSpec(String sample, int inset) {
        super(new Displayable[0], inset);
        this.sample = sample;
        this.inset = inset;
    }

    public Dimension getLabels() {
        return ICON_SIZE;
    }

    public String toString() {
        return sample + "+" + inset;
    }
}
