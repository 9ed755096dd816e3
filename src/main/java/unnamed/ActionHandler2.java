package unnamed;

/**
 * Offers the protection pairings of a row to the primary cell editor.
 */
class ActionHandler2 implements DataFactory {
    private final ProtectionConfigPanel panel;

    ActionHandler2(ProtectionConfigPanel panel) {
        this.panel = panel;
    }

    public Object[] getValues(int columnIndex, int rowIndex) {
        return ProtectionConfigPanel.rowValuesFor(panel, columnIndex, rowIndex);
    }
}
