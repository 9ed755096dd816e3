package unnamed;

public interface PageListener {
    void selectPage(Identifier key);
}
