/*
 * Holds an int, a Mode2 value and a flag, starting at -1, Mode2.DEFAULT and false; each setter
 * writes and calls setChanged only when the new value differs.
 */
package unnamed;

public class StatusHolder extends ModelNode implements ClockModel {

    private int index = -1;
    private Mode2 severity = Mode2.DEFAULT;
    private boolean active6 = false;

    public StatusHolder(String id) {
        super(id);
        // Construction ends with setEditable(false), so every instance starts non-editable.
        setEditable(false);
    }

    public int getOnlineTimer() {
        return index;
    }

    public void setOnlineTimer(int sendStatus) {
        if (index != sendStatus) {
            index = sendStatus;
            setChanged(true);
        }
    }

    public Mode2 getClockSource() {
        return severity;
    }

    public void setClockSource(Mode2 severity) {
        // Null is rejected before the comparison, so the field never holds null.
        if (severity == null)
            throw new NullPointerException();
        if (this.severity != severity) {
            this.severity = severity;
            setChanged(true);
        }
    }

    public boolean isActive7() {
        return active6;
    }

    public void setSourceAvailable(boolean active) {
        if (active6 != active) {
            active6 = active;
            setChanged(false);
        }
    }


}
