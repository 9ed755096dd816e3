package unnamed;

/**
 * A field whose editing state is switched on or off by its owner.
 */
public interface Switchable {
    boolean isNoteEditable();

    String getTitle();
}
