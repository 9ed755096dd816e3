/*
 * Declares a list of range parameters: clear it, add one from a name, two locations, a unit and
 * decimal bounds, count, read by index and find a location by name.
 */
package unnamed;

import java.math.BigDecimal;

public interface ParameterList extends MessageHandler
{
  void clearPairs();

  void add(String name,
            PhysicalLocation firstLocation,
            PhysicalLocation secondLocation,
            CommunicationMode unit,
            BigDecimal minimum,
            BigDecimal maximum);

  int size();

  RangeParameter get(int index);

  PhysicalLocation find(String name);
}
