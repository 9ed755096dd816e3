package unnamed;

public class AuxNode extends SortableTreeNode {
    public AuxNode(ItemId item) {
        super(item);
    }

    public String getLabel() {
        return "Auxiliary circuit";
    }
}
