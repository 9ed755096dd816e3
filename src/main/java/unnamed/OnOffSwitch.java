package unnamed;

/** A two-state control. */
public interface OnOffSwitch {

    void setOn(boolean on);
    boolean isOn();
}
