/*
 * Empty class that serves as the ignored second StatusTimerListener constructor argument.
 */
package unnamed;

public class StatusTimerListenerTag {
}
