package unnamed;

import javax.swing.JLabel;

/**
 * Shows an IP address.
 */
public class CellComponent extends JLabel {
    public CellComponent() {
        setOpaque(true);
    }

    public void setAddress(AddressValue address) {
        setText(address == null ? "" : address.toString());
    }
}
