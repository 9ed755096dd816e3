/*
 * Identifier made of a non-negative index and a non-null id string, plus an optional value that
 * can be changed. Equality and hashing use only the index and the id, so changing the value does
 * not move the object within a hash set. toString shows only the id.
 */
package unnamed;

public class ItemId implements Keyed {

	private final int index;
	private final String id;
	private String value;

	public ItemId(int index, String id) {
		Assertions2.requireAtLeast(index, 0);
		Assertions2.requireNonNull((Object) id);
		this.index = index;
		this.id = id;
	}

	public int getIndex() {
		return index;
	}

	public String getId() {
		return id;
	}

	public boolean hasValue() {
		return value != null;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		return id;
	}

	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(!(obj instanceof ItemId))
			return false;
		ItemId itemid = (ItemId)obj;
		if(index != itemid.index)
			return false;
		if(!id.equals(itemid.id))
			return false;
		return true;
	}

	public int hashCode() {
		return 29 * index + id.hashCode();
	}
}
