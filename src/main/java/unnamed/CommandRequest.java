package unnamed;

public class CommandRequest extends BaseFrame implements RecordSink, ResponseCallback {
    private UserRole accessLevel;
    private String password;
    private boolean succeeded = false;

    private Bindable session;

    /**
     * @param id
     */
    public CommandRequest(String id, Bindable session) {
        super(id);
        this.session = session;

        this.session.writeTo(this);
    }

    /**
     * @param accessLevel
     * @param password
     * @throws IllegalArgumentException if accessLevel is FACTORY.
     */
    public void setCredentials(UserRole accessLevel, String password) {
        // Only FACTORY is rejected; every other value, null included, is accepted.
        if (accessLevel == UserRole.FACTORY)
            throw new IllegalArgumentException();

        // Clearing the flag makes isSucceeded report false until writeValues reports the new
        // write. The fields are set before flush so that writeHeader sees them.
        succeeded = false;
        this.accessLevel = accessLevel;
        this.password = password;

        session.flush();
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    /**
     * @see RecordSink
     */
    public void writeHeader(ColumnSink response) {
        // access level value carrying the encoded password
        OctetStringValue bitString = new OctetStringValue(
                SecurityContext.fromContextName("idu", true), 585,
                accessLevel.getLevel());
        // This uses the access level stored by setCredentials. If that method has not run,
        // accessLevel is null and getLevel above throws NullPointerException.
        bitString.setData(encodePassword());

        response.write(bitString);
    }

    /**
     * @return the byte array containing encoded password.
     */
    private byte[] encodePassword() {
        return ByteUtils.getPrefixedBytes(password);
    }

    /**
     * Notification that the write succeeded.
     *
     * @see ResponseCallback
     */
    public void writeValues(Object[] values) {
        succeeded = true;
        fireUpdate();
    }

    /**
     * @see RecordSink
     */
    public void writeFooter(ColumnSink response) {
        // The footer counts as a failed write, so succeeded is cleared.
        succeeded = false;
        fireUpdate();
    }
}
