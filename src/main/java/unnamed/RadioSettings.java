package unnamed;

import java.io.File;

/**
 * This interface represents a settings model.
 */
public interface RadioSettings extends SelectableTableModel {

    /**
     * Gets the speed.
     *
     * @return the speed
     */
    int getSpeed();

    /**
     * Sets the speed.
     * @param    currentSpeed
     *
     */
    public void setSpeed(int currentSpeed);

    /**
     * Gets whether the model is "dirty"
     *
     * @return true if the model is dirty
     */
    /**
     * Gets the name of the current model
     *
     * @return A String containing the name of the current model
     */
    public String getName7();

    /**
     * Sets the file.
     * @param    fMenu   the file
     *
     */
    public void setFile(File fMenu);

    public void startLoading();

    public void stopLoading();

    /**
     * Checks whether it is connected
     *
     * @return true if connected.
     */
    boolean isConnected();

    /**
     * Checks whether the model is ready
     *
     * @return A boolean indicating whether the model is ready
     */
    public boolean isReady();

    /**
     * Gets the names.
     *
     * @return Array of names.
     */
    String[] getNames();

    /**
     * Checks whether this is in the active state.
     *
     * @return true if active
     */
    public boolean isActiveState();

    /**
     * Checks whether the setting values are valid.
     *
     * @return true if is valid.
     */
    public boolean isValid();

    /**
     * Reset
     */
    public void reset6();
    
    /**
     * get file
     * @return the file
     */
    public File getFile();
    
    /**
     * get open state
     * 
     * @return true if open
     */
    public boolean isOpen();

    boolean hasSelectedPack();

    boolean isFullyStarted();
}
