package unnamed;

/**
 * The manual online clock settings of a terminal.
 */
public interface ClockModel {
    int getOnlineTimer();

    void setOnlineTimer(int timer);

    Mode2 getClockSource();

    void setClockSource(Mode2 source);

    void setSourceAvailable(boolean available);
}
