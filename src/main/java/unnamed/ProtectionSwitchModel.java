package unnamed;

/**
 * The protection switch of a protected pair as the System/Controls page shows it: the side online for
 * each direction, read from the pair's status, and the path each direction is locked to.
 */
public class ProtectionSwitchModel extends BaseFrame implements LiveDataModel {
    private final SensorThreshold locks;
    private final ClockStatusNode online;
    private final ConfigurableInterface pair;

    public ProtectionSwitchModel(String name, SensorThreshold locks, ClockStatusNode online,
        ConfigurableInterface pair) {
        super(name);
        Assertions2.requireNonNull(locks, online, pair);
        this.locks = locks;
        this.online = online;
        this.pair = pair;
        addDependency(locks);
        addDependency(online);
        addChild(locks);
        addChild(online);
    }

    public void onEvent(EventAttributes event) {
        super.onEvent(event);
        fireUpdate();
    }

    public boolean isAvailable() {
        return locks.isFullyStarted() && online.isFullyStarted();
    }

    public boolean isDataValid() {
        return locks.isEnabled();
    }

    public boolean hasRxSource() {
        return false;
    }

    public String getChannelName(int side) {
        CommunicationMode mode = locks.getSeverity();
        return side == 0 ? mode.labelWithPrimary(pair.getPrimaryName())
            : mode.labelWithSecondary(pair.getSecondaryName());
    }

    public ChannelMode getTxOnline() {
        return online.getPrimary();
    }

    public ChannelMode getRxOnline() {
        return online.getSecondary();
    }

    public ChannelMode getRxSourceOnline() {
        return online.getTertiary();
    }

    public ChannelMode getMode(ChannelId channel) {
        if (channel == ChannelId.TX) {
            return locks.getLowerLimit();
        }
        return channel == ChannelId.RX ? locks.getUpperLimit() : locks.getNominalLimit();
    }

    public void setMode(ChannelId channel, ChannelMode mode) {
        if (channel == ChannelId.TX) {
            locks.setLowerLimit(mode);
        } else if (channel == ChannelId.RX) {
            locks.setUpperLimit(mode);
        } else {
            locks.setNominalLimit(mode);
        }
    }
}
