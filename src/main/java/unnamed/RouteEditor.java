package unnamed;

/**
 * A table of static routes that can be edited through the clipboard.
 */
public interface RouteEditor extends SelectableTableModel {
    void insertRoute();

    void removeRoute();

    void cutRoute();

    void copyRoute();

    boolean canPaste();

    void pasteRoute();
}
