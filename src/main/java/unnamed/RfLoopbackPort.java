/*
 * Holds an RF loopback diagnostic state for a model node, which reads and writes only while
 * enabled, a flag that starts true. It depends on a Checkable2 config and counts as default, and
 * so as refreshable, only when that config is fully started and checked. With assertions on,
 * checkInvariants makes getProfile, setProfile and isEditable fail before that holds.
 */
package unnamed;

public class RfLoopbackPort extends ModelNode implements TxMuteSettings {
    private DiagnosticControlState mode = DiagnosticControlState.OFF;
    private boolean enabled = true;
    private final Checkable2 config;
    
    public RfLoopbackPort(String name2, Checkable2 n1) {
        super(name2);
        if (n1 == null) {
            throw new NullPointerException();
        } else {
            this.config = n1;
            this.addDependency(this.config);
            this.setEditable(false);
        }
    }

    public boolean isDefault() {
        return this.config.isFullyStarted() && this.config.isChecked();
    }

    public DiagnosticControlState getProfile() {
        this.checkInvariants();
        // Callers must check isEditable first, since a disabled port throws instead of returning
        // the mode.
        if (!this.isEditable()) {
            throw new IllegalStateException();
        } else {
            return this.mode;
        }
    }

    public void setProfile(DiagnosticControlState profile) {
        this.checkInvariants();
        if (!this.isEditable()) {
            throw new IllegalStateException();
        } else if (profile == null) {
            throw new NullPointerException();
        } else {
            // Reached only after both checks pass, so a rejected call leaves mode unchanged and
            // marks nothing changed.
            this.mode = profile;
            this.onMessage(new StringBuffer().append("rf loopback = ").append(profile).toString());
            this.setChanged(true);
        }
    }

    public boolean isEditable() {
        this.checkInvariants();
        return this.enabled;
    }

    public void setEnabled(boolean e1) {
        // Skips checkInvariants, so this works before the config is ready.
        this.enabled = e1;
        this.setChanged(true);
    }

    public boolean isRefreshable() {
        return this.isDefault();
    }

    private void checkInvariants() {
        assert this.isDefault();
    }
}
