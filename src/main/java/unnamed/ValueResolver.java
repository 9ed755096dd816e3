/*
 * Produces an object from a port location and a name; NamedReference.resolve passes its own key
 * and name here.
 */
package unnamed;

public interface ValueResolver {

	public abstract Object resolve(PortLocation portLocation, String name);
}
