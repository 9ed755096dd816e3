/*
 * Marker interface that joins ConfigurableInterface and Identifiable and adds no members.
 */
package unnamed;

public interface MuxConfigurable
    extends ConfigurableInterface, Identifiable {
}
