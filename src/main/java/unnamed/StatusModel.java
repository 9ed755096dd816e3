package unnamed;

public interface StatusModel {
    AlarmCondition getCurrentCondition(int row);
}
