/*
 * Adds note editing control, a title and an enabled flag to the base settings contract.
 */
package unnamed;

public interface PortControlModel extends BaseSettings {
    void setNoteEditable (boolean editable);
    boolean isNoteEditable ();
    String getTitle ();
    boolean isEnabled ();
}
