package unnamed;

/**
 * Property store interface.
 *
 */
public interface PropertyStore {
    String getName10();

    DiagnosticControlTimer getValue();

    void putValue(String s, DiagnosticControlTimer value);
}
