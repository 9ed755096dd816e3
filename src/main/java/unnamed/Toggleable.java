/*
 * Adds two boolean queries to BaseSettings: isActive5 and isReadOnly.
 */
package unnamed;

public interface Toggleable extends BaseSettings {
    boolean isActive5();

    boolean isReadOnly();
}
