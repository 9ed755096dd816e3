package unnamed;

public class ModulePanel {
}
