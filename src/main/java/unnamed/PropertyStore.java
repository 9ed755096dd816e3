/*
 * Interface for a labelled store whose DiagnosticControlTimer value can be read, or put under a
 * string key.
 */
package unnamed;

/**
 * Property store interface.
 *
 */
public interface PropertyStore {
    String getLabel();

    DiagnosticControlTimer getValue();

    void putValue(String s, DiagnosticControlTimer value);
}
