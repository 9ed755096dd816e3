package unnamed;

public interface ManagedElement {
}
