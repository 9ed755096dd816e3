package unnamed;

public interface StatusModel extends Identifiable, BaseSettings {
    AlarmCondition getCurrentCondition(int row);
}
