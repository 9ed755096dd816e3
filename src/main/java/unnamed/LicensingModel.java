package unnamed;

/**
 * The terminal's active license certificate: serial number, status and the
 * table of licensed capabilities.
 */
public interface LicensingModel extends SelectableTableModel {
    String getSerialNumber();

    String getStatus();
}
