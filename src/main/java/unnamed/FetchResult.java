package unnamed;

import java.util.EventObject;

/**
 * Outcome of fetching the models of a view: "Success", "SuccessWithWarning"
 * or "Failure", with the warning or failure lines.
 */
public class FetchResult extends EventObject {
    private final String status;

    private final String[] message;

    public FetchResult(Object source, String status) {
        this(source, status, new String[0]);
    }

    public FetchResult(Object source, String status, String[] message) {
        super(source);
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String[] getMessage() {
        return message;
    }
}
