package unnamed;

/**
 * A trivial ValueResolver that returns the location as-is.
 * It ignores the raw value.
 * @see ValueResolver
 */
public class IdentityAdapter implements ValueResolver {

    public Object resolve(PortLocation location, String rawValue) {
        // rawValue never affects the result; location comes back unchanged.
        return location;
    }
}
