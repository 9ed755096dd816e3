package unnamed;

public interface AlarmRegistry {
    void clear();

    void add(AlarmType alarm);
}
