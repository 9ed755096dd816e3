/*
 * Requests async port settings by writing four integer entries tagged with a capability id, then
 * turns each returned group of four results into a SlotRange. request starts a fresh round by
 * resetting the id and the collected ranges. Each successful onResult adds one range and stores
 * the reported id, which retry sends next. finish hands the collected ranges to the listener in
 * one array and empties the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AsyncChannelEditor extends TerminalOperation {
  // Attributes
  // The listener
  private final ValuesListener listener;

  // Capability id
  private int capabilityId;

  // The collected ranges
  private final List ranges = new ArrayList();

  // Constructors
  // Constructs the operation
  public AsyncChannelEditor(String id,
                            Clock clock, Provider provider, ValuesListener client) {
    // Inherited
    super(id, clock, provider);

    // Validate and assign
    Assertions2.requireNonNull(client);
    listener = client;
  }

  // Methods
  public void request(ColumnSink sink) {
    // Set the record size
    setStage(2);

    // Reset the capability id
    capabilityId = 0;

    // Clearing here keeps ranges from an earlier round out of the next finish.
    ranges.clear();

    // Write
    writeSettings(sink);
  }

  public void retry(ColumnSink sink) {
    // Write
    writeSettings(sink);
  }

  private void writeSettings(ColumnSink sink) {
    sink.write(new IntegerValue(getInputType(),
        519, capabilityId));
    sink.write(new IntegerValue(getInputType(),
        521, capabilityId));
    sink.write(new IntegerValue(getInputType(),
        520, capabilityId));
    sink.write(new IntegerValue(getInputType(),
        522, capabilityId));
  }

  public void write(ColumnSink payloads) {
  }

  // Applies all values
  public void onResult(Object[] values) {
    // Capability id
    int perspective = ((DataRecord) values[0]).getPayload().getIntValue();

    // Bits per word
    IntegerValue bits = (IntegerValue) values[0];

    // Delimiters
    IntegerValue startBit = (IntegerValue) values[1];
    IntegerValue stopBit = (IntegerValue) values[2];

    // Parity type
    IntegerValue parityType = (IntegerValue) values[3];
    ParityType pt;
    try {
      // An unknown parity code makes fromCode throw; the failure is reported, fail is called, and
      // this result adds no range.
      pt = ParityType.fromCode(parityType.getValue());
    } catch (RuntimeException exc) {
      addFailures(new String[]{
          "Software failure:",
          "Auxiliary async capability " +
              perspective + " is using an unsupported " +
              " parity type (" +
              parityType.getValue() + ").",
          "Cannot interpret the settings."
      });
      fail();
      return;
    }

    // Build range
    SlotRange range;
    // Values that SlotRange rejects are reported the same way, and capabilityId keeps its previous
    // value.
    try {
      range = new SlotRange(startBit.getValue(), stopBit.getValue(),
          pt, bits.getValue());
    } catch (RuntimeException exc) {
      addFailures(new String[]{
          "Software failure:",
          "Auxiliary async capability " +
              perspective + " is unsupported.",
          "Cannot interpret the settings."
      });
      fail();
      return;
    }

    // Remember
    ranges.add(range);
    // The id is stored only after a range is built, so retry resends the last id whose settings
    // fully decoded.
    capabilityId = perspective;
  }

  public void finish() {
    // Get the array
    SlotRange[] array =
        (SlotRange[]) ranges.toArray(new SlotRange[ranges.size()]);

    // Publish
    listener.onValuesChanged(array);

    // Clear
    ranges.clear();
  }
}
