package unnamed;

/**
 * Each setter returns true only when the stored value changed. Setters taking objects reject null
 * through Assertions2.
 */
public class ConnectionSettings2 {
  // Attributes
  // Connection mode
  private PortTiming mode = PortTiming.defaultTiming;

  // Connection name
  private String name = "";

  // Should the port be in use?
  private boolean enabled = false;

  // Electrical standard
  private ElectricalStandard standard = ElectricalStandard.rs422;

  // Is the port UP?
  private boolean active = true;

  // Slot timing
  private SlotRange timing = null;

  // Parity
  private ListEntry parity = ListEntry.defaultEntry;

  // Data bits
  private PortFraming dataBits = PortFraming.defaultFraming;

  // Stop bits
  private PortFraming stopBits = PortFraming.defaultFraming;

  // Rate
  private int rate = 0;

  // Interface
  // Retrieves the mode of the connection
  public PortTiming getMode() {
    return mode;
  }

  // Sets the mode of the connection
  public boolean setMode(PortTiming mode) {
    // Validate
    Assertions2.requireNonNull(mode);

    // Set
    boolean changed = this.mode == null || !this.mode.equals(mode);
    this.mode = mode;

    // Return result
    return changed;
  }

  // Returns the name of the connection
  public String getName() {
    return name;
  }

  // Sets the name of the connection
  public boolean setName(String name) {
    // Validate
    Assertions2.requireNonNull((Object) name);

    // Set
    boolean retVal = this.name == null || !this.name.equals(name);
    this.name = name;

    // Return value
    return retVal;
  }

  // Is the port used?
  public boolean isEnabled() {
    return enabled;
  }

  // Specifies whether the port is in use
  public boolean setEnabled(boolean value) {
    // Set
    boolean retVal = enabled != value;
    enabled = value;

    // Return value
    return retVal;
  }

  // Retrieves the standard
  public ElectricalStandard getStandard() {
    return standard;
  }

  // Sets the standard
  public boolean setStandard(ElectricalStandard value) {
    // Check
    Assertions2.requireNonNull(value);

    // Set
    boolean retVal = standard == null || !standard.equals(value);
    standard = value;

    // Return value
    return retVal;
  }

  // Specifies whether the connection is active
  public boolean setFlag(boolean value) {
    // Set
    boolean retVal = active != value;
    active = value;

    // Return value
    return retVal;
  }

  // Retrieves the timing
  public SlotRange getSlotRange() {
    // Null until setSlotRange is first called.
    return timing;
  }

  // Sets the timing
  public boolean setSlotRange(SlotRange st) {
    // Check
    Assertions2.requireNonNull(st);

    // Set
    boolean one = timing == null || !timing.equals(st);

    // The rate is clamped to at most timing.getStart(). For example, rate 9600 with start 4800
    // becomes 4800 and returns true even if the timing itself is unchanged; a rate of 0 stays 0.
    timing = st;
    boolean two = setRate(Math.min(rate, timing.getStart()));

    // Return value
    return one || two;
  }

  // Retrieves the parity
  public ListEntry getParity() {
    return parity;
  }

  // Sets the parity
  public boolean setParity(ListEntry e) {
    // Check
    Assertions2.requireNonNull(e);

    // Set
    boolean retVal = parity == null || !parity.equals(e);
    parity = e;

    // Return value
    return retVal;
  }

  // Retrieves data bits
  public PortFraming getDataBits() {
    return dataBits;
  }

  // Sets the data bits
  public boolean setDataBits(PortFraming dataBits) {
    // Check
    Assertions2.requireNonNull(dataBits);

    // Set
    boolean retVal = this.dataBits == null ||
        !this.dataBits.equals(dataBits);
    this.dataBits = dataBits;

    // Return value
    return retVal;
  }

  // Retrieves stop bits
  public PortFraming getStopBits() {
    return stopBits;
  }

  // Sets the stop bits
  public boolean setStopBits(PortFraming stopBits)

  {
    // Check
    Assertions2.requireNonNull(stopBits);

    // Set
    boolean retVal = this.stopBits == null ||
        !this.stopBits.equals(stopBits);
    this.stopBits = stopBits;

    // Return value
    return retVal;
  }

  // Establishes the rate
  public boolean setRate(int value) {
    // Set
    boolean retVal = rate != value;
    // Any int is accepted here; only setSlotRange clamps it.
    rate = value;

    // Return value
    return retVal;
  }

  public int getRate() {
    return rate;
  }
}
