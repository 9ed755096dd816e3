/*
 * A comparable name tied to a port key, with a known flag and a way to resolve it to an object.
 */
package unnamed;

public interface ResolvableName extends Comparable
{

	public abstract String getName();
	public abstract String toString();
	public abstract PortLocation getKey();
	public abstract boolean isKnown();
	public abstract Object resolve();
}
