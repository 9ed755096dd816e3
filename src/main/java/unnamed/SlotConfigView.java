package unnamed;

import javax.swing.JComponent;

/**
 * View of a slot's configuration: editors, title, help text, row selection, plus a cancellable
 * report and an edit flag.
 */
public interface SlotConfigView extends AlarmListener {

    /**
     * Gets the components used to edit the settings.
     * 
     * @return editor components
     */
    public JComponent[] getEditors();

    /**
     * Gets the title of this view.
     * 
     * @return title
     */
    public String getTitle();

    /**
     * Gets the row selected in the slot configuration view.
     */
    public int getSelectedRow();

    /**
     * Selects a row in the slot configuration.
     */
    public void selectRow(int row);

    /**
     * Returns the help text of this view.
     */
    public String getHelpText();

    /**
     * Sets the title for this view.
     */
    public void setTitle(String title);

    public void cancelReport();

    boolean isReportInProgress();

    boolean canEdit();
}
