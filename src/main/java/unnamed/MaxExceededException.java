package unnamed;

public class MaxExceededException extends IllegalArgumentException {
    public MaxExceededException(String message) {
        super(message);
    }
}
