/*
 * Selectable table model with lock, visibility and recording flags, header and footer AddressValue
 * fields, and an AddressHandler settings object.
 */
package unnamed;

public interface ShelfState extends SelectableTableModel {
    boolean isLocked();

    void setLocked(boolean z);

    AddressValue getHeader();

    void setHeader(AddressValue addressValue);

    AddressValue getFooter();

    void setFooter(AddressValue addressValue);

    boolean isVisible();

    void setVisible(boolean z);

    AddressHandler getSettings();

    void setSettings(AddressHandler addressHandler);

    void setRecording(boolean z);

    boolean isRecording();
}
