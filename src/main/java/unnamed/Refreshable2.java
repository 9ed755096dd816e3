/*
 * Declares a single refresh3 callback for objects that can be refreshed.
 */
package unnamed;

public interface Refreshable2 {
	public void refresh3();
}
