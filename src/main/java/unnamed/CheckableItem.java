/*
 * A ValueSource and MessageHandler with a checked flag and a TxPriority setter.
 */
package unnamed;

public interface CheckableItem extends ValueSource, MessageHandler {
    boolean isChecked();

    void setValue(TxPriority value);
}
