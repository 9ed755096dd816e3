/*
 * Holds, in final fields, one kind of alarm: its id, description, numeric code, severity and a
 * help URL, which is the only one allowed to be null. Equality, hashing and ordering all use the
 * id alone, so two alarm types with the same id but different codes are equal.
 */
package unnamed;

import java.net.URL;

public class AlarmType implements Comparable, Cloneable {
    private final ObjectId id;

    private final String description;

    private final int code;

    private final AlarmSeverity severity;

    private final URL helpUrl;

    public AlarmType(ObjectId id, String description, int code, AlarmSeverity severity, URL helpUrl) {
        Assertions2.requireNonNull(id, description, severity);

        this.id = id;
        this.code = code;
        this.description = description;
        this.severity = severity;
        this.helpUrl = helpUrl;
    }

    public ObjectId getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public AlarmSeverity getSeverity() {
        return severity;
    }

    public String toString() {
        return getDescription();
    }

    /**
     * Orders by id. Any other kind of object, null included, gives 1.
     */
    public int compareTo(Object another) {
        if (!(another instanceof AlarmType)) {
            return 1;
        }
        AlarmType that = (AlarmType) another;

        return this.id.compareTo(that.id);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AlarmType)) {
            return false;
        }
        AlarmType that = (AlarmType) obj;

        // The constructor rejects a null id, so in practice this compares the ids with equals.
        if (this.id != null ? !this.id.equals(that.id) : that.id != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        return (id != null ? id.hashCode() : 0);
    }
}
