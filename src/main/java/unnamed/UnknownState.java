/*
 * Single shared label provider for an unknown status, with the label Unknown and the description
 * Unknown Status; the private constructor leaves INSTANCE as the only way to obtain it.
 */
package unnamed;

public class UnknownState implements LabelProvider {

	public static UnknownState INSTANCE = new UnknownState();

	private UnknownState() {
	}

	public String getLabel() {
		return "Unknown";
	}

	public String getDescription() {
		return "Unknown Status";
	}
}
