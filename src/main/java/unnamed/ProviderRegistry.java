/*
 * Resolves a definition for a location and object id by finding the first registered entry that
 * matches and asking it for its cached definition.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProviderRegistry implements Provider2 {
   private final List entries = new ArrayList();

   /**
    * Returns null when no entry matches.
    */
   public Definition resolve(PhysicalLocation location, ObjectId oid) {
      Assertions2.requireNonNull(location, oid);
      Definition definition = null;
      ProviderEntry entry = this.findEntry(location, oid);
      if (entry != null) {
         definition = entry.getOrCreate(location);
      }

      return definition;
   }

   /**
    * Builds the entry from the card type's event id range and family; entries are searched in
    * registration order, so the earliest match wins.
    */
   public void register(CardType cardType, String name) {
      ProviderEntry entry = new ProviderEntry(cardType, cardType.getEventOidRange(), cardType.getFamily(), name);
      this.entries.add(entry);
   }

   private ProviderEntry findEntry(PhysicalLocation location, ObjectId oid) {
      ProviderEntry found = null;
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         ProviderEntry entry = (ProviderEntry)iterator.next();
         if (entry.matches(location, oid)) {
            found = entry;
            break;
         }
      }

      return found;
   }
}
