/*
 * Extends Toggleable2 with one handleEvent method that takes an AddressValue.
 */
package unnamed;

public interface ConnectionListener
   extends Toggleable2
{
   void handleEvent(AddressValue value);
}
