package unnamed;

/**
 * Closed set of two shared instances. There is no equals override, so compare by identity, which
 * fromCode keeps.
 */
public class SyncType {
  // Constants
  // Bit synchronous
  public static final SyncType bitSync =
      new SyncType("Bit Synchronous", 1);

  // Byte synchronous
  public static final SyncType byteSync =
      new SyncType("Byte Synchronous", 2);

  // Attributes
  // Name
  private String name;

  // Code
  private int code;

  // Constructors
  // Constructs the object
  private SyncType(String name, int code) {
    // Validate
    assert name != null;
    assert code >= 0;

    // Establish
    this.name = name;
    this.code = code;
  }

  // Accessors
  // Retrieves the code
  public int getCode() {
    return code;
  }

  // Retrieves the string representation
  public String toString() {
    return name;
  }

  // Utility
  // Builds an object from a code
  public static SyncType fromCode(int code) {
    // Create object
    SyncType retVal;
    switch (code) {
      case 1:
        retVal = bitSync;
        break;
      case 2:
        retVal = byteSync;
        break;
      default:
        // Codes other than 1 and 2 throw without a message.
        throw new IllegalArgumentException();
    }

    // Return object
    return retVal;
  }
}
