package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Tree node holding a circuit and, when allocated, its right circuit.
 */
public class CircuitNode extends DefaultMutableTreeNode 
  implements CircuitGroupable, SettingsModelSource {
                                 
  /**
   * Null only for a node built with the single-argument constructor; such a node is unallocated,
   * and getModel throws for it.
   */
  private final PortInfo rightCircuit;
  private PortInfo circuit;
  private static final ValidityCheckResult invalidMessage = 
     ValidityCheckResult.create(
        Category2.messageCategoryError,
        new String[] { "There are invalid circuits in this group. " +
                 "Look at an invalid circuit for more details." });

  public CircuitNode(PortInfo circuit) {
     Assertions2.requireNonNull(circuit);
     // Set internal instance member value.
     this.circuit = circuit;
     // No right circuit: the node is unallocated.
     this.rightCircuit = null;
  }

  public CircuitNode(PortInfo leftCircuit, PortInfo rightCircuit) {
     // Confirm that all arguments are non-null.
     Assertions2.requireNonNull(rightCircuit,leftCircuit);
     // Set internal instance member value for left and right circuits.
     this.circuit = leftCircuit;
     this.rightCircuit = rightCircuit;
  }

  public int getIndex() { return 0; }

  public PortInfo getCircuit() { return circuit; }

  /**
   * True exactly when there is no right circuit, the unallocated case that compareTo sorts last.
   */
  public boolean isValid() { return rightCircuit == null; }

  public PortInfo getModel() {
     // Throw exception if no right port is known to exist.
     if (rightCircuit == null) throw new IllegalStateException();
     return rightCircuit;
  }
  
  public String toString() {
    if (rightCircuit != null) {
      return rightCircuit.toString();
    } else {
      return "Unallocated";
    }
  }

  // Compare 
  public int compareTo( Object obj ) {
    // Any argument that is not a CircuitNode always compares as greater than this node.
    if (!(obj instanceof CircuitNode)) return -1;
    CircuitNode node = (CircuitNode) obj;
    // Unallocated nodes sort last.
    if (isValid()) return 1;
    if (node.isValid()) return -1;
    // Both nodes are allocated here; the result is negated, so the order runs opposite to
    // compareByPortCount on the right circuits.
    return -1 * getModel().compareByPortCount(node.getModel());
  }

  /**
   * @return the number of child nodes. Note that this is not static for tree
   * nodes, but dynamic adjusts when child nodes are added and removed.
   */
  public int childCount() { return getChildCount(); }

  /**
   * The argument must be a CircuitNode, but only this node's own children are checked. Only
   * ModelTreeNode children count, and a node with no children reports valid.
   */
  public ValidityCheckResult validate(Object ref) {
     // If one circuit of the group is invalid, the group reports the same
     // error message.
     if (!(ref instanceof CircuitNode)) {
        throw new IllegalArgumentException();
     }
     // Loop through the child nodes looking for an invalid member.
     for (int i = 0; i < getChildCount(); ++i) {
        TreeNode child = getChildAt(i);
        if (child instanceof ModelTreeNode) {
           ModelTreeNode cNode = (ModelTreeNode) child;
           // Get sibling item and test for validity.
           ValidityCheckResult result = cNode.validate(cNode);
           if (!result.isValid()) {
              // Return if any condition bears an invalid value.
              return invalidMessage;
           }
        }
     }
     return ValidityCheckResult.getValid();
  }

}
