package unnamed;

/**
 * Cell type of a table column edited as a decimal number within a range.
 */
public class DecimalEditor implements Cell
{
    private final RangedDecimal settings;

    public DecimalEditor(RangedDecimal settings)
    {
        Assertions2.requireNonNull(settings);
        this.settings = settings;
    }

    public RangedDecimal getSettings()
    {
        return this.settings;
    }
}
