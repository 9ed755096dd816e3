/*
 * Holds a short name and an alarm condition. Both start with non-null defaults, are checked in
 * their setters, and are compared, hashed and copied by value.
 */
package unnamed;

/**
 * A name of at most 32 characters paired with an alarm condition.
 */
public class LabelSetting implements Cloneable {
	
	private String name = "";
	private AlarmCondition type = AlarmCondition.low;

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		// A name of exactly 32 characters is accepted and 33 throws; a null name fails on the
		// length call itself.
		if (name.length() > 32)
			throw new InvalidLengthException();
		this.name = name;
	}

	public AlarmCondition getType() {
		return type;
	}

	public void setType(AlarmCondition type) {
		if (type == null)
			throw new NullPointerException();
		this.type = type;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof LabelSetting)) 
			return false;
		LabelSetting r = (LabelSetting) obj;
		if (!type.equals(r.type))
			return false;
		if (!name.equals(r.name))
			return false;
		return true;
	}
	
	public int hashCode() {
		return name.hashCode() * 29 + type.hashCode();
	}
	
	public Object clone() throws CloneNotSupportedException {
		// Builds the copy through the setters rather than super.clone(), so the same checks run on
		// the copied values.
		LabelSetting copy = new LabelSetting();
		copy.setName(name);
		copy.setType(type);
		return copy;
	}

}
