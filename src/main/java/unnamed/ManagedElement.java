package unnamed;

public interface ManagedElement extends ConnectionEndpoint {
}
