package unnamed;

/**
 * A registry of line types in the system.
 */

public interface LineTypeRegistry extends AlarmListener {
    /** Returns the potential list of line types in this system. */
    public CapacitySetting[] getLineTypes();

    /**
     * Returns potential lines in the system based on the type supplied.
     * 
     * @return the array of potential lines in the system.
     */
    public Impedance[] getLinesOf(CapacitySetting type);

    /**
     * Returns potential frames of the given type, if they exist.
     * 
     * @return the array of potential frames of the given type.
     */
    public Encoding[] getFramesOf(CapacitySetting type);

    /**
     * Counts the potential lines in the system based on the type supplied.
     * 
     * @return the number of potential lines in the system.
     */
    public int countLines(CapacitySetting type);

    /** Counts the potential frames of the supplied type that are configured. */
    public int countFrames(CapacitySetting type);

    /** Checks whether the supplied type is supported by this registry. */
    public boolean supportsType(CapacitySetting type);

    /** Checks whether the supplied type is enabled for configuration. */
    public boolean isEnabledFor(CapacitySetting type);

    /** Returns the default line type found by the registry. */
    public CapacitySetting getDefaultType();
}
