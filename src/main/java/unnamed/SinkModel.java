package unnamed;

public class SinkModel {
}
