/*
 * Combines EventSource2 and Configurable with a getter for a String title.
 */
package unnamed;

public interface TitledEntity extends EventSource2, Configurable {
    String getTitle();
}
