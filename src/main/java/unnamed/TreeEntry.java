package unnamed;

public interface TreeEntry {
}
