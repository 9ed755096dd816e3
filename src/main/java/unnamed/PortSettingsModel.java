/*
 * Keeps the editable settings of a set of ports, one ConnectionSettings2 per index, plus per-port
 * time-source types held in portTypes and the selectable SlotRange channels offered by
 * portFactory. clearEntry(size) must run first: it allocates the array, and until then every
 * per-port accessor throws IllegalStateException through getPort. Each setter delegates to the
 * port object and passes that call's boolean result to fireIfChanged, so the model is marked
 * changed only when that call returns true. Rate and channel setters check input against the
 * port's SlotRange and the factory's channel list before writing.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * The settings model for the port data. This model holds the various values of the ports in the plant.
 */
public class PortSettingsModel extends ModelNode implements PropertyTable, PortDataAccessor {
	
	/**
	 * Null until clearEntry runs; valid indices are 0 to length - 1.
	 */
	private ConnectionSettings2[] ports;
	private final ChannelModel2 portFactory;
	private final ItemList3 portTypes;
	private DecimalFormat rateFormat;
	
	public PortSettingsModel(String name, ChannelModel2 portFactory, ItemList3 portTypes){
		super(name);
		Assertions2.requireNonNull(portFactory, portTypes);
		
		this.portFactory = portFactory;
		this.portTypes = portTypes;

		addDependency(this.portFactory);
		
		addDependency(this.portTypes);
		addChild(this.portTypes);

		initFormat();
	}
	
    public void onEvent(EventAttributes event) {
		// An event from portTypes clears the changed flag before normal handling continues.
		if (event.getSource() == portTypes) {
			setChanged(false);
		}
		super.onEvent(event);
	}
	
	 public void setText(int index, String s) {
		 fireIfChanged(getPort(index).setName(s));
	}
	
	 public String getText(int index) {
		return getPort(index).getName();
	}
	
	 public void setValueObject(int index, PortTiming portMode) {
		 // NMS_SOURCE ports never accept ASYNC; setPortMapping switches such ports to SYNC.
		 if ((portTypes.getType(index) == TimeSourceType.NMS_SOURCE) && (portMode == PortTiming.ASYNC)){
			 throw new IllegalStateException("Cannot set port type to ASYNC on an NMS Aux");
		 }
		fireIfChanged(getPort(index).setMode(portMode));
	}
	
	 public PortTiming getValueObject(int index) {
		return getPort(index).getMode();	
	}

	 public void setFlag(int index, boolean b) {
		 fireIfChanged(getPort(index).setEnabled(b));
	}

	 public boolean isFlagSet(int index) {
		return getPort(index).isEnabled();
	}

	 /**
	  * A rate is accepted when it lies between 0 and the start value of the port's SlotRange; with
	  * a start of 19200, 9600 passes while 64000 and -1 fail.
	  */
	 public boolean canConnect(int port, int timer) {
		 int offset = 0;
		SlotRange array = getTimer(port);
		// Only allow port rates that are not negative and not higher than the
		// highest possible rate of the port.
		 boolean ok = (timer >= offset && timer <= array.getStart());
		return ok;
	}

	 public void setInt(int port, int timer) {
		if (!canConnect(port, timer)) {
			throw new IllegalArgumentException("Invalid port rate " + timer + " for port " + port + " !");
		}
		fireIfChanged(getPort(port).setRate(timer));
	}

	 public int getInt(int index) {
		return getPort(index).getRate();
	}

	 public ListEntry getListEntry(int index) {
		return getPort(index).getParity();
	}

	 public void setListEntry(int index, ListEntry entry) {
		fireIfChanged(getPort(index).setParity(entry));
		}

	 public PortFraming getRecord(int index) {
		return getPort(index).getDataBits();
	}

	 public void setRecord(int index, PortFraming entry) {
		fireIfChanged(getPort(index).setDataBits(entry));
		}

	 public PortFraming getRecordCount(int index) {
		return getPort(index).getStopBits();
	}

	 /**
	  * Replaces the stop bits of the port; nothing is appended.
	  */
	 public void addRecord(int index, PortFraming entry) {
		fireIfChanged(getPort(index).setStopBits(entry));
	}

	 public ElectricalStandard getTable(int index) {
		return getPort(index).getStandard();
	}

	 public void setTable(int index, ElectricalStandard data) {
		fireIfChanged(getPort(index).setStandard(data));
		}
	 
	 public void setEnabledFlag(int port, boolean value) {
		fireIfChanged(getPort(port).setFlag(value));
	}

	 /**
	  * Reallocates the whole array with the given count, discarding all earlier settings; every
	  * new entry starts on the first factory channel.
	  */
	 public void clearEntry(int port) {
		allocatePorts(port);
	}

