/*
 * Sets up a group of 32 ports and builds dotted identifiers for each port; index i is zero-based
 * and is written into the identifier as i+1, so i=0 gives "…1.1" for the main input.
 */
package unnamed;

public class ObjectIdMap extends PortGroup {
	public ObjectIdMap(String name, DeviceHandle device, ItemListener listener) {
		super(name, device, listener);
		setPortCount(32);
	}

	public ObjectId getMainInput(int i) {
		return new ObjectId("7.3.1.4.3.1.1." + (i + 1) + ".1");
	}

	public ObjectId getMainOutput(int i) {
		return new ObjectId("7.3.1.4.3.1.1." + (i + 1) + ".2");
	}

	public ObjectId getSideInput(int i) {
		return new ObjectId("7.3.1.4.3.1.1." + (i + 1) + ".3");
	}

	public ObjectId getSideOutput(int i) {
		return new ObjectId("7.3.1.4.4.1." + (i + 1) + ".1");
	}

	public ObjectId getCtrlInput(int i) {
		return new ObjectId("7.3.1.4.4.2." + (i + 1) + ".2");
	}

	public ObjectId getCtrlOutput(int i) {
		return new ObjectId("7.3.1.4.3.1.1." + (i + 1) + ".4");
	}
}
