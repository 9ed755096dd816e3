package unnamed;

public class FrequencyBand extends ModelNode implements CheckableItem {
    private final Checkable2 presence;
    private final ToggleState version;
    private TxPriority band = TxPriority.LOW;

    public FrequencyBand(String name, Checkable2 presence, ToggleState version) {
        super(name);
        Assertions2.requireNonNull(presence, version);
        this.presence = presence;
        this.version = version;
        addDependency(presence);
    }

    public boolean isEnabled() {
        return presence.isChecked();
    }

    public boolean isChecked() {
        return version.isOn();
    }

    public TxPriority getValue() {
        return band;
    }

    public boolean accepts(TxPriority value) {
        return value != null;
    }

    public void setValue(TxPriority value) {
        Assertions2.requireNonNull(value);
        if (band != value) {
            band = value;
            setChanged(true);
        }
    }
}
