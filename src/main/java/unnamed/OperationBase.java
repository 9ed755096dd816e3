package unnamed;

/**
 * A named operation on a device.
 */
public abstract class OperationBase {

    private final String name;

    /**
     * 1 while reading from the device, 2 while writing to it.
     */
    private int accessType = 0;

    public OperationBase(String name) {
        Assertions2.requireNonNull(name);
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final int getAccessType() {
        return accessType;
    }

    protected final void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public String toString() {
        return name;
    }
}
