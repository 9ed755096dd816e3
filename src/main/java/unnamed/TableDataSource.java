package unnamed;

/** A table of the Ethernet ports of a plug-in with their fault status. */
public interface TableDataSource extends SelectableTableModel {
}
