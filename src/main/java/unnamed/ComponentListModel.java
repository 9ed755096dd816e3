/*
 * Contract for a titled, identifiable event source that reports supported connection types,
 * per-type counts, communication modes and names built from a type and an increment.
 */
package unnamed;

public interface ComponentListModel extends Identifiable, EventSource2
{
    String getTitle();

    CapacitySetting getCapacitySetting();

    ConnectionType[] getConnectionTypes();

    boolean supports(ConnectionType aRequestedType);

    int getCount(ConnectionType aRequestedType);

    String createName(ConnectionType aRequestedType, int increment);

    CommunicationMode[] getModes();


}
