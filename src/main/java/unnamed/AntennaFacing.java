package unnamed;

/**
 * Closed set of two shared instances. equals is not overridden, so comparison is by identity,
 * which fromCode keeps.
 */
public class AntennaFacing {
  // Constants
  // Line facing
  public static final AntennaFacing lineFacing =
      new AntennaFacing("Line Facing", 1);

  // Radio facing
  public static final AntennaFacing radioFacing =
      new AntennaFacing("Radio Facing", 2);

  // Attributes
  // Name
  private String name;

  // Code
  private int code;

  // Constructors
  // Constructs the object
  private AntennaFacing(String name, int code) {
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
  // Builds this object from a code
  public static AntennaFacing fromCode(int code) {
    // Create result
    AntennaFacing retVal;

    // Create
    switch (code) {
      case 1:
        retVal = lineFacing;
        break;
      case 2:
        retVal = radioFacing;
        break;
      default:
        // Codes other than 1 and 2 throw without a message.
        throw new IllegalArgumentException();
    }

    // Return result
    return retVal;
  }
}
