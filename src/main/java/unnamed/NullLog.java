package unnamed;

/**
 * Discards all messages.
 */
public final class NullLog {

    private NullLog() {}

    /**
     * Ignores the message, including null; nothing is stored or written.
     */
    public static void log(String message) {}

}
