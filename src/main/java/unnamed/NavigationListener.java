package unnamed;

public interface NavigationListener {
    void updateProgress2(int type, int value);
}
