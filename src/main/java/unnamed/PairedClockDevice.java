package unnamed;

public class PairedClockDevice {
}
