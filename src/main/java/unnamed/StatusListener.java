package unnamed;

/**
 * Receives events from a <code>DiagnosticControlTimer</code>.
 */
public interface StatusListener {
    /**
     * The only argument is the timer that raised the event.
     */
    public void onEvent(DiagnosticControlTimer source);
}
