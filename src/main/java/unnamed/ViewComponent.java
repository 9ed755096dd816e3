/*
 * Marker type: a BaseSettings with no members of its own.
 */
package unnamed;

public interface ViewComponent extends BaseSettings {
}
