package unnamed;

/**
 * State that is pushed to a bound object and can also be written to a record sink.
 */
public interface Bindable {
  // Updates the bound object
  void flush();

  // Writes this object to the specified record sink
  void writeTo(RecordSink fileWriter);
}
