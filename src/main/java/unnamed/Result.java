package unnamed;

/**
 * The outcome of a message sent for an operation; code 0 is success.
 */
public class Result {

    private final int code;

    public Result(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
