/*
 * Forwards status events from a service's dependencies into that service's current tracker: kind 1
 * unregisters the source, kind 2 unregisters the source's messages, kind 3 commits errors, and
 * kind 0 does nothing.
 */
package unnamed;

public class ServiceStatusListener implements EventListener2 {
    // fields
    private final Service owner;

    // main
    private ServiceStatusListener(Service owner) {
        this.owner = owner;
    }

    // accessing
    public void onEvent(Event2 event) {
        switch (event.getKind()) {
            case 0:
                break;
            case 1:
                // The tracker is fetched per event, so events after a restart reach the new
                // tracker.
                Service.trackerOf(owner).unregister(event.getSource());
                break;
            case 2:
                Service.trackerOf(owner).unregisterMessages(event.getSource(), event.getMessages());
                break;
            case 3:
                Service.trackerOf(owner).commitErrors(event.getMessages());
                break;
            default:
                assert false : this + Service.describeOf(owner) + " received unexpected service status event " + event.getKind();
                break;
        }
        // Runs after every event, including ignored kinds.
        Service.verifyStateOf(owner);
    }

    public ServiceStatusListener(Service owner, ConstructorMarker marker) {
        this(owner);
    }
}
