package unnamed;

public interface StateProvider {
    LicenseLevel getState();
}
