package unnamed;

public class AccessRightsModel extends BaseFrame implements AccessRights {
    private final PropertyHolder login;
    private final PortControlModel securityControl;

    public AccessRightsModel(String name, PropertyHolder login, PortControlModel securityControl) {
        super(name);
        Assertions2.requireNonNull(login, securityControl);
        this.login = login;
        this.securityControl = securityControl;
        addChild(login);
        addChild(securityControl);
    }

    public boolean hasAccess() {
        if (!securityControl.isNoteEditable()) {
            return true;
        }
        UserRole user = login.getProperty();
        return user != null && user != UserRole.OPERATOR;
    }
}
