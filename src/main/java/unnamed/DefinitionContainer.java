package unnamed;

public interface DefinitionContainer {
    boolean hasComponents();

    Definition[] getComponents();
}
