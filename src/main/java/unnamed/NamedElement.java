package unnamed;

public interface NamedElement extends TreeEntry {
    String getName();

    String getDescription();
}
