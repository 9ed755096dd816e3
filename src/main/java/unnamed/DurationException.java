package unnamed;

/**
 * A duration or rate that is not supported.
 */
public class DurationException extends IllegalArgumentException {
    public DurationException(String message) {
        super(message);
    }
}
