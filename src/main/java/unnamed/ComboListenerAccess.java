/*
 * Empty class that has only a no-argument constructor and no state.
 */
package unnamed;

public class ComboListenerAccess {
    public ComboListenerAccess() {
    }
}
