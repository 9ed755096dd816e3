package unnamed;

/**
 * The protection switch of a protected link: which side is online for each
 * direction and the mode (automatic or locked to a side) that chooses it.
 */
public interface LiveDataModel extends BaseSettings {

    boolean isAvailable();
    boolean isDataValid();
    boolean hasRxSource();

    String getChannelName(int side);

    ChannelMode getTxOnline();
    ChannelMode getRxOnline();
    ChannelMode getRxSourceOnline();

    ChannelMode getMode(ChannelId channel);
    void setMode(ChannelId channel, ChannelMode mode);
}
