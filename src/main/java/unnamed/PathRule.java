package unnamed;

public interface PathRule extends AlarmListener {
    boolean canConnect(PathNode source, PathNode target, CommunicationMode relationship);

    boolean isCompatible(PathNode source, PathNode target);

    boolean isValid(PathNode endpoint);

    CommunicationMode[] getRoutes(PathNode source, PathNode target);
}
