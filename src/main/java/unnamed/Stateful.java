package unnamed;

public interface Stateful {
    CapacitySetting[] getTypes();

    CapacitySetting getType();

    void setType(CapacitySetting type);
}
