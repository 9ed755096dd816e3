package unnamed;

public class CommitCommand extends ModelNode implements ConnectionListener {
    private AddressValue target;

    public CommitCommand(String name) {
        super(name);
    }

    public void handleEvent(AddressValue value) {
        Assertions2.requireNonNull(value);
        this.target = value;
    }
}
