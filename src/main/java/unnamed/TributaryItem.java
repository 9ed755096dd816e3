/*
 * Presents a tributary configuration as a component list with a single STANDARD connection type,
 * numbering its ports from 1. Until hasListeners2 is true, it reports the title "Unknown
 * Tributary", capacity e1 and a count of 0, and that zero count makes every createName call fail.
 * Each event is passed to the superclass and then followed by an update.
 */
package unnamed;

public class TributaryItem extends BaseFrame implements ComponentListModel {
    private final TributaryConfig tributary;

    public TributaryItem(String name, TributaryConfig aTributary) {
        super(name);
        Assertions2.requireNonNull(aTributary);
        tributary = aTributary;
        // The configuration must also be an Identifiable and a BaseSettings, or these casts throw
        // ClassCastException.
        addDependency((Identifiable) tributary);
        addChild((BaseSettings) tributary);
    }

    public String getTitle() {
        if (!hasListeners2()) {
            return "Unknown Tributary";
        }

        // With 4 standard ports, the title is "4x", then the capacity setting's text, then "
        // Tributary".
        return new StringBuffer().append(getCount(ConnectionType.STANDARD)).append("x").append(getCapacitySetting()).append(" Tributary").toString();
    }

    public CapacitySetting getCapacitySetting() {
        if (!hasListeners2()) {
            return CapacitySetting.e1;
        } else {
            return tributary.getBaseSettings();
        }
    }

    public ConnectionType[] getConnectionTypes() {
        return new ConnectionType[] { ConnectionType.STANDARD };
    }

    public boolean supports(ConnectionType aType) {
        Assertions2.requireNonNull(aType);

        return aType == ConnectionType.STANDARD;
    }

    public int getCount(ConnectionType aType) {
        Assertions2.requireNonNull(aType);

        if (hasListeners2() && (aType == ConnectionType.STANDARD)) {
            return tributary.count();
        } else {
            return 0;
        }
    }

    public String createName(ConnectionType aType, int aPort) {
        Assertions2.requireNonNull(aType);
        checkType(aType);

        // Ports are numbered from 1
        if ((aPort <= 0) || (aPort > getCount(aType))) {
            // With a count of 4, ports 1 to 4 give "Port 1" to "Port 4", while 0 or 5 throws.
            throw new IndexOutOfBoundsException();
        }

        return new StringBuffer().append("Port ").append(aPort).toString();
    }

    public CommunicationMode[] getModes() {
        return new CommunicationMode[] { CommunicationMode.tributaryProtection, CommunicationMode.tributaryAlwaysOn };
    }

    public void onEvent(EventAttributes anEvent) {
        super.onEvent(anEvent);
        fireUpdate();
    }

    private void checkType(ConnectionType aType) {
        if (!supports(aType)) {
            throw new IllegalArgumentException();
        }
    }
}
