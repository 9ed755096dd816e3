package unnamed;

import java.awt.event.ActionEvent;

/**
 * An action event that carries the identifier of what it asks for.
 */
public class ActionEventData extends ActionEvent {
    private final Identifier identifier;

    public ActionEventData(Object source, int id, Identifier identifier) {
        super(source, id, identifier.getKey());
        this.identifier = identifier;
    }

    public Identifier getIdentifier() {
        return identifier;
    }
}
