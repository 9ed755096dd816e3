/*
 * Tree entry that also supplies a description.
 */
package unnamed;

public interface NamedElement extends TreeEntry {
    String getDescription();
}
