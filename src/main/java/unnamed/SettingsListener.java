package unnamed;

/**
 * The customer information of a terminal: contact details, site grid and notes.
 */
public interface SettingsListener extends BaseSettings {
    String getContact();

    void setContact(String contact);

    int getMaxContactLength();

    String getSiteGrid();

    void setSiteGrid(String siteGrid);

    int getMaxSiteGridLength();

    int getNoteCount();

    boolean hasNote(int index);

    String getNoteLabel(int index);

    String getNote(int index);

    void setNote(int index, String note);

    int getMaxNoteLength();
}
