package unnamed;

/**
 * Receives the note labels of the customer information from the terminal.
 */
public interface SettingsSource {
    void setDescriptionsEditable(boolean editable);

    void setDescription(int index, String description);
}
