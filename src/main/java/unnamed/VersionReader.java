package unnamed;

public class VersionReader {
}
