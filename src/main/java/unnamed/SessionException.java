package unnamed;

/**
 * Thrown when a session with the terminal cannot be started.
 */
public class SessionException extends Exception {
    public SessionException(String message) {
        super(message);
    }
}
