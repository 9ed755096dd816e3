package unnamed;

/**
 * Rows of displayable components, with the spare components that may still
 * be added to a row.
 */
public interface ComponentContainer3 extends BaseSettings, Identifiable {
    Displayable[] getComponents(int row);

    boolean addComponent(int row, Displayable component);

    Displayable[] getSpareComponents(int row);
}
