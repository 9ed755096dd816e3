package unnamed;

import java.awt.Component;

public interface Listener {
    void showComponent(Component component);

    void showIdentifier(Identifier identifier);
}
