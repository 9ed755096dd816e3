/*
 * Status item that clears every connection in the given connection store as part of its own
 * construction.
 */
package unnamed;

public class ActivatedPanel
    extends StatusItem {
    private final CircuitConnectionStore host;
    public ActivatedPanel(String name, CircuitConnectionStore host) {
        super(name);
        Assertions2.requireNonNull(host);
        this.host = host;
        activate();
    }

    private void activate() {
        host.removeAllConnections();
    }
}
