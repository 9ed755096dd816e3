package unnamed;

public interface ClockSource {
}
