/*
 * Swing tree node that presents one Connection as seen from a given PortInfo end. The item and
 * index accessors read the peer side of that end, and the parent accessors read the opposite side.
 * validate hands the other node's Connection to the parent callback. Ordering compares peer slots.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

public class ModelTreeNode extends DefaultMutableTreeNode
        implements Indexed, CircuitGroupable {

    private final Connection wrappedModel;
    private final PortInfo index;
    private final CircuitGroupable parentCallback;

    /**
     * Constructor
     *
     * @param model Must be non-null
     * @param index Must be non-null
     */
    public ModelTreeNode(Connection model, PortInfo index,
            CircuitGroupable parentCallback) {
        Assertions2.requireNonNull(model, index, parentCallback);
        this.wrappedModel = model;
        this.index = index;
        this.parentCallback = parentCallback;
    }

    public PortInfo getItem() {
        return wrappedModel.getPeerPole(index);
    }

    public int getIndex() {
        return wrappedModel.getPeerSlot(index);
    }

    public PortInfo getParentItem() {
        return wrappedModel.getOppositePole(index);
    }

    public int getCount() {
        return wrappedModel.getOppositeSlot(index);
    }

    /**
     * Always reports false, whatever the wrapped connection holds.
     */
    public boolean isValid() {
        return false;
    }

    public String getLabel() {
        return wrappedModel.getName();
    }

    public int getSize() {
        return wrappedModel.getWidth();
    }

    public String toString() {
        return getLabel();
    }

    /**
     * Accepts only another ModelTreeNode and passes the callback that node's wrapped Connection,
     * not the node itself.
     */
    public ValidityCheckResult validate(Object data) {
        if (!(data instanceof ModelTreeNode)){
            throw new IllegalArgumentException();
        }
        return parentCallback.validate(((ModelTreeNode)data).wrappedModel);
    }

    /**
     * Any other type sorts first (-1). Example: peer slots 3 and 5 give -1, and equal slots give
     * 0.
     */
    public int compareTo(Object arg) {
        if (!(arg instanceof ModelTreeNode)){
            return -1;
        }
        ModelTreeNode node = (ModelTreeNode)arg;
        if (this.getIndex() > node.getIndex()) return 1;
        else if (this.getIndex() < node.getIndex()) return -1;
        else return 0;
    }
}
