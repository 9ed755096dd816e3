package unnamed;

/**
 * Pushes the items to the child nodes when a child changes.
 */
class DataNodeChildListener implements ChangeListener2 {
    private final DataNode node;

    DataNodeChildListener(DataNode node) {
        this.node = node;
    }

    public void onChange(EventAttributes event) {
        DataNode.notifyChildrenOf(node);
    }
}
