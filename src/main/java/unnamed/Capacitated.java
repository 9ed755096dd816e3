package unnamed;

public interface Capacitated {
    int getSize();

    int getValue(int index);

    void setValue(int index, int value);

    int getMaxValue();
}
