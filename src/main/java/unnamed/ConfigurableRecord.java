package unnamed;

/**
 * Settings whose record can be read and replaced.
 */
public interface ConfigurableRecord extends Identifiable, BaseSettings {
    /**
     * Returns the record.
     *
     * @return the record.
     */
    Environment getRecord();

    /**
     * Sets the record.
     *
     * @param record the record.
     */
    void setRecord(Environment record);
}
