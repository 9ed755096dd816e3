package unnamed;

public class OptionException extends RuntimeException {
    public OptionException(String message) {
        super(message);
    }
}
