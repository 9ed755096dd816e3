/*
 * Wraps exactly 20 port-type bytes and builds, once at construction, a text listing which 1-based
 * ports are inputs and which are outputs. Each byte is matched against the input and output codes
 * of PortType, and any other value counts as unknown and is left out of the text. Equality
 * compares both the text and the bytes. Hashing uses the text alone, which stays consistent with
 * equals.
 */
package unnamed;

import java.util.Arrays;

public class PortLayout {

	private final Byte[] values;
	private final String description;

	public PortLayout(Byte[] values) {
		Assertions2.requireNonNullElements(values, false);
		Assertions2.requireInRange(values.length, 20, 20);
		this.values = values;
		description = buildDescription();
	}

	private String buildDescription() {
		String inputPorts = "";
		String outputPorts = "";
		// Example: inputs at indices 0 and 2 and an output at index 4 give "Input Ports: 1, 3 &
		// Output Ports: 5". If no byte is an input or output, the text is empty.
		for (int i = 0; i < 20; i++) {
			if (getPortType(i) == PortType.INPUT) {
				if  (inputPorts.equals(""))
					inputPorts = "Input Ports: " + String.valueOf(i + 1);
				else
					inputPorts = inputPorts + ", " + String.valueOf(i + 1);

			}
			else if (getPortType(i) == PortType.OUTPUT) {
				if  (outputPorts.equals(""))
					outputPorts = "Output Ports: " + String.valueOf(i + 1);
				else
					outputPorts = outputPorts + ", " + String.valueOf(i + 1);
			}

		}
		if (outputPorts.equals(""))
			return inputPorts;
		if (inputPorts.equals(""))
			return outputPorts;
		return inputPorts + " & " + outputPorts;
	}

	public String toString() {
		return description;
	}

	public String getDescription() {
		return description;
	}


	public Byte getRawValue(int index) {
		return values[index];
	}

	public PortType getPortType(int index) {
		if (values[index].equals(PortType.INPUT.getCode()))
			return PortType.INPUT;
		else if (values[index].equals(PortType.OUTPUT.getCode()))
			return PortType.OUTPUT;
		return PortType.UNKNOWN;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof PortLayout))
			return false;
		PortLayout that = (PortLayout) other;
		if (!this.description.equals(that.description))
			return false;
		if (!Arrays.equals(this.values, that.values))
			return false;
		return true;
	}

	public int hashCode() {
		return description.hashCode();
	}

}
