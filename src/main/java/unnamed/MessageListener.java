package unnamed;

/**
 * Receives the replies to a message sent to the terminal.
 */
public interface MessageListener {
    void onMessageEvent(MessageEvent event);
}
