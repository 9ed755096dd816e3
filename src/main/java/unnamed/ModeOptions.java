package unnamed;

public interface ModeOptions {
    CapacitySetting[] getSupportedModes();

    CapacitySetting getMode();
}
