package unnamed;

/**
 * Provides labels and descriptions.
 */
public interface LabelProvider {
    /**
     * Obtains the label for this object.
     * @return the label
     */
    public String getLabel();

    /**
     * Obtains the description of the object.
     * @return the description.
     */
    public String getDescription();
 }
