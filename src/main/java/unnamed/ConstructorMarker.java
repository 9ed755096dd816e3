package unnamed;

/* Marker parameter type for the public constructors that forward to
 * private ones.
 */
public class ConstructorMarker {}
