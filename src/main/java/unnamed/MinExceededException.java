package unnamed;

public class MinExceededException extends IllegalArgumentException {
    public MinExceededException(String message) {
        super(message);
    }
}
