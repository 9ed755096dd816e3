package unnamed;

public class UserAccounts extends BaseFrame implements RecordSink {
    private final Bindable manager;
    private UserRole pendingUser;
    private String pendingPassword;

    public UserAccounts(String name, Bindable manager) {
        super(name);
        Assertions2.requireNonNull(manager);
        this.manager = manager;
        manager.writeTo(this);
    }

    public void setPassword(UserRole user, String password) {
        Assertions2.requireNonNull(user, password);
        synchronized (this) {
            pendingUser = user;
            pendingPassword = password;
        }
        manager.flush();
    }

    public void writeHeader(ColumnSink sink) {
        synchronized (this) {
            if (pendingUser != null) {
                OctetStringValue password = new OctetStringValue(SecurityContext.fromContextName("terminal", true), 585,
                    pendingUser.getLevel());
                password.setData(ByteUtils.getPrefixedBytes(pendingPassword));
                sink.write(password);
            }
        }
    }

    public void writeValues(Object[] values) {
        synchronized (this) {
            pendingUser = null;
            pendingPassword = null;
        }
        fireUpdate();
    }

    public void writeFooter(ColumnSink sink) {
        synchronized (this) {
            if (pendingUser == null) {
                return;
            }
            pendingUser = null;
            pendingPassword = null;
        }
        fireUpdate();
    }
}
