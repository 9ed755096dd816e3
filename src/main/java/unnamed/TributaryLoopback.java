/*
 * Extends loopback state access with reset and a delay setter, both called by
 * LoopbackTask.request.
 */
package unnamed;

public interface TributaryLoopback
    extends LoopbackStateAccess {
    public abstract void reset();

    public abstract void setDelay(int i);
}
