package unnamed;

/**
 * A text cell; the options limit what may be typed (a length, or choices).
 */
public class SelectCell implements Cell {
    private final Object options;

    public SelectCell(Object options) {
        this.options = options;
    }

    public Object getOptions() {
        return options;
    }
}
