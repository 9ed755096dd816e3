package unnamed;

import java.awt.Component;
import java.awt.Window;

public interface ConfigVisitor {
    void visit(Component page, String title);

    void visit(Component page);

    void visitResultWindow(Window window);

    void visitWindow(Window window);
}
