/*
 * Contract for a typed list of trap targets that can be cleared, appended to, copied out and asked
 * for its type code.
 */
package unnamed;

public interface TrapCollection {
	public void clear();

	public void add(TrapTarget p0, boolean p1);

	public int getType();

	public TrapTarget[] toArray();
}
