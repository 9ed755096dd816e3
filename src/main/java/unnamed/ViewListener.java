package unnamed;

/**
 * Callbacks carrying a selected value or a group identifier.
 */
public interface ViewListener {
    /**
     * @param value_ The selected value.
     */
    public void onSelect(String value_);

    /**
     * @param id_ Identifier for the group.
     */
    public void onGroup(String id_);
}
