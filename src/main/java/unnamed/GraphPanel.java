package unnamed;

import javax.swing.JPanel;

/** A small graph of one category of a detail item, drawn in a table cell. */
public abstract class GraphPanel extends JPanel {

    private String key = null;
    private boolean highlighted = false;

    public void bind(DetailItem item, String key) {
        this.key = key;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public abstract String describe();

    public String toString() {
        return key + " " + describe();
    }
}
