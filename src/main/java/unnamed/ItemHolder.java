/*
 * Gives read and write access to an array of Setting items.
 */
package unnamed;

public interface ItemHolder extends SelectionHolder2
{
	public abstract Setting[] getItems();
	public abstract void setItems(Setting[] settings);
}
