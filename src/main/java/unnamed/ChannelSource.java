/*
 * Declares counted, indexed access to channel timers while also listening for alarms.
 */
package unnamed;

public interface ChannelSource extends AlarmListener {

    public int getCount();

    public DiagnosticControlTimer getChannel(int index);
}
