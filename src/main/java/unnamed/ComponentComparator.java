package unnamed;

/**
 * Equality and order of the terminal's components: two components are equal when they are of
 * the same class, have the same name and card type and stand at the same location; they are
 * ordered by location, then by name.
 */
public final class ComponentComparator {

    private ComponentComparator() {
    }

    public static boolean isEqual(Selectable component, Object other) {
        if (component == other) {
            return true;
        }
        if (other == null || other.getClass() != component.getClass()) {
            return false;
        }
        Selectable that = (Selectable) other;
        return component.getName6().equals(that.getName6())
            && component.getRoot() == that.getRoot()
            && compareLocations(component.getSelected(), that.getSelected()) == 0;
    }

    public static int compare(Selectable component, Object other) {
        Selectable that = (Selectable) other;
        int result = compareLocations(component.getSelected(), that.getSelected());
        return result != 0 ? result : component.getName6().compareTo(that.getName6());
    }

    private static int compareLocations(PhysicalLocation first, PhysicalLocation second) {
        if (first == null || second == null) {
            return (first == null ? 0 : 1) - (second == null ? 0 : 1);
        }
        return first.compareTo(second);
    }
}
