/*
 * Declares path lookup and selection queries over locations and selectable items, including
 * choosing the best candidate, blocked and reserved checks, release and per-location status.
 */
package unnamed;

public interface SignalRouter extends Identifiable, BaseSettings {
   boolean supportsPath(PhysicalLocation location);

   boolean isBlocked(Selectable item);

   boolean isReserved(Selectable item);

   Selectable pickBest(Selectable[] candidates, Selectable current);

   PhysicalLocation resolve(PhysicalLocation location);

   Circuit getLinkFor(Selectable item);

   void release(Selectable item);

   CommunicationMode getGroup(PhysicalLocation location);

   CommunicationMode getSlotFor(Selectable item);

   PhysicalLocation[] getAllPaths();

   RangeParameter getStatus(PhysicalLocation location);
}
