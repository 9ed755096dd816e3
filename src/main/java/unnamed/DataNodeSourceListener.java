package unnamed;

/**
 * Reloads the node when its source changes.
 */
class DataNodeSourceListener implements ChangeListener2 {
    private final DataNode node;

    DataNodeSourceListener(DataNode node) {
        this.node = node;
    }

    public void onChange(EventAttributes event) {
        DataNode.refreshAllOf(node);
    }
}
