/*
 * Contract through which an implementation is handed a LinkEventListener by accept.
 */
package unnamed;

public interface EventSink
{

    public abstract void accept(LinkEventListener linkeventlistener);
}
