package unnamed;

/**
 * This interface describes a context that items are matched against.
 *
 */
public interface MatchContext extends ConfigurableInterface {

    /**
     * Both values are passed to each matching item's accepts check in ItemList.matches.
     */
    public LicenseLevel getItemContext();

    public CapacitySetting getInfoType();
    
}
