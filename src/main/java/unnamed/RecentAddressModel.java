/*
 * Backs a combo box with up to ten recent addresses, stored in OduReadyState.preferences() under
 * the keys RecentIpAddress1 to RecentIpAddress10. loadRecent fills the model from those slots and
 * falls back to a placeholder entry when none are found. saveRecent writes the list back with the
 * selected item moved to the front.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class RecentAddressModel extends DefaultComboBoxModel {
    /**
     * Entry shown when no saved address is found; the constructor passes it to
     * Assertions2.requireNonNull first.
     */
    private final String placeholder;

    public RecentAddressModel(String placeholder) {
        Assertions2.requireNonNull((Object) placeholder);
        this.placeholder = placeholder;
    }

    public void loadRecent() {
        removeAllElements();
        String addr = null;
        int count = 0;
        // Reads slots in order and stops at the first empty one or after ten reads. Example: if
        // slots 1 to 3 are set and slot 4 is empty, three entries load, and a value in slot 6 is
        // never read.
        do {
            addr = readAddress(count);
            if (addr != null) {
                addElement(addr);
            }
            count++;
            if (count >= 10) {
                break;
            }
        } while (addr != null);
        // Keeps the combo from ever being empty after a load.
        if (getSize() == 0) {
            addElement(this.placeholder);
        }
    }

    public void saveRecent() {
        List addresses = new ArrayList();
        int size = getSize();
        for (int i = 0; i < size; i++) {
            addresses.add(getElementAt(i));
        }
        // The selection must be a String; it is removed from its old place and inserted at index
        // 0. Example: [a, b, c] with c selected is written as c, a, b.
        Object selection = getSelectedItem();
        assert selection instanceof String;
        addresses.remove(selection);
        addresses.add(0, selection);
        // At most ten slots are written; for example, twelve items write only the first ten.
        int rewriteCount = Math.min(addresses.size(), 10);
        for (int i2 = 0; i2 < rewriteCount; i2++) {
            writeAddress(i2, (String) addresses.get(i2));
        }
    }

    private String readAddress(int addressNumber) {
        String address = null;
        // Index 0 maps to RecentIpAddress1, and so on up to index 9. Any other index returns null,
        // and the null default also gives null for an absent key, which ends loadRecent's loop.
        switch (addressNumber) {
            case 0:
                address = OduReadyState.preferences().get("RecentIpAddress1", null);
                break;
            case 1:
                address = OduReadyState.preferences().get("RecentIpAddress2", null);
                break;
            case 2:
                address = OduReadyState.preferences().get("RecentIpAddress3", null);
                break;
            case 3:
                address = OduReadyState.preferences().get("RecentIpAddress4", null);
                break;
            case 4:
                address = OduReadyState.preferences().get("RecentIpAddress5", null);
                break;
            case 5:
                address = OduReadyState.preferences().get("RecentIpAddress6", null);
                break;
            case 6:
                address = OduReadyState.preferences().get("RecentIpAddress7", null);
                break;
            case 7:
                address = OduReadyState.preferences().get("RecentIpAddress8", null);
                break;
            case 8:
                address = OduReadyState.preferences().get("RecentIpAddress9", null);
                break;
            case 9:
                address = OduReadyState.preferences().get("RecentIpAddress10", null);
                break;
        }
        return address;
    }

    private void writeAddress(int addressNumber, String address) {
        assert address != null;
        // Same index-to-key mapping as readAddress; an index outside 0 to 9 writes nothing.
        switch (addressNumber) {
            case 0:
                OduReadyState.preferences().put("RecentIpAddress1", address);
                return;
            case 1:
                OduReadyState.preferences().put("RecentIpAddress2", address);
                return;
            case 2:
                OduReadyState.preferences().put("RecentIpAddress3", address);
                return;
            case 3:
                OduReadyState.preferences().put("RecentIpAddress4", address);
                return;
            case 4:
                OduReadyState.preferences().put("RecentIpAddress5", address);
                return;
            case 5:
                OduReadyState.preferences().put("RecentIpAddress6", address);
                return;
            case 6:
                OduReadyState.preferences().put("RecentIpAddress7", address);
                return;
            case 7:
                OduReadyState.preferences().put("RecentIpAddress8", address);
                return;
            case 8:
                OduReadyState.preferences().put("RecentIpAddress9", address);
                return;
            case 9:
                OduReadyState.preferences().put("RecentIpAddress10", address);
                return;
            default:
                return;
        }
    }
}
