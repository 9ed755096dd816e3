/*
 * Settings event source that holds a UserRole property, a size and a refresh action.
 */
package unnamed;

public interface PropertyHolder extends EventSource2, BaseSettings {
    void setProperty(UserRole userRole, String str);

    int size();

    UserRole getProperty();

    void refresh();
}
