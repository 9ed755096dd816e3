/*
 * Declares a configurable, identifiable setting that accepts or rejects an object id.
 */
package unnamed;

public interface ProtectionFilter extends BaseSettings, Configurable, Identifiable {

    public abstract boolean accepts(ObjectId filter);
}
