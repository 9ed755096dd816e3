package unnamed;

public interface InterfaceNode {
}
