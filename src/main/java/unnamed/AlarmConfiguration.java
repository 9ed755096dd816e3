package unnamed;

/**
 * The alarm configuration of a terminal: its configuration and the locations it has alarms for.
 */
public interface AlarmConfiguration {
    void setConfigSpec(ConfigSpec spec);

    void applyLocations(PhysicalLocation[] locations);
}
