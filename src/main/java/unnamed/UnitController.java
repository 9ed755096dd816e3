package unnamed;

public interface UnitController extends Identifiable {
    LicenseLevel getStatus();

    void register(RacOduUnit unit);

    void unregister(RacOduUnit unit);
}
