/*
 * Table of time source tags addressed by a name and an index, with lookups for the indices under a
 * name and for each entry's string and port location.
 */
package unnamed;

public interface TagTable extends Identifiable, BaseSettings {
    TimeSourceType[] getTags();

    TimeSourceType getTag(String name, int index);

    void setTag(String name, int index, TimeSourceType tag);

    public int[] findIndices(String name);

    public String lookupString(String name, int index);

    public PortLocation lookupValue(String name, int index);
}
