package unnamed;

public interface SelectionHolder3 {
    void clearRows();

    void insertRow(int row);
}
