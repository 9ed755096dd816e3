package unnamed;

public interface UnitController extends Identifiable, EventSource2 {
    LicenseLevel getState();
}
