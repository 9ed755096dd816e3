/*
 * Finds a Selectable group by its name.
 */
package unnamed;

public interface GroupLookup {
    Selectable findGroup(String name);
}
