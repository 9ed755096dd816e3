package unnamed;

public class StatusHolder extends ModelNode implements StatusSource {

    private int index = -1;
    private Mode2 severity = Mode2.DEFAULT;
    private boolean active6 = false;

    public StatusHolder(String id) {
        super(id);
        setEditable(false);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int sendStatus) {
        if (index != sendStatus) {
            index = sendStatus;
            setChanged(true);
        }
    }

    public Mode2 getSeverity() {
        return severity;
    }

    public void setSeverity(Mode2 severity) {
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

    public void setActive(boolean active) {
        if (active6 != active) {
            active6 = active;
            setChanged(false);
        }
    }


}
