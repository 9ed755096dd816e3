/*
 * Holds a system's contact, site grid and five numbered notes, each note paired with an optional
 * description. Setters enforce length limits and report each accepted value through onMessage
 * before marking the node changed. Note i counts as present only while its description is
 * non-null; getNote, getNoteLabel and setNote throw IllegalStateException otherwise.
 * setDescription works only after setDescriptionsEditable(true).
 */
package unnamed;

public class SystemInfo extends ModelNode implements SettingsListener,
    SettingsSource {

    private String contact = "0900 555-0199";
    private String siteGrid = "95 LAT 20 LONGD";
    /**
     * descriptions and notes are parallel by index 0 to 4; other indices throw
     * ArrayIndexOutOfBoundsException. All descriptions start null, so no note is present until one
     * is given.
     */
    private String[] descriptions = {null, null, null, null, null};
    private String[] notes = {"Note 1", "Note 2", "Note 3", "Note 4", "Note 5"};
    private boolean descriptionsEditable = false;

    public SystemInfo(String name) {
        super(name);
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        // 64 characters pass and 65 throw; a null contact throws NullPointerException at length().
        if (contact.length() > 64) {
            throw new InvalidLengthException();
        }
        this.contact = contact;
        onMessage("contact = " + this.contact);
        setChanged(true);
    }

    public int getMaxContactLength() {
        return 64;
    }

    public String getSiteGrid() {
        return siteGrid;
    }

    public void setSiteGrid(String siteGrid) {
        if (siteGrid.length() > 40) {
            throw new InvalidLengthException();
        }
        this.siteGrid = siteGrid;
        onMessage("site grid = " + this.siteGrid);
        setChanged(true);
    }

    public int getMaxSiteGridLength() {
        return 40;
    }

    public boolean hasNote(int i) {
        return descriptions[i] != null;
    }

    public String getNote(int i) {
        if (!hasNote(i))
            throw new IllegalStateException();

        return notes[i];
    }

    public String getNoteLabel(int i) {
        if (!hasNote(i))
            throw new IllegalStateException();

        return descriptions[i];
    }

    public void setNote(int i, String descriptions) {
        if (!hasNote(i))
            throw new IllegalStateException();

        if (descriptions.length() > 64) {
            throw new InvalidLengthException();
        }
        this.notes[i] = descriptions;
        onMessage("note #" + i + " = " + this.notes[i]);
        setChanged(true);
    }

    public int getNoteCount() {
        return notes.length;
    }

    public int getMaxNoteLength() {
        return 64;
    }

    public void setDescriptionsEditable(boolean descriptionsEditable) {
        this.descriptionsEditable = descriptionsEditable;
    }

    public void setDescription(int i, String description) {
        if (!descriptionsEditable)
            throw new IllegalStateException("Note description is not editable.");

        // null is allowed and removes note i, making hasNote false; unlike the other setters, this
        // sends no onMessage.
        if (description != null) {
             if (description.length() > 32) {
                 throw new InvalidLengthException();
             }
        }
        this.descriptions[i] = description;
        setChanged(true);
    }

}
