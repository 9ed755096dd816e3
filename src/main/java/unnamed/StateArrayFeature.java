package unnamed;

/** A feature holding one session state per port. */
public interface StateArrayFeature {

    SessionState[] getStates();
    void setStates(SessionState[] states);
}
