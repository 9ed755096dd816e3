/*
 * Joins the EventSink2 and MessageHandler contracts and adds refreshEntry by int index.
 */
package unnamed;

public interface ExtendedPropertyTable extends EventSink2, MessageHandler {
	void refreshEntry(int i);
}
