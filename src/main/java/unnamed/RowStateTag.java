/*
 * Marker type with no members; RowState accepts one in its constructor but ignores it.
 */
package unnamed;

public class RowStateTag {

}
