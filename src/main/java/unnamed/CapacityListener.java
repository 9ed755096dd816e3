package unnamed;

public interface CapacityListener {
    void clearAll();

    void moveToEnd(CapacitySetting type);

    void addAlarm(CapacitySetting type, Impedance line);

    void addThreshold(CapacitySetting type, Encoding frame);

    void setCapacity(CapacitySetting type, int numPhysical, int numVt);
}
