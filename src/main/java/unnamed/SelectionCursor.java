/*
 * Holds one position in a SelectionModel as an index plus an area of "primary", "secondary" or
 * "both". Index -1 with a null area means cleared. moveTo and clear return true only on an actual
 * change, so callers fire events only then.
 */
package unnamed;

public class SelectionCursor {

    private final SelectionModel owner;
    private int index;
    private String area;

    SelectionCursor(SelectionModel owner) {
        this.owner = owner;
        index = -1;
        area = null;
    }

    public boolean moveTo(int index, String area) {
        Assertions2.requireNonNull(area);
        owner.checkIndex(index);
        assert (area.equals("primary") || area.equals("secondary")) : "Index: "
            + index + ", Area:" + area;
        final String selection;
        // Rows the model reports as not selectable always store "both". So moveTo(2, "secondary")
        // on such a row stores "both", and repeating the call returns false.
        if (!owner.isSelectable(index)) {
            selection = "both";
        } else {
            selection = area;
        }
        boolean moved = false;
        if (differs(index, selection)) {
            this.index = index;
            this.area = selection;
            moved = true;
        }
        return moved;
    }

    public boolean clear() {
        if (index != -1) {
            index = -1;
            area = null;
            return true;
        } else {
            return false;
        }
    }

    public int getIndex() {
        return index;
    }

    public String getArea() {
        return area;
    }

    /**
     * The index is compared first, so a cleared cursor (index -1) differs before its null area is
     * read.
     */
    private boolean differs(int index, String area) {
        return this.index != index || !this.area.equals(area);
    }

}
