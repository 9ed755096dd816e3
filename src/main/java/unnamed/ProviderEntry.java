/*
 * Pairs a card type with an object-id filter, a location category and a name. It answers whether a
 * location and id fall under the entry, and caches one definition per location.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ProviderEntry {
   private final CardType owner;
   private final Filter2 filter;
   private final Category kind;
   private final String name;
   private final Map cache = new HashMap();

   public ProviderEntry(CardType owner, Filter2 filter, Category kind, String name) {
      this.owner = owner;
      this.filter = filter;
      this.kind = kind;
      this.name = name;
   }

   /**
    * Matches only when the filter accepts the id and the location's type is this entry's category.
    */
   public boolean matches(PhysicalLocation location, ObjectId oid) {
      boolean matched = false;
      if (this.filter.accepts(oid) && location.getType() == this.kind) {
         matched = true;
      }

      return matched;
   }

   // Returns the cached definition for the location, creating it on first use.
   public Definition getOrCreate(PhysicalLocation location) {
      // The cache is keyed by location equality and never evicts; a missing entry is created as a
      // ViewImpl built from this entry's fields.
      Object definition;
      if (this.cache.containsKey(location)) {
         definition = (Definition)this.cache.get(location);
      } else {
         definition = new ViewImpl(this.owner, this.name, location, this.filter, false);
         this.cache.put(location, definition);
      }

      return (Definition)definition;
   }
}
