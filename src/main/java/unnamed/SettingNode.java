package unnamed;

/**
 * A node whose listeners are told when its reads and writes end.
 */
public interface SettingNode {
    void addListener(Notifier2 listener);

    void removeListener(Notifier2 listener);
}
