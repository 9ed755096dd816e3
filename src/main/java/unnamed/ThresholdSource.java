package unnamed;

public interface ThresholdSource {
    int getState();

    int computeValue();

    boolean isBelowThreshold();
}
