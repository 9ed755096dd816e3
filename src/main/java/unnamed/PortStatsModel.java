package unnamed;

/**
 * Data model holding the settings of up to four ports, loaded by a transaction poller.
 */
public class PortStatsModel extends ArrayBackedFeature implements Activatable2{
	
	/**
	 * Four entries; rebuilt each time a record for port 1 arrives.
	 */
	private SessionState[] portStats;
	private TransactionPoller statsHelper=null;
	
	public PortStatsModel(String name, Clock clock, Provider provider) {
		
        super (name);
        statsHelper = new TransactionPoller(this, clock, provider);
	}
	
    public void onRateChanged(int rate){
    	statsHelper.setDelay(getRate());
    }
	
	public void onInit() {
	}
	
	public void onRunningChanged(boolean enabled){
		statsHelper.setPaused(!enabled);
	}

	public void onStart() {
		// start the poller
		statsHelper.start7();
	}

	public void onStop() {
		// stop the poller
		statsHelper.stop();
	}

	public void populate(ColumnSink sink) {
		// The nine columns are consecutive from 467, and onValues reads them back as data[0] to
		// data[8] in the same order, so both lists must change together.
		int slotToGet = 467;
		// Enable/Disable
		sink.add(new IntegerValue(statsHelper.getIdentity(), slotToGet, 0));
		
		// Visible
		sink.add(new IntegerValue(statsHelper.getIdentity(), slotToGet+1, 0));
		
		// Clock Mode
		sink.add(new IntegerValue(statsHelper.getIdentity(), slotToGet+2, 0));
		
		/// Link Life Management Policy
		sink.add(new IntegerValue(statsHelper.getIdentity(), slotToGet+3, 0));
		
		// Buffer
		sink.add(new IntegerValue(statsHelper.getIdentity(), slotToGet+4, 0));
		
		// Packet Buffer Size
		sink.add(new SizedInteger(statsHelper.getIdentity(), slotToGet+5, 0));
		
		// Packet Buffer Timeout
		sink.add(new SizedInteger(statsHelper.getIdentity(), slotToGet+6, 0));
		
		// Link Brake Delay
		sink.add(new SizedInteger(statsHelper.getIdentity(), slotToGet+7, 0));
		
		// Link Life Period
		sink.add(new SizedInteger(statsHelper.getIdentity(), slotToGet+8, 0));				
	}

	public void onValues(Object[] data) {
		
		// The port number comes from the payload of the first column, the same value that is
		// decoded below as Enable/Disable.
		int portNumber = ((DataRecord) data[0]).getPayload().getIntValue();

		// Port 1 must be delivered first in each cycle because it replaces the whole array, which
		// drops the entries from the previous cycle.
		if (portNumber == 1){
		// create the port stats array if this is the first port
		portStats = new SessionState[4];
		portStats[0] = new SessionState();
		portStats[1] = new SessionState();
		portStats[2] = new SessionState();
		portStats[3] = new SessionState();
		}

		// Only ports 1 to 4 have an entry; records for higher port numbers are ignored.
		if (portNumber<5) { //never do this for more than 4 ports
			// set the port number
			portStats[portNumber-1].setLevel(portNumber);
			// ENABLE/DISABLE - if the value cannot be decoded, fall back to
			// 'false', meaning 'disable'.
			IntegerValue movingTotal = (IntegerValue) data[0];
			// Each field is decoded on its own, so a bad value falls back to its default without
			// affecting the other fields.
			try{
				boolean b = TimeCodec.toBoolean(movingTotal.getValue());
				portStats[portNumber-1].setEnabled(b);
			}catch(Exception e){
				portStats[portNumber-1].setEnabled(false);
			}
			// VISIBLE
			movingTotal = (IntegerValue) data[1];
			try {
				boolean b = TimeCodec.toBoolean(movingTotal.getValue());
				portStats[portNumber-1].setVisible(b);
			}catch(Exception e){
				portStats[portNumber-1].setVisible(false);
			}
			// CLOCK MODE
			movingTotal = (IntegerValue) data[2];
			try {
				ClockMode mode = ClockMode.fromValue(movingTotal.getValue());
				portStats[portNumber-1].setStrategy(mode);
			}catch(Exception e){
				// fall back to the default
				portStats[portNumber-1].setStrategy(ClockMode.DEFAULT);
			}
			// LINK LIFE POLICY
			movingTotal = (IntegerValue) data[3];
			try {
				LinkState policy = LinkState.fromValue(movingTotal.getValue());
				portStats[portNumber-1].setPolicy(policy);
			}catch(Exception e){
				// fall back to the default
				portStats[portNumber-1].setPolicy(LinkState.DEFAULT);
			}
			// PACKET BUFFER
			movingTotal = (IntegerValue) data[4];
			try {
				Buffer buffer = Buffer.fromValue(movingTotal.getValue());
				portStats[portNumber-1].setBuffer(buffer);
			}catch(Exception e){
				// fall back to the default
				portStats[portNumber-1].setBuffer(Buffer.DEFAULT);
			}
			// PACKET BUFFER SIZE
			SizedInteger size = (SizedInteger) data[5];
			try {
				portStats[portNumber-1].setSize(size.getValue());
			}catch(Exception e){
				// 0 is a safe default
				portStats[portNumber-1].setSize(0L);
			}
			// PACKET BUFFER TIMEOUT
			size = (SizedInteger) data[6];
			try {
				portStats[portNumber-1].setTimeout(size.getValue());
			}catch(Exception e){
				// 0 is a safe default
				portStats[portNumber-1].setTimeout(0L);
			}
			// LINK BRAKE DELAY
			size = (SizedInteger) data[7];
			try {
				portStats[portNumber-1].setDelay(size.getValue());
			}catch(Exception e){
				// 0 is a safe default
				portStats[portNumber-1].setDelay(0L);
			}
			// LINK LIFE PERIOD
			size = (SizedInteger) data[8];
			try {
				portStats[portNumber-1].setPeriod(size.getValue());
			}catch(Exception e){
				// 0 is a safe default
				portStats[portNumber-1].setPeriod(0L);
			}
			}
		}

		public void commit() {
			// The states are handed over first, then changes are committed and listeners are
			// notified.
			setStates(portStats);
			// notify
			commitChanges();
			fireChanged();
			}


}
