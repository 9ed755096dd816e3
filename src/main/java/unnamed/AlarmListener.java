package unnamed;

public interface AlarmListener extends BaseSettings, Identifiable {
}
