package unnamed;

public class PathChooser {
    private final String label;
    private final int index;

    public PathChooser(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String toString() {
        return label;
    }
}
