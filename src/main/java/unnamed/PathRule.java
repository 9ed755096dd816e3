/*
 * Alarm listener that decides whether two selectables may be connected, under which communication
 * modes, and whether an endpoint is valid.
 */
package unnamed;

public interface PathRule extends AlarmListener {
    boolean canConnect(Selectable source, Selectable target, CommunicationMode relationship);

    boolean isCompatible(Selectable source, Selectable target);

    boolean isValid(Selectable endpoint);

    CommunicationMode[] getRoutes(Selectable source, Selectable target);
}
