package unnamed;

/**
 * A read-only column sized to show a sample text.
 */
public class ColumnSpec implements Cell {
    private final String sample;
    private final int inset;

    public ColumnSpec(String sample, int inset) {
        this.sample = sample;
        this.inset = inset;
    }

    public String toString() {
        return sample + "+" + inset;
    }
}
