package unnamed;

/**
 * Registers listeners for named components.
 */
public interface ViewController {
    /**
     * Registers a listener for the named component.
     * @param componentName_ Name of the component
     * @param listener_ Listener for the component
     */
    public void registerListener(String componentName_,
                                 ViewListener listener_);

    /**
     * Takes no arguments; listeners are added separately through registerListener.
     */
    public void connect();
}
