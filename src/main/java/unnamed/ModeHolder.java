package unnamed;

public interface ModeHolder {
    Mode2 getMode();

    void setMode(Mode2 mode);

    int getCount();

    void setCount(int count);
}
