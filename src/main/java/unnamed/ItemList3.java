package unnamed;

/**
 * Time source types accessed by position; valid positions are not defined here.
 */
public interface ItemList3 extends BaseSettings, Identifiable {
  // Retrieves the sources
  TimeSourceType[] getTypes();

  // Specifies a source
  void setType(int position, TimeSourceType code);

  // Retrieves a source
  TimeSourceType getType(int position);
}
