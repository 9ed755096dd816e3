/*
 * Writes one of three fixed alarm presets into the AlarmConfiguration supplied at construction.
 * Each apply method first sets the matching ConfigSpec on that shared object and then passes it a
 * fixed array of physical locations, so every call writes to the same settings instance.
 */
package unnamed;

/**
 * Contains routines for configuring a given default alarm configuration.
 */
public class AlarmPresetApplier {
    /**
     * Shared target of every apply call; never reassigned after construction.
     */
    private final AlarmConfiguration settings;

    public AlarmPresetApplier(AlarmConfiguration settings) {
        // Rejects a missing configuration up front, so the apply methods cannot fail on it later.
        Assertions2.requireNonNull(settings);

        this.settings = settings;
    }

    /**
     * Primary preset: slots 1 to 4, each with its ODU entry, plus the primary controller and one
     * fan, ten locations in all.
     */
    public void applyGroupOne() {
        settings.setConfigSpec(ConfigSpec.GROUP_ONE);
        settings.applyLocations(new PhysicalLocation[]{
            PhysicalLocation.SLOT1_PRIMARY,
            PhysicalLocation.SLOT1_PRIMARY_ODU,
            PhysicalLocation.SLOT2_PRIMARY,
            PhysicalLocation.SLOT2_PRIMARY_ODU,
            PhysicalLocation.SLOT3_PRIMARY,
            PhysicalLocation.SLOT3_PRIMARY_ODU,
            PhysicalLocation.SLOT4_PRIMARY,
            PhysicalLocation.SLOT4_PRIMARY_ODU,
            PhysicalLocation.PRIMARY_CONTROLLER,
            PhysicalLocation.PRIMARY_FAN1
                                                        });
    }

    /**
     * Tertiary preset of five locations: only slot 1 has an ODU entry, slots 2 and 3 do not, and
     * there is no fan.
     */
    public void applyGroupTwo() {
        settings.setConfigSpec(ConfigSpec.GROUP_TWO);
        settings.applyLocations(new PhysicalLocation[]{
            PhysicalLocation.SLOT1_TERTIARY,
            PhysicalLocation.SLOT1_TERTIARY_ODU,
            PhysicalLocation.SLOT2_TERTIARY,
            PhysicalLocation.SLOT3_TERTIARY,
            PhysicalLocation.TERTIARY_CONTROLLER
                                                        });
    }

    /**
     * Secondary preset: slots 1 to 10, each with its ODU entry, plus the secondary controller and
     * two fans, twenty-three locations.
     */
    public void applyGroupThree() {
        settings.setConfigSpec(ConfigSpec.GROUP_THREE);
        settings.applyLocations(new PhysicalLocation[]{
            PhysicalLocation.SLOT1_SECONDARY,
            PhysicalLocation.SLOT1_SECONDARY_ODU,
            PhysicalLocation.SLOT2_SECONDARY,
            PhysicalLocation.SLOT2_SECONDARY_ODU,
            PhysicalLocation.SLOT3_SECONDARY,
            PhysicalLocation.SLOT3_SECONDARY_ODU,
            PhysicalLocation.SLOT4_SECONDARY,
            PhysicalLocation.SLOT4_SECONDARY_ODU,
            PhysicalLocation.SLOT5_SECONDARY,
            PhysicalLocation.SLOT5_SECONDARY_ODU,
            PhysicalLocation.SLOT6_SECONDARY,
            PhysicalLocation.SLOT6_SECONDARY_ODU,
            PhysicalLocation.SLOT7_SECONDARY,
            PhysicalLocation.SLOT7_SECONDARY_ODU,
            PhysicalLocation.SLOT8_SECONDARY,
            PhysicalLocation.SLOT8_SECONDARY_ODU,
            PhysicalLocation.SLOT9_SECONDARY,
            PhysicalLocation.SLOT9_SECONDARY_ODU,
            PhysicalLocation.SLOT10_SECONDARY,
            PhysicalLocation.SLOT10_SECONDARY_ODU,
            PhysicalLocation.SECONDARY_CONTROLLER,
            PhysicalLocation.SECONDARY_FAN1,
            PhysicalLocation.SECONDARY_FAN2
                                                        });
    }
}
