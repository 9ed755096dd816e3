package unnamed;

/**
 * The manual online settings of a protected terminal: a timer and a locking path for each
 * direction (Tx: minimum value and lower limit, Rx: maximum value and upper limit).
 */
public interface OnlineController {
    int getMinimumValue();

    void setMinimumValue(int value);

    ChannelMode getLowerLimit();

    void setLowerLimit(ChannelMode lowerLimit);

    int getMaximumValue();

    void setMaximumValue(int value);

    ChannelMode getUpperLimit();

    void setUpperLimit(ChannelMode upperLimit);
}
