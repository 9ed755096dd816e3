/*
 * Frame that depends on the given interface group and route table, each cast to Identifiable.
 */
package unnamed;

public class CompositeRequest extends BaseFrame {
    public CompositeRequest(String id, InterfaceGroup mw, RouteTable rt) {
        super(id);

        addDependency((Identifiable) mw);
        addDependency((Identifiable) rt);
    }
}
