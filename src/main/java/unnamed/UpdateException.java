package unnamed;

public class UpdateException extends MissingFileException {
    public UpdateException(String message) {
        super(message);
    }
}
