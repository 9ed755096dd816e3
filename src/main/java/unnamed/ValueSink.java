package unnamed;

/**
 * Takes the enabled state and the key read for a switchable field.
 */
public interface ValueSink {
    void setEnabled(boolean enabled);

    void setKey(String key);
}
