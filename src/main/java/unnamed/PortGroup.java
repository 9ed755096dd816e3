/*
 * Registers a fixed set of alarm conditions for each port on the objects a subclass reports for
 * that port's main, side and control inputs and outputs. initialize loops over ports 0 to
 * portCount-1, which is 32 unless setPortCount changed it. Three conditions per port are
 * registered as normally active and the rest as normally inactive. A subclass can leave out any
 * signal by returning null for it.
 */
package unnamed;

public abstract class PortGroup extends AbstractAlarmMonitor {

	private int portCount = 32;

	public PortGroup(String name, DeviceHandle source, ItemListener parent) {
		super(name, source, parent);
	}

	public final void setPortCount(int size) {
		// The assertion requires a positive count, and initialize reads this value, so it has to
		// be set before that call.
		assert size > 0;
		
		portCount = size;
	}

	public final void initialize() {
		super.initialize();
		for (int i = 0; i < portCount; i++) {
			ObjectId mainIn = getMainInput(i);
			ObjectId mainOut = getMainOutput(i);
			ObjectId sideIn = getSideInput(i);
			ObjectId sideOut = getSideOutput(i);
			ObjectId ctrlIn = getCtrlInput(i);
			ObjectId ctrlOut = getCtrlOutput(i);

			attachPort(i, ctrlIn, TributaryStatus.TRIBUTARY_IN_OK, true);
			attachPort(i, sideOut, TributaryStatus.TRIBUTARY_IN_OK, true);
			attachPort(i, mainIn, TributaryStatus.TRIBUTARY_OUT_OK, true);
			
			attachPort(i, sideIn, TributaryStatus.LINE_FACING_LOOPBACK, false);
			attachPort(i, mainOut, TributaryStatus.RADIO_FACING_LOOPBACK, false);
			attachPort(i, sideOut, TributaryStatus.TRIBUTARY_IN_LOS, false);
			attachPort(i, ctrlIn, TributaryStatus.TRIBUTARY_IN_AIS, false);
			attachPort(i, mainIn, TributaryStatus.TRIBUTARY_OUT_AIS, false);
			attachPort(i, ctrlOut, TributaryStatus.PRBS_ACTIVE, false);
		}
	}

	private void attachPort(int id, ObjectId obj, TributaryStatus condition, boolean normallyActive) {
		// A null object means the port has no such signal, so no condition is created or added for
		// it.
		if (obj != null) {
			Activatable source = createCondition(obj, normallyActive);
			addCondition(id, condition, source);
		}
	}


	public abstract ObjectId getMainInput(int index);

	public abstract ObjectId getMainOutput(int index);

	public abstract ObjectId getSideInput(int index);

	public abstract ObjectId getSideOutput(int index);

	public abstract ObjectId getCtrlInput(int index);

	public abstract ObjectId getCtrlOutput(int index);

}
