package unnamed;

/**
 * The plug-in a component can be paired with for protection.
 */
public interface PartnerRow {
    PhysicalLocation getLocation();
}
