package unnamed;

public interface ConfigurableInterface extends InterfaceNode, ChangeListener2, PortProvider, ManagedElement, ClockSource
{
    Selectable getSelectable();

    Selectable getParentSelectable();

    String getName();

    String getDescription();

    CommunicationMode getMode();

    void connect(Circuit aCircuit, PortDescriptor aTally);

    Selectable findComponent(String aValue);

    boolean isConnected();

    boolean canConnectTo(InterfaceNode aPeer);

    CommunicationMode[] getModesTo(InterfaceNode aToInterface);

    InterfaceNode getPeer();

    InterfaceNode getRemote();

    boolean isActive();
    int countOf(ConnectionType aType);


}
