package unnamed;

/** The Tx mute duration of a radio, as read and written by {@link TxMuteParameter}. */
public interface TxMuteSettings extends ProfileHolder {

    void setEnabled(boolean enabled);
}
