package unnamed;

public class VersionException extends PortalException {
    public VersionException(String message) {
        super(message);
    }
}
