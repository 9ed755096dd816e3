package unnamed;

public class ComboItem {
    private final Object value;
    private final String text;
    private final boolean valid;

    public ComboItem(Object value, String text, boolean valid) {
        this.value = value;
        this.text = text;
        this.valid = valid;
    }

    public Object getValue() {
        return value;
    }

    public boolean isValid() {
        return valid;
    }

    public String toString() {
        return text;
    }
}
