package unnamed;

/**
 * Resorts the node when its comparator changes.
 */
class DataNodeComparatorListener implements ChangeListener2 {
    private final DataNode node;

    DataNodeComparatorListener(DataNode node) {
        this.node = node;
    }

    public void onChange(EventAttributes event) {
        DataNode.resortOf(node);
    }
}
