/*
 * Adds a timer event handler and a refresh call to ChannelSource.
 */
package unnamed;

public interface TrapDestinationHandler extends ChannelSource {

    void handle(DiagnosticControlTimer evt);
    void refresh2();
    
}
