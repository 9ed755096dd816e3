package unnamed;

/**
 * A container of displayable components, grouped by category code.
 */
public interface CategoryComponentContainer extends BaseSettings,
        Identifiable {
    /**
     * Components are grouped by category code. Spare components are fetched through a separate
     * call with the same code.
     */
    Displayable[] getComponents(int categoryCode);

    boolean addComponent(int categoryCode, Displayable component);

    Displayable[] getSpareComponents(int categoryCode);
}
