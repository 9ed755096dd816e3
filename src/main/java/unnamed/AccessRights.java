package unnamed;

public interface AccessRights extends BaseSettings {
    boolean hasAccess();
}
