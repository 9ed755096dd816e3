package unnamed;

public interface IconCell extends Cell {
    String getIcon();
}
