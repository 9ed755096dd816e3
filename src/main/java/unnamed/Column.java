package unnamed;

public class Column {

    private final String key;
    private final String title;
    private final Class valueClass;

    public Column(String key, String title, Class valueClass) {
        this.key = key;
        this.title = title;
        this.valueClass = valueClass;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public Class getValueClass() {
        return valueClass;
    }
}
