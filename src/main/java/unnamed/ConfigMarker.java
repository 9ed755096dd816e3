package unnamed;

/**
 * Implementers take their whole contract from Toggleable2; nothing here needs implementing.
 */
public interface ConfigMarker extends Toggleable2 {
    // marker interface, adds no members of its own
}
