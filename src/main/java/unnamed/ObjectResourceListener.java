package unnamed;

/**
 * Is told when the state of a terminal connection changes.
 */
public interface ObjectResourceListener {
    void handleEvent(ObjectResourceEvent event);
}
