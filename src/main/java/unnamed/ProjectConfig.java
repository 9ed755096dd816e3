package unnamed;

import java.io.File;
import java.io.IOException;

import javax.swing.ListSelectionModel;

/**
 * Configuration of a project.
 */
public interface ProjectConfig
    extends BaseSettings
{
    /**
     * @return whether the project has been changed without saving
     * changes
     */
    public boolean isDirty();

    /**
     * Sets the project to be either read-only or read/write.
     * @param readOnly if true, the project can't be edited
     */
    public void setReadOnly(boolean readOnly);
    
    /**
     * Gets the project name
     * @return the name of the project
     */
    public String getName8();

    /**
     * @return whether an event is selected
     */
    public boolean hasSelection();
    
    /**
     * Makes the edit dialogs visible or hidden
     * @param visible true to show
     */
    public void setVisible(boolean visible);
    
    /**
     * @return true if a length is available
     */
    public boolean hasLength();
    
    /**
     * @return the start point
     */
    public EventTableModel3 getStartPoint();
    
    /**
     * @return the end point
     */
    public EventTableModel3 getEndPoint();
    
    /**
     * The row selection model
     */
    public ListSelectionModel getRowSelection();

    /**
     * The column selection model
     */
    public ListSelectionModel getHistoryRowSelection();

    /**
     * @return the path to the project file corresponding to this
     * project.
     */
    public String getFilePath();
    
    /**
     * Loads a new project.
     * @param file non-null
     * @throws IOException if the file cannot be read
     */
    public void load(File file) throws IOException;
}
