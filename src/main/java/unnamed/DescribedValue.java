package unnamed;

/**
 * A value shown by its text, with a longer description.
 */
public interface DescribedValue {
    String getDescription();
}
