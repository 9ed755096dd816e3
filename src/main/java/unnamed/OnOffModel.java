/*
 * A boolean on/off state that, as an EventSink, accepts listeners.
 */
package unnamed;

public interface OnOffModel  extends EventSink {
    public boolean isOn();

    public void setOn(boolean b);

}
