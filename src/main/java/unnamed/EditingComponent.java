package unnamed;

/** A component that can be told to finish the edit in progress. */
public interface EditingComponent {

    void stopEditing();
}
