package unnamed;

public class EventListItem {
    private final String text;
    private final String toolTip;
    private final boolean highlighted;

    public EventListItem(String text, String toolTip, boolean highlighted) {
        this.text = text;
        this.toolTip = toolTip;
        this.highlighted = highlighted;
    }

    public String getText() {
        return text;
    }

    public String getToolTip() {
        return toolTip;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String toString() {
        return text;
    }
}
