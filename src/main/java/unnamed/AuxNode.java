package unnamed;

public class AuxNode extends SortableTreeNode {
    public AuxNode(ItemId item) {
        super(item);
    }

    public boolean isValid() {
        return false;
    }

    public String getLabel() {
        return "Auxiliary circuit";
    }
}
