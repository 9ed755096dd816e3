package unnamed;

public interface AlarmNotifier {
    boolean isActive();
}
