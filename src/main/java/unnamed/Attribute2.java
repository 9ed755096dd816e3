/*
 * Immutable key/value pair; EventAttributes stores these to keep attribute order.
 */
package unnamed;

public class Attribute2 {
    private final Object value;
    private final String key;

    public Attribute2(String str, Object obj) {
        this.key = str;
        this.value = obj;
    }

    public String getKey() {
        return this.key;
    }

    public Object getValue() {
        return this.value;
    }
}
