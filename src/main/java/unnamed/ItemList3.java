package unnamed;

public interface ItemList3 extends BaseSettings, Identifiable {
  // Retrieves the sources
  TimeSourceType[] getSources();

  // Specifies a source
  void setSource(int position, TimeSourceType code);

  // Retrieves a source
  TimeSourceType getSource(int position);
}
