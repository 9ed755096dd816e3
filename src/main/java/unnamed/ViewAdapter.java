package unnamed;

/**
 * Adapter that exposes the functionality of its superclass.
 */
public class ViewAdapter extends ComponentFactory5 {


    public ViewAdapter(ProtectionRole protectionRole, TreeNode2 parent, ConfigSpec ts, Clock timer, Provider rFA, Selectable ts2) {
        super(protectionRole, parent, ts, timer, rFA, ts2);
    }

    /**
     * Trivial passthrough
     */
    @Override
    public BaseSettings createNamedConnection(ModelName modelName, String instance) {
        return super.createNamedConnection(modelName, instance);
    }
}
