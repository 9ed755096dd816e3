/*
 * Contract for a selectable, port-providing interface that exposes its mode, activity and per-type
 * port count, a primary and optional secondary leg with their names and connection states, and
 * pairing checks against a partner.
 */
package unnamed;

public interface ConfigurableInterface extends Selectable, PortProvider, ManagedElement, ClockSource
{
    String getDescription();

    CommunicationMode getCommunicationMode();

    boolean isActive();

    int getPortCount(ConnectionType aType);

    String getTitle();

    PhysicalLocation getPrimaryRoute();

    Selectable getPrimaryLeg();

    Selectable getSecondaryLeg();

    String getPrimaryName();

    String getSecondaryName();

    Selectable findByName(String name);

    boolean isPairable();

    boolean isAllowed(Selectable partner);

    CommunicationMode[] getChannels(Selectable partner);

    boolean hasSecondary();

    boolean isPrimaryConnected();

    boolean isSecondaryConnected();
}
