package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * This class marshals data between the IP interface table and the
 * IpAddressRange objects held by the item source.
 * 
 * Internally it stores all the incoming IpAddressRange objects in a list with
 * one row per entry, arranged by interface row number (1 based). When all of
 * the data is received, finish() is called, which reports the problems the
 * item source finds in the stored rows.
 */
public class IpInterfaceTableModel extends TerminalOperation {

	private List rows;
	private int rowIndex;
	private final ItemSource source;	
	private IpAddressRange[] entries;
	private int entryIndex;
    private boolean upgraded = false;
	
	public IpInterfaceTableModel(String name, Clock timer,
            Provider provider, ItemSource source) {
		super(name, timer, provider);
		Assertions2.requireNonNull(source);
		this.source = source;
	}
	
	private void initRows() {
		rows = new ArrayList();
		for (int i = 0; i < 18; ++i) {
			rows.add(null);
		}
	}

	public void request(ColumnSink sourceInput) {
		setStage(2);
		initRows();
		rowIndex = 0;
		source.clearEntries();
		writeRowFields(sourceInput);
	}

	public void retry(ColumnSink columnSink) {
		++rowIndex;
		writeRowFields(columnSink);

	}
	
	private void writeRowFields(ColumnSink sink) {
		sink.add(new IntegerValue(getInputType(), 146, rowIndex));
		sink.add(new OctetStringValue(getInputType(), 145, rowIndex));
		sink.add(new OctetStringValue(getInputType(), 147, rowIndex));
		sink.add(new IntegerValue(getInputType(), 150, rowIndex));
		sink.add(new IntegerValue(getInputType(), 151, rowIndex));	
	}

	public void write(ColumnSink columnSink) {
		entryIndex = 1;
		entries = source.getItems();
		writeEntry(columnSink);
	}

	public void writeNext(ColumnSink columnSink) {
		++entryIndex;
		if (entryIndex <= entries.length) {
			writeEntry(columnSink);
			} else {
			fail();
			}
		}
	
	private void writeEntry(ColumnSink sink) {
		IpAddressRange entry = entries[entryIndex - 1];
		IntegerValue usageValue = new IntegerValue(getOutputType(), 146, entryIndex);
		usageValue.init(entry.getInterfaceRef().getCode());
		sink.add(usageValue);
		
		OctetStringValue ipAddressValue = new OctetStringValue(getOutputType(), 145, entryIndex);
		ipAddressValue.setData(entry.getStartAddress().toBytes());
		sink.add(ipAddressValue);
		
		OctetStringValue maskValue = new OctetStringValue(getOutputType(), 147, entryIndex);
		maskValue.setData(entry.getEndAddress().toBytes());
		sink.add(maskValue);
		
		IntegerValue ripValue = new IntegerValue(getOutputType(), 150, entryIndex);
		ripValue.init(entry.getHandler().getValue());
		sink.add(ripValue);
		
		IntegerValue ospfValue = new IntegerValue(getOutputType(), 151, entryIndex);
		ospfValue.init((TimeCodec.booleanToInt(entry.isEnabled())));
		sink.add(ospfValue);
	}

	public void onResult(Object[] vals) {
		int row = interfaceIndex((DataRecord) vals[0]);
		storeRow(row, vals);
		if (isFirstRow(row)) {
			fillDefaults();
		}
	}
	
	private void notifyRows() {
		for (int i = 1; i <= rows.size(); ++i) {
			IpAddressRange entry = (IpAddressRange) rows.get(i - 1);
			String errorMessage = source.getLabel(entry);
			if (errorMessage != null) {
				addCorrection(errorMessage);
			}
		}
    }
	
	private void fillDefaults() {
		IpAddressRange template = (IpAddressRange) rows.get(0);
		if (template == null) { // template hasn't loaded
			template = new IpAddressRange(PortLocation.ETHERNET,
                    AddressValue.parse("0.0.0.0"),
                    AddressValue.parse("255.255.255.255"),
                    false, AddressHandler.DEFAULT,
                    MtuSize.MTU_1500);
			rows.set(0, template);
            addCorrection("Incorrect value in ethernet row, setting to defaults");
		}
		
		/* Rows 2 to 18 are copies of the template with a zero address */
		for (int i = 2; i <= 18; ++i) {
			PortLocation portLocation = PortLocation.fromRow(i);
			IpAddressRange entry = new IpAddressRange(portLocation, template);
			entry.setStartAddress(new AddressValue("0.0.0.0"));
			rows.set(i - 1, entry);
		}
	}
	
