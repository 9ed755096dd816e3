/*
 * Contract for converting an int index to and from another int numbering.
 */
package unnamed;

public interface IndexMapper {

	int toIndex(int rawIndex);

	int fromIndex(int rawIndex);

}
