/*
 * Keeps a sorted snapshot of SlotRange entries that arrive through onValuesChanged, and finds one
 * by its stop bits, data bits and parity type. The array is copied on the way in and again on the
 * way out, so callers never get the internal configs array. A lookup with no match throws an
 * exception instead of returning null.
 */
package unnamed;

import java.util.Arrays;

public class AuxCapacityList extends ModelNode implements ValuesListener, ChannelModel2 {
    private SlotRange[] configs = new SlotRange[0];

    public AuxCapacityList(String name) {
        super(name);
    }

    public void onValuesChanged(SlotRange[] value) {
        Assertions2.requireNonNullElements(value, false);

        // The caller's own array is sorted in place before it is copied, so the array passed in is
        // reordered too.
        Arrays.sort(value);
        configs = copyArray(value);

        setChanged(false);
    }

    public SlotRange[] getChannels() {
        return copyArray(configs);
    }

    public SlotRange getChannel(int stopBits, int dataBits, ParityType parityType) {
        Assertions2.requireNonNull(parityType);

        // The scan runs in sorted order and the first entry that matches all three values wins. If
        // there are duplicates, the one earliest after sorting is returned.
        for (int i = 0; i < configs.length; i++) {
            SlotRange serials = configs[i];

            if (matches(serials, stopBits, dataBits, parityType)) {
                return serials;
            }
        }

        StringBuffer sb = new StringBuffer();

        sb.append("stop bits ");
        sb.append(stopBits);
        sb.append(", dataBits=");
        sb.append(dataBits);
        sb.append(", parityType=");
        sb.append(parityType);

        throw new IllegalArgumentException("Auxilary capacity with " + sb.toString() + " is not allowed");
    }

    private boolean matches(SlotRange serials, int numStopBits, int numDataBits, ParityType parityType) {
        assert (serials != null);

        return (serials.getData() == numDataBits) && (serials.getStop() == numStopBits)
                && serials.getType().equals(parityType);
    }

    private static SlotRange[] copyArray(SlotRange[] source) {
        SlotRange[] copy = new SlotRange[source.length];
        System.arraycopy(source, 0, copy, 0, source.length);

        return copy;
    }
}
