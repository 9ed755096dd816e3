package unnamed;

/**
 * The status of the Outdoor Unit (ODU).
 */
public final class OduStatus extends CodedEnum implements LabelProvider {
    public static final OduStatus ODU_MISSING =
            new OduStatus("ODU Missing", "No Outdoor Unit (ODU) detected", 0);

    public static final OduStatus CHECKING =
            new OduStatus("Checking ODU ...","Checking the Outdoor Unit (ODU)", 1);

    public static final OduStatus READY =
            new OduStatus("OK", "Plug-in and Outdoor Unit (ODU) ready", 2);

    public static final OduStatus WAITING = new OduStatus("Waiting for ODU ...",
            "Waiting for the Outdoor Unit (ODU)", 3);

    private final String description;

    /**
     * The label goes to CodedEnum; the description is kept here for getDescription and must be
     * non-null.
     */
    private OduStatus(String label_, String description_, int code_) {
        super(label_, code_);
        Assertions2.requireNonNull((Object) description_);
        description = description_;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Factory method for this class that obtains
     * the enumeration for the specified code.
     *
     * @param code_ the code of interest
     * @return the enumeration with the specified code value
     */
    public static OduStatus fromCode(int code_) {
        // Codes 0 to 3 map to the four constants above; the result is cast to OduStatus.
        return (OduStatus)CodedEnum.fromCode(OduStatus.class, code_);
    }

}
