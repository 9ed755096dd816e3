/*
 * Model node pairing a label with a DiagnosticControlTimer of choices. It is not editable, and it
 * marks itself changed whenever the current timer notifies its listener. putValue swaps in both
 * values and hooks the new timer the same way, while setLabel marks a change only when the label
 * differs.
 */
package unnamed;

/**
 * A text-based selection.
 */
public class TextChoice extends ModelNode implements PropertyStore, NamedItem {
    private String label = "";
    private DiagnosticControlTimer choices = new DiagnosticControlTimer();

    /**
     * @param id
     */
    public TextChoice(String id) {
        super(id);
        setEditable(false);

        // Any change of the choices marks this node as changed.
        choices.setListener(new StatusListener() {
            public void onEvent(DiagnosticControlTimer value) {
                applyState(TextChoice.this, true);
            }
        });
    }

    public String getLabel() {
        return label;
    }

    public DiagnosticControlTimer getValue() {
        return choices;
    }

    public void putValue(String label, DiagnosticControlTimer choices) {
        this.label = label;
        this.choices = choices;

        // Without this, the replacement timer would not mark the node changed; putValue itself
        // does not mark a change.
        this.choices.setListener(new StatusListener() {
            public void onEvent(DiagnosticControlTimer value) {
                applyState(TextChoice.this, true);
            }
        });
    }

    /**
     * @param label
     */
    public void setLabel(String label) {
        if (!this.label.equals(label)) {
            this.label = label;

            setChanged(true);
        }
    }

    public static void applyState(TextChoice rs, boolean flag) {
        rs.setChanged(flag);
    }
}
