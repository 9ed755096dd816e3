/*
 * Empty type whose only use in the shown code is as the extra argument of the public
 * SelectionListener constructor.
 */
package unnamed;

public class SelectionGroup$1
{
}
