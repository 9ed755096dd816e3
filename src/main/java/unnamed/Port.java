package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An Ethernet port of a VLAN; a set of ports is sent to the terminal as a bit mask.
 */
public final class Port {
    private static final Port PORT1 = new Port(1);
    private static final Port PORT2 = new Port(2);
    private static final Port PORT3 = new Port(3);
    private static final Port PORT4 = new Port(4);
    private static final Port[] ALL = { PORT1, PORT2, PORT3, PORT4 };

    public static final Port[] NONE = {};
    public static final Port[] TAGGED = { PORT1 };
    public static final Port[] TRUNK = ALL;

    private final int number;

    private Port(int number) {
        this.number = number;
    }

    public static Port[] fromMask(int mask) {
        List ports = new ArrayList();
        for (int i = 0; i < ALL.length; i++) {
            if ((mask & (1 << i)) != 0) {
                ports.add(ALL[i]);
            }
        }
        return (Port[]) ports.toArray(new Port[ports.size()]);
    }

    public static int toMask(Port[] ports) {
        int mask = 0;
        for (int i = 0; i < ports.length; i++) {
            mask |= 1 << (ports[i].number - 1);
        }
        return mask;
    }

    public String toString() {
        return "Port " + number;
    }
}
