/*
 * Empty type whose only use in the shown code is as the extra argument of the public helper-class
 * constructors.
 */
package unnamed;

public class CircuitTableView$1
{
}
