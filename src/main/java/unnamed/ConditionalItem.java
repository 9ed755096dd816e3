/*
 * Derives two flags for a named frame from a port control model and a held user role. Both are
 * true whenever the note is not editable.
 */
package unnamed;

public class ConditionalItem extends BaseFrame implements Toggleable {
    private final PropertyHolder state;
    private final PortControlModel condition;


    public ConditionalItem(String name, PropertyHolder state, PortControlModel condition) {
        super(name);
        Assertions2.requireNonNull(condition, state);
        this.state = state;
        this.condition = condition;
    }


    public boolean isActive5() {
        return !condition.isNoteEditable()
                || state.getProperty() == UserRole.ENGINEER;
    }


    /**
     * When the note is editable, only the ADMIN role makes this false, whereas isActive5 needs
     * ENGINEER to stay true.
     */
    public boolean isReadOnly() {
        return !condition.isNoteEditable()
                || state.getProperty() != UserRole.ADMIN;
    }
}
