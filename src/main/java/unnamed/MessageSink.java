package unnamed;

/**
 * Joins the two interfaces into one type. It adds no members.
 */
public interface MessageSink extends PortCountSetter, MessageHandler {
    // no additional behavior
}
