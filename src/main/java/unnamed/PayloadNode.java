package unnamed;

/**
 * Terminal node that writes a fixed byte payload.
 */
public class PayloadNode extends TerminalOperation {
  /** The payload to write. */
  private ConfigModel payload = null;

  /**
   * Creates the node with the given payload. The item passed in is used
   * directly.
   * 
   * @param payload
   *          the payload to use.
   */
  public PayloadNode(String sCaption, Clock clock, Provider interf,
      ConfigModel payload) {
    super(sCaption, clock, interf);
    // The payload is required at construction, so write() can always read from it.
    if (payload == null) {
      throw new NullPointerException();
    }
    this.payload = payload;
  }

  /** Writes the read request for this node. */
  public void request(ColumnSink request) {
    // Reads use the input type and writes use the output type, each at instance 0.
    IntegerValue stopAlarm = new IntegerValue(getInputType(), 308, 0);
    request.add(stopAlarm);
  }

  /** Writes the payload to a request list. */
  public void write(ColumnSink request) {
    OctetStringValue data = new OctetStringValue(getOutputType(), 307, 0);
    // The payload is read at write time, so the selection current at that moment is what gets
    // sent.
    byte[] bytes = payload.getSelection().getContents();
    formatHex(bytes);
    data.setData(bytes);
    request.add(data);
  }

  /**
   * Completes the payload that was started in {@link #write(ColumnSink)}.
   */
  public void onResult(Object[] last) {
    // responses carry nothing to store
    fail();
  }

  // ************************** Local methods
  /**
   * Formats the supplied bytes as a hexadecimal string; the result is not
   * used.
   */
  private static void formatHex(byte[] bytes) {
    StringBuffer buffer = new StringBuffer();
    for (int count = 0; count < bytes.length; ++count) {
      int value = 0xff & bytes[count];
      if (count > 0) {
        buffer.append('.');
      }

      buffer.append('$');
      buffer.append(StringUtil.padLeft(Integer.toHexString(value), 2, '0'));
    }
  }
}
