/*
 * Defines a fixed set of two alarm conditions: high with code 1 and low with code 2. Both are
 * created once as constants behind a private constructor. fromCode turns a code back into the
 * matching shared instance, and equals and hashCode both use label and code.
 */
package unnamed;

public class AlarmCondition {
  // Constants
  // HIGH
  public static final AlarmCondition high =
      new AlarmCondition("High", 1);

  // LOW
  public static final AlarmCondition low =
      new AlarmCondition("Low", 2);

  // Attributes
  // Label
  private final String label;

  // Code
  private final int code;

  // Construction
  private AlarmCondition(String label, int state) {
    // Validate
    assert (label != null);

    // Establish
    this.label = label;
    code = state;
  }

  // Label
  public String getLabel() {
    return label;
  }

  // To string
  public String toString() {
    return label;
  }

  // Code
  public int getCode() {
    return code;
  }

  // Utility
  public static AlarmCondition fromCode(int code) {
    AlarmCondition retVal;
    // Codes other than 1 and 2 throw IllegalArgumentException rather than returning null, and
    // fromCode(2) returns the same low instance every time.
    switch (code) {
      case 1:
        retVal = high;
        break;
      case 2:
        retVal = low;
        break;
      default:
        throw new IllegalArgumentException("'AlarmIoCondition '" + code + "' not supported");
    }
    return retVal;
  }

  public boolean equals(Object object) {
    // Identity
    if (this == object) return true;

    // 1. Check types
    if (!(object instanceof AlarmCondition)) return false;

    // 2. Check members
    AlarmCondition rs = (AlarmCondition) object;
    if (code != rs.code) return false;
    if (!label.equals(rs.label)) return false;

    // 3. We are still here? We are equal
    return true;
  }

  public int hashCode() {
    // The hash is the label hash times 29 plus the code, so it follows both fields that equals
    // checks.
    int retVal = label.hashCode();
    retVal *= 29;
    retVal += code;
    return retVal;
  }
}
