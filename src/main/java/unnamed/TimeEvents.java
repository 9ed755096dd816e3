/*
 * Combines TimedSource and PortDescriptor into one type without adding members.
 */
package unnamed;

public interface TimeEvents extends TimedSource, PortDescriptor
{
}
