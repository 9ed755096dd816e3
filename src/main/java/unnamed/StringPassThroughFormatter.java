package unnamed;

public class StringPassThroughFormatter implements ValueResolver {
  // Interface
  // Retrieves a value
  public Object resolve(PortLocation location, String value) {
    // The value comes back unchanged and location is not used, so null in gives null out.
    return value;
  }
}
