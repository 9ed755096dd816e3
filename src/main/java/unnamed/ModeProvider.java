package unnamed;

/**
 * A table model providing protection modes.
 */
public interface ModeProvider extends SelectableTableModel {
    /** Swaps primary and secondary of the selected pair. */
    public void activate2();

    /** Returns whether the provider is ready to be shown. */
    public boolean isReady();

    /**
     * Rows and modes are both looked up by the same position argument.
     */
    public PhysicalLocationPair[] getRows(int position);

    public CommunicationMode[] getModes(int position);

    public String getLabel();
}
