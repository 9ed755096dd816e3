package unnamed;

public class ReadinessPanel {
}
