package unnamed;

public interface TimedSource {
    LicenseLevel getStatus();
}
