package unnamed;

public final class StringUtil {
	private StringUtil() {
		// only static methods
	}

	/** Pad orginalValue with padCharacter to (length) characters
	 * @param orginalValue String that needs to be left padded with padCharacter
	 * @param totalLength Absolute total length of String after padding
	 * @param padCharacter Character used for padding
	 * @return Padded String, length is Max(length, length of orginalValue)
	 */
	public static String padLeft(String orginalValue, int totalLength, char padCharacter){
		String result = orginalValue;
		// E.g. padLeft("7", 3, '0') gives "007". A longer original gives negative padding: the
		// assert fails when assertions are enabled, otherwise the loop never runs and the original
		// is returned unchanged. A null original throws NullPointerException.
		if (orginalValue.length() != totalLength){
			final int amountOfPadding = totalLength - orginalValue.length();
			assert amountOfPadding > 0;
			StringBuffer temp = new StringBuffer();
			for (int i = 0 ; i < amountOfPadding ; i++) {
				temp.append(padCharacter);
			}
			temp.append(orginalValue);
			result = temp.toString();
		}
		return result;
	}
	
	/** Returns the string form of the object, or the default value if the object is null.
	 * 
	 * @param object the object to convert
	 * @param defaultValue value returned for a null object
	 * @return String
	 */
	public static String toStringOrDefault(Object object, String defaultValue) {
		return object == null ? defaultValue : object.toString();
	}
}
