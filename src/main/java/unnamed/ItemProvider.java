/*
 * Declares one method that returns an array of items.
 */
package unnamed;

public interface ItemProvider {
    public Item[] getItems();
}
