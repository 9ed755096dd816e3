package unnamed;

public interface CircuitConnectionStore {
    int getConnectionCount();

    Object[] getConnectionRow(int row);

    void removeAllConnections();

    void create(String name, ConnectionMedium medium, boolean enabled, String deviceId1, int port1, String deviceId2, int port2);
}
