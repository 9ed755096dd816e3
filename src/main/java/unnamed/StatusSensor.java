package unnamed;

public interface StatusSensor extends Identifiable {
    boolean isAvailable();

    boolean isActive();
}
