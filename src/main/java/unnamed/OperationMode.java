/*
 * Coded enumeration of two operating modes with codes 1 and 2; fromValue looks a code up through
 * CodedEnum.fromCode and casts the result.
 */
package unnamed;

public class OperationMode extends CodedEnum {
	public static final OperationMode PROVISION = new OperationMode("ProVision Mode", 0x01);
	public static final OperationMode THIRD_PARTY = new OperationMode("Third Party Mode", 0x02);

	public OperationMode(final String label, final int code) {
		super(label, code);
	}

	public static OperationMode fromValue(final int code) {
		return (OperationMode) CodedEnum.fromCode(OperationMode.class, code);
	}
}
