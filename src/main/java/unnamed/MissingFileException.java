package unnamed;

public class MissingFileException extends PortalException {
    public MissingFileException() {
        super();
    }

    public MissingFileException(String message) {
        super(message);
    }
}
