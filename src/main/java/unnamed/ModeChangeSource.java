package unnamed;

public interface ModeChangeSource {
    void setMode(CapacitySetting mode);
}