	private boolean isFirstRow(int row) {
		return row == 1;
	}
	
	private void storeRow(int row, Object[] vals) {
		PortLocation portLocation = parseInterfaceType(vals[0], row);
        if (portLocation == null) {
            return;
        }
        
		AddressValue ipAddress = parseAddress(vals[1], row);
		AddressValue subnetMask = parseSubnetMask(vals[2], row);
		AddressHandler ripMode = parseRipMode(vals[3], row);
		boolean ospfEnabled = parseOspf(vals[4], row);
		MtuSize mtu = MtuSize.MTU_1500;
        int entryRow = portLocation.getRowNumber();
        IpAddressRange entry = new IpAddressRange(portLocation, ipAddress, subnetMask, ospfEnabled, ripMode, mtu);
        rows.set(entryRow - 1, entry);		
	}

	private PortLocation parseInterfaceType(Object obj, int row) {
		IntegerValue interfaceType = (IntegerValue) obj;
        PortLocation portLocation;
        try {
            portLocation = PortLocation.fromNumber(interfaceType.getValue());
		} catch (IllegalArgumentException e) {
            portLocation = PortLocation.fromRow(row);
            if (portLocation == null) {
    			addCorrection("IP Interfaces " + row + " Interface Type Unknown: " + interfaceType.toString());
                return null;
            }
            if (! upgraded) {
                addCorrection("IP addressing upgraded to latest format");
                upgraded = true;  
            }
        }
        return portLocation;
	}

	private boolean parseOspf(Object obj, int row) {
		IntegerValue ip_i_wan_ospf = (IntegerValue) obj;
		boolean ospfEnabled;
		try {
			ospfEnabled = TimeCodec.toBoolean(ip_i_wan_ospf.getValue());
		} catch (Exception e) {
			ospfEnabled = false;
			logChange("IP Interfaces " + row + " OSPF Enabled",
                    "Unknown (" + ip_i_wan_ospf.getValue() + ")",
                    ospfEnabled + "");
		}
		return ospfEnabled;
	}

	private AddressHandler parseRipMode(Object obj, int row) {
		IntegerValue ip_i_rip_mode = (IntegerValue) obj;
		AddressHandler ripMode;
		try {
			ripMode = AddressHandler.fromValue(ip_i_rip_mode.getValue());
		} catch (Exception e) {
			ripMode = AddressHandler.DEFAULT;
			logChange("IP Interfaces " + row + " RIP Mode",
                    "Unknown (" + ip_i_rip_mode.getValue() + ")",
                    ripMode.toString());
		}
		return ripMode;
	}

	private AddressValue parseSubnetMask(Object obj, int row) {
		OctetStringValue ip_i_mask = (OctetStringValue) obj;
		AddressValue subnetMask;
		try {
			subnetMask = AddressValue.fromBytes(ip_i_mask.getData());
		} catch (Exception e) {
			subnetMask = AddressValue.parse("255.255.255.255");
			logChange("IP Interfaces " + row + " Subnet Mask",
                    "Unknown (" + ip_i_mask.toString() + ")",
                    subnetMask.toString());
		}
		return subnetMask;
	}

	private AddressValue parseAddress(Object obj, int row) {
		OctetStringValue ip_i_ip_address = (OctetStringValue) obj;
		AddressValue ipAddress;
		try {
			ipAddress = AddressValue.fromBytes(ip_i_ip_address.getData());
        } catch (Exception e) {
			ipAddress = AddressValue.parse("0.0.0.0");
			logChange("IP Interfaces " + row + " IP Address",
                    "Unknown (" + ip_i_ip_address.toString() + ")",
                    ipAddress.toString());
		}
		return ipAddress;
	}
	
	private int interfaceIndex(DataRecord dataRecord) {
        return dataRecord.getPayload().getIntValue();
	}
	
	public void finish() {
		notifyRows();
	}
}
