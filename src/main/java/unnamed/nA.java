package unnamed;

import java.awt.Dimension;

public class nA implements Cell {
    private final int size;
    private final int span;

    public nA(int size, int span) {
        this.size = size;
        this.span = span;
    }

    public Dimension getLabels() {
        return new Dimension(16 * span, 16);
    }

    public int getSize() {
        return size;
    }
}
