package unnamed;

public interface ld extends Cell {
    String getTrueLabel();

    String getFalseLabel();
}