	 public int getSize() {
		return ports.length;
	}
	public SlotRange[] getPortArray() {
		return portFactory.getChannels();
	}
	
	 /**
	  * Only ranges that equal an entry of the factory's current channel list are accepted.
	  */
	 public void setPortSpec(int index, SlotRange array) {
		 if (!isSupportedSetting(array)) {
			 throw new IllegalArgumentException("Setting " + array + " is not possible!");
		 }
		fireIfChanged(getPort(index).setSlotRange(array));
	}

	 /**
	  * The channel is looked up from the factory, so it passes the same support check as
	  * setPortSpec.
	  */
	 public void setRange(int index, int data, int record, ParityType entry) {
		setPortSpec(index, portFactory.getChannel(data, record, entry));
	}
	
	 public SlotRange getTimer(int index) {
		return getPort(index).getSlotRange();
	}

	 /**
	  * SYNC ports always show 64000 regardless of the stored rate; an ASYNC port with rate 9600
	  * shows "9600 bps".
	  */
	 public String getPortLabel(int index) {
		 int rateValue;
		 if (getValueObject(index) == PortTiming.SYNC){
			 rateValue = 64000;
		 } else{
			 rateValue = getInt(index);
		 }
		return rateFormat.format(rateValue);
	}
	
	 /**
	  * Returns the standard rates up to the start value of the port's SlotRange; with 9600 this
	  * gives 1200, 2400, 4800 and 9600. The loop can break at the first larger rate because the
	  * list is sorted ascending.
	  */
	 public int[] getPortIndices(int port) {
		SlotRange array = getTimer(port);
		 int max = array.getStart();
		List list = standardRates();
		List indices = new ArrayList();
		for (ListIterator rates = list.listIterator(); rates.hasNext();) {
			Integer rate = (Integer) rates.next();
			if (rate.intValue() <= max) {
				indices.add(rate);
			} else {
				break;
			}
		}
		return toIntArray(indices);
	}

	private boolean isSupportedSetting(SlotRange array) {
		 boolean supported = Arrays.asList(getPortArray()).contains(array);
		return supported;
	}
	
	 private void initFormat() {
		rateFormat = new DecimalFormat();
		rateFormat.applyPattern("#0 bps");
		rateFormat.setMaximumFractionDigits(0);
		rateFormat.setMinimumFractionDigits(0);
	}
	
	/**
	 * getChannels must return at least one channel, or indexing element 0 throws.
	 */
	private ConnectionSettings2 createPort() {
        ConnectionSettings2 result = new ConnectionSettings2();
		result.setSlotRange(portFactory.getChannels()[0]);
		return result;
	}
	
	 private ConnectionSettings2 getPort(int port) {
		if (ports == null) {
			throw new IllegalStateException(
				"Before settings port values, number of ports should be initialised");
		}
		if (port >= 0 && port < ports.length) {
			return ports[port];
		}
		throw new IllegalArgumentException("Illegal port index: " + port
			+ ". Must be between 0 and " + (ports.length - 1));
	}

	 /**
	  * Every slot is filled, so getPort never returns null after allocation.
	  */
	 private void allocatePorts(int size) {
		ports = new ConnectionSettings2[size];
		for (int i = 0; i < ports.length; i++) {
			ports[i] = createPort();
		}
	}
	
	 /**
	  * Only ever sets the flag; clearing happens through onEvent.
	  */
	 private void fireIfChanged(boolean isChanged){
		if (isChanged) {
			setChanged(true);
		}
	}
	
	 private static int[] toIntArray(List list) {
		int results[] = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			results[i] = ((Integer) list.get(i)).intValue();
		}
		return results;
	}	
	
	 private static List standardRates() {
		List rates = new ArrayList();
		rates.add(new Integer(1200));
		rates.add(new Integer(2400));
		rates.add(new Integer(4800));
		rates.add(new Integer(9600));
		rates.add(new Integer(19200));
		rates.add(new Integer(64000));
		// The ascending order is what lets getPortIndices stop at the first rate above the
		// maximum.
		Collections.sort(rates);
		return rates;
	}

public TimeSourceType[] getPortMappings() {
	return portTypes.getTypes();
}

/**
 * The type is written before the mode check. The forced switch to SYNC passes the NMS_SOURCE guard
 * and marks the model changed when the mode differs.
 */
public void setPortMapping(int port, TimeSourceType portMapping) {
	portTypes.setType(port, portMapping);
	if (portMapping.equals(TimeSourceType.NMS_SOURCE)) {
		if (getValueObject(port).equals(PortTiming.ASYNC)){
			 setValueObject(port, PortTiming.SYNC);
		}
	}
}

public TimeSourceType getDescriptor(int port) {
	return portTypes.getType(port);
}
}
