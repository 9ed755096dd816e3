/*
 * Visitor contract with a single callback that receives a StatusListener2.
 */
package unnamed;

public interface NodeVisitor {
    public abstract void visit(StatusListener2 in);
}
