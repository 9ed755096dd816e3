package unnamed;

/**
 * An event source that also exposes its names. AbstractSensor returns a new array on each call.
 */
public interface NamedSource extends EventSource2 {
  // Retrieves the names
  String[] getNames();
}
