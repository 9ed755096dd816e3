/*
 * Gives port locations and, per location, port info, status and circuit state; finds, resets or
 * checks activity of ports, and also receives alarms.
 */
package unnamed;

public interface PortService extends AlarmListener {
   PhysicalLocation[] getPorts();

   Definition getPortInfo(PhysicalLocation location);

   Definition getPortStatus(PhysicalLocation location);

   Definition findPort(String name, ObjectId oid);

   void reset(PhysicalLocation location);

   boolean isActive(PhysicalLocation location);

   ComponentState getCircuit(PhysicalLocation location);
}
