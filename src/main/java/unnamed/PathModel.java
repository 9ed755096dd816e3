package unnamed;

public interface PathModel {
}
