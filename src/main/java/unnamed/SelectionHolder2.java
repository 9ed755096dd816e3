package unnamed;

/**
 * Gives read and update access to the selected CapacitySetting.
 */
public interface SelectionHolder2 {
    /**
     * Returns the selected baseSetting.
     *
     * @return a CapacitySetting value.
     */
    CapacitySetting getBaseSettings();

    /**
     * Update the selected baseSetting.
     *
     * @param selected2 a CapacitySetting.
     */
    void setSelected(CapacitySetting selected2);
}
