package unnamed;

/**
 * Closed set of two standards; code lookup is done by CodedEnum.
 */
public class ElectricalStandard extends CodedEnum {
  // Constants
  // RS232/V.24
  public static final ElectricalStandard rs232 =
      new ElectricalStandard("RS232/V.24", 1);

  // RS422/V.11
  public static final ElectricalStandard rs422 =
      new ElectricalStandard("RS422/V.11", 2);

  // Construction
  private
  ElectricalStandard(String name, int code) {
    // Delegate
    super(name, code);
  }

  // Utility
  // Builds an object from a code
  public static ElectricalStandard fromCode(int code) {
    // The cast holds as long as CodedEnum returns an instance registered for
    // ElectricalStandard.class.
    return (ElectricalStandard) CodedEnum.fromCode(
        ElectricalStandard.class, code);
  }
}
