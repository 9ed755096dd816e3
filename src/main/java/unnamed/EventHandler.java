package unnamed;

/**
 * Table of the plug-ins with their problems and alarm severity.
 */
public interface EventHandler extends SelectableTableModel {
    Selectable getItem(int row);
}
