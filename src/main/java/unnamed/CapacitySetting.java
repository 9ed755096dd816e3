package unnamed;

/** Capacity settings, each with a display name and a numeric value.
 */
public class CapacitySetting {
	/**
	 * Value 0 is shared by unknown and auxiliary, and fromValue rejects 0, so neither can be
	 * rebuilt from its value.
	 */
	public static final CapacitySetting unknown = new CapacitySetting("Unknown", 0);

	public static final CapacitySetting auxiliary = new CapacitySetting("Auxiliary", 0);

	public static final CapacitySetting e1 = new CapacitySetting("E1", 1);

	public static final CapacitySetting e3 = new CapacitySetting("E3", 2);

	public static final CapacitySetting ds1 = new CapacitySetting("DS1", 3);

	public static final CapacitySetting ds3 = new CapacitySetting("DS3", 4);

	public static final CapacitySetting stm0 = new CapacitySetting("STM0", 5);

	public static final CapacitySetting stm1 = new CapacitySetting("STM1", 6);

	public static final CapacitySetting sts1 = new CapacitySetting("STS1", 7);

	public static final CapacitySetting oc3 = new CapacitySetting("OC3", 8);

	public static final CapacitySetting stm1Optical = new CapacitySetting("STM1 Optical", 9);

	private final String name;

	private final int value;

	/** Private constructor
	 */
	private CapacitySetting(String name, int value) {
		assert name != null;
		this.name = name;
		this.value = value;
	}

	/** Returns the name of this capacity setting
	 */
	public String getName() {
		return this.name;
	}

	/** Returns the name of this capacity setting.
	 */
	public String toString() {
		return this.name;
	}

	/** Returns the value of this capacity setting
	 */
	public int getValue() {
		return this.value;
	}

	/** Returns the capacity setting for the given value.
	 *
	 * @param value the capacity setting number
	 * @return the capacity setting
	 */
	public static CapacitySetting fromValue(int value) {
		// Only 1 to 9 map back to a setting; 0 and any other number throw
		// IllegalArgumentException.
		switch (value) {
		default:
			throw new IllegalArgumentException("CapacitySetting '" + value
					+ "' not supported");
		case 1:
			return e1;
		case 2:
			return e3;
		case 3:
			return ds1;
		case 4:
			return ds3;
		case 5:
			return stm0;
		case 6:
			return stm1;
		case 7:
			return sts1;
		case 8:
			return oc3;
		case 9:
			return stm1Optical;
		}
	}

	/** Returns <code>true</code> if this capacity is supported by the given environment.
	 */
	public boolean supports(Environment environment) {
		// Unknown is never supported and auxiliary is supported everywhere. Both are checked
		// before the environment, so they never reach the throw below.
		if (this == unknown) {
			return false;
		}
		if (this == auxiliary) {
			return true;
		}
		if (environment == Environment.DS1) {
			if (this == ds1) {
				return true;
			}
			return false;
		}
		if (environment == Environment.DS3) {
			if (this == ds3) {
				return true;
			}
			return false;
		}
		if (environment == Environment.E1) {
			if (this == e1) {
				return true;
			}
			return false;
		}
		if (environment == Environment.E3) {
			if (this == e3) {
				return true;
			}
			return false;
		}
		if (environment == Environment.STM1) {
			// STM1 is the only environment that accepts two settings.
			if (this == stm1 || this == stm1Optical) {
				return true;
			}
			return false;
		}
		// Any environment other than the five above, including null, is rejected for every setting
		// except unknown and auxiliary.
		throw new IllegalArgumentException("Unknown type " + environment);
	}
}
