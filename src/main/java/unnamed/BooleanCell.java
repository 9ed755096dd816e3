package unnamed;

public interface BooleanCell extends Cell {
    String getTrueLabel();

    String getFalseLabel();
}
