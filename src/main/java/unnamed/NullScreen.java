package unnamed;

/**
 * The empty page shown for a plug-in that has no page of its own.
 */
public class NullScreen extends ConfigPanel {
    public ModelKey[] getKeys() {
        return new ModelKey[0];
    }

    public void bind(BindingContext context) {
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
    }
}
