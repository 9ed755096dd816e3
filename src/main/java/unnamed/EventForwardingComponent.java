package unnamed;

import java.awt.Component;

/** Forwards each applied result to a listener before applying it.

*/
public class EventForwardingComponent extends ResultApplier {
    /**
     * Who gets notified of any events occurring on us
     */
    private final PageListener sink;

    /**
     * Ctor.
     *
     * @param name          name
     * @param section       section
     * @param component     component
     * @param contextSource source
     * @param dispatcher    consumer
     * @param handlers      handlers
     * @param listener      dest for events
     */
    public EventForwardingComponent(String name, MenuSection section, Component component, JobContextSource contextSource, 
                                 JobDispatcher dispatcher, Filter[] handlers, PageListener listener) {

        super(name, section, component, contextSource, dispatcher, handlers);

        // Null is rejected here so applyResult can always notify the sink.
        if (listener == null) {
            throw new NullPointerException();
        }

        sink = listener;
    }

   public void applyResult(ConfigVisitor v, Identifier dSource) {
        // The page is selected before the result is applied; its identifier pairs this component's
        // title with the source's value.
        sink.selectPage(new Identifier(getTitle(), dSource.getValue()));
        super.applyResult(v, dSource);
    }
}
