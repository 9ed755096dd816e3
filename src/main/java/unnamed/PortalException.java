package unnamed;

public class PortalException extends Exception {
    public PortalException() {
        super();
    }

    public PortalException(String message) {
        super(message);
    }
}
