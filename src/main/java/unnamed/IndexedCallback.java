/*
 * Callback that receives one new int index through onIndexChanged.
 */
package unnamed;

public interface IndexedCallback {

	public void onIndexChanged(final int newIndex);

}
