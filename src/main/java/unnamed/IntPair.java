package unnamed;

/**
 * A structure to hold a pair of integers.
 */
public class IntPair {
    /**
     * Both values are fixed at construction, so the pair never changes.
     */
    private final int i1, i2;

    public IntPair(int a, int b) {
        i1 = a;
        i2 = b;
    }
    public int getFirst() {
        return i1;
    }
    public int getSecond() {
        return i2;
    }
}
