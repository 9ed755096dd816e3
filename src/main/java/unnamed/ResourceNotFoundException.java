package unnamed;

public class ResourceNotFoundException extends MissingFileException {
    public ResourceNotFoundException() {
        super();
    }
}
