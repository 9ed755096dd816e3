/*
 * Callback that receives an event carrying a user role, and a reset notice.
 */
package unnamed;

public interface Listener2 {
    void onEvent(UserRole userRole);

    void onReset();
}
