package unnamed;

/**
 * Builds the controllers of a terminal and of its cards (see {@link TypeDispatcher}).
 */
public interface Processor {
    Controller dispatch(TreeNode2 table, Clock model, Provider descriptor);

    Controller dispatchItem(ProtectionRole role, TreeNode2 table, Clock model, Provider descriptor, Selectable item);

    Catalog createOutput();
}
