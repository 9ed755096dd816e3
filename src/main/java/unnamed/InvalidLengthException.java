package unnamed;

public class InvalidLengthException extends IllegalArgumentException {
    public InvalidLengthException() {
    }

    public InvalidLengthException(String message) {
        super(message);
    }
}
