package unnamed;

/**
 * A panel whose display can be refreshed and cleared.
 */
public interface Refreshable extends AlarmListener { 
    /**
     * Redraws from current data; clearDisplay empties the display instead.
     */
    public void refreshDisplay();

    public void clearDisplay();

}
