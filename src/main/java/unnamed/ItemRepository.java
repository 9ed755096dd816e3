/*
 * Declares operations on AlarmType items keyed by Destination: listing, clearing, adding, setting
 * and removing them, plus checking and relocating between two destinations.
 */
package unnamed;

public interface ItemRepository {
    AlarmType[] getChildren(Destination destination);

    void clearChildren(Destination destination);

    void addItem(Destination destination, AlarmType alarmType);

    void setItem(Destination destination, AlarmType alarmType);

    void removeItem(Destination destination);

    boolean isRelated(Destination destination, Destination destination2);

    void relocate(Destination destination, Destination destination2);
}
