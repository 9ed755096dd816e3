package unnamed;

/**
 * Adds the columns it reads to a request and takes the values of the reply (see {@link DelayedLoader}).
 */
public interface ConfigurableHolder {
    void addColumnsTo(ColumnSink sink);

    void applyValues(Object[] values);

    /**
     * Takes a reply the terminal refused in part or whole.
     */
    default void resetToDefaults(ColumnSink reply) {
        applyValues(reply.getValues());
    }
}
