package unnamed;

/**
 * A read-only column of icon sets, sized for the given number of icons.
 */
public class ColumnSpec extends EnumerationSetCell {
    private final String sample;

    public ColumnSpec(String sample, int inset) {
        super(new Displayable[0], inset);
        this.sample = sample;
    }

    public String toString() {
        return sample + "+" + getSize();
    }
}
