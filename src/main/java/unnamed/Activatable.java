/*
 * Declares a single query that reports whether an implementing object is currently enabled.
 */
package unnamed;

public interface Activatable {

	boolean isEnabled();

}
