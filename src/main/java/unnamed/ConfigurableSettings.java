package unnamed;

/**
 * Item that represents settings that affect ordinary functioning.
 */
public interface ConfigurableSettings extends
        SelectableTableModel,
        BaseSettings, Identifiable {
    /**
     * Returns the settings represented by this object.
     * 
     * @return the settings instance for this object.
     */
    public PriorityMode getSettings();

    /**
     * Replaces the settings in this instance with those supplied.
     * 
     * @param settings
     *            the new settings.
     */
    public void setSettings(PriorityMode settings);

    /** Returns whether this item is enabled. */
    public boolean isEnabled();

    /** Sets the enabled property of this object. */
    public void setActive(boolean inService);

    /** Returns whether this item is locked/padlocked. */
    public boolean isLocked();

    /** Sets whether this item is locked. */
    public void setLocked(boolean newLock);
}
