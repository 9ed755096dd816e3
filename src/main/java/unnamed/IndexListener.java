/*
 * A MessageHandler that receives an int index through onIndex.
 */
package unnamed;

public interface IndexListener extends MessageHandler {
    void onIndex(int i);
}
