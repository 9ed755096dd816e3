/*
 * Registers a fixed list of card types under names taken from a catalog. It also converts between
 * flat part indexes and locations that are split into primary and secondary categories for each
 * config spec. For TABLE, indexes 1 to 4 are primary and 5 is secondary local 1. For GRAPH, 1 to
 * 10 are primary and 11 to 12 are secondary locals 1 to 2. ALARM indexes are always primary. Over
 * these ranges createSpec and toIndex undo each other. Item lists are built for part 1 of NCC
 * through itemsForPart.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OptionSetFactory extends ProviderRegistry {
   /**
      Underlying item source. 
    **/
   private final Catalog source;

    /**
     * Constructs the factory for the given source, setting up all the columns.
     * @param source1 the underlying item source.
     */
   public OptionSetFactory(Catalog source1) {
      Assertions2.requireNonNull(source1);

      source = source1;

      // source must be assigned before these calls, because addColumn reads each card type's name
      // from it.
      addColumn(CardType.DAC);
      addColumn(CardType.RAC);
      addColumn(CardType.ETHERNET_DAC);
      addColumn(CardType.SDH_DAC);
      addColumn(CardType.NPC);
      addColumn(CardType.FAN);
      addColumn(CardType.AUX);
   }

   private void addColumn(CardType family) {
      register(family, source.cardTypeName(family));
   }

    /**
     * Creates the location for the given spec and part index.
     * @param spec to synthesize
     * @param partIndex index
     * @return new spec
     */
    public PhysicalLocation createSpec(ConfigSpec spec, int partIndex) {
      // Index 0, negatives and anything above the secondary range fall back to PRIMARY with the
      // index unchanged. makeSpec then throws IllegalArgumentException if forLocation returns null
      // for that index.
      Category partition;

       if (spec == ConfigSpec.TABLE) {
          if (partIndex >= 1 && partIndex <= 4) {
             partition = Category.PRIMARY;
          } else if (partIndex > 4 && partIndex <= 5) {
             partition = Category.SECONDARY;
          } else  {
             partition = Category.PRIMARY; // default
          }
       } else if (spec == ConfigSpec.GRAPH) {
          if (partIndex >= 1 && partIndex <= 10) {
             partition = Category.PRIMARY;
          } else if (partIndex > 10 && partIndex <= 12) {
             partition = Category.SECONDARY;
          } else  {
             partition = Category.PRIMARY; // default
          }
       } else if (spec == ConfigSpec.ALARM) {
          partition = Category.PRIMARY;
       } else {
          // Any other spec trips the assertion when assertions are on, and is otherwise treated as
          // PRIMARY.
          partition = Category.PRIMARY; // default
          assert false;
       }

       return makeSpec(spec, partition, partIndex);
    }

    /**
     * Converts a UnitSpec into a numerical index.
     * @param spec the spec to convert.
     * @return the index value.
     */
    public static int toIndex(PhysicalLocation spec) {
        // Reverses makeSpec, so a GRAPH SECONDARY location with index 2 gives 12. A SECONDARY
        // location under a spec other than TABLE or GRAPH returns -1 when assertions are off. Any
        // category other than PRIMARY or SECONDARY throws.
        ConfigSpec context = spec.getArea();
        Category partition = spec.getType();
        int partIndex = spec.getIndex();

        int index = -1;
        if (partition == Category.PRIMARY) {
            index = partIndex;
        } else if (partition == Category.SECONDARY) {
            if (context == ConfigSpec.TABLE) {
               index = partIndex + 4;
            } else if (context == ConfigSpec.GRAPH) {
               index = partIndex + 10;
            } else {
               assert false;
            }
        } else {
            throw new IllegalArgumentException();
        }

        return index;
    }

   private static PhysicalLocation makeSpec(ConfigSpec context, Category partition, int partIndex) {
      // Only SECONDARY shifts the index. PRIMARY passes it through, and a SECONDARY under ALARM
      // keeps its index when assertions are off.
      int localIndex = partIndex;

       if (partition == Category.SECONDARY) {
          if (context == ConfigSpec.TABLE) {
             localIndex = partIndex - 4;
          } else if (context == ConfigSpec.GRAPH) {
             localIndex = partIndex - 10;
          } else {
             assert false;
          }
       }

      PhysicalLocation spec = PhysicalLocation.forLocation(context, partition, localIndex);
      if (spec == null) {
         throw new IllegalArgumentException();
      }
      return spec;
   }

   public Definition[] itemsFor(ConfigSpec context) {
      Assertions2.requireNonNull(context);
      Definition[] optionSets;

      if (context == ConfigSpec.TABLE) {
         optionSets = tableItems();
      } else if (context == ConfigSpec.GRAPH) {
         optionSets = graphItems();
      } else if (context == ConfigSpec.ALARM) {
         optionSets = alarmItems();
      } else {
         // An unknown spec gives an empty array when assertions are off.
         optionSets = new Definition[0];
         assert false : context;
      }

      return optionSets;
   }

   public Definition[] itemsForPart(ConfigSpec context, CardType family, int index) {
       Definition[] units;
       // A RAC part gives two items at the same index, first RAC and then ODU; any other family
       // gives one item.
       if (family == CardType.RAC) {
          units = new Definition[] {itemFor(context, CardType.RAC, index), itemFor(context, CardType.ODU, index)};
      } else {
          units = new Definition[] {itemFor(context, family, index)};
      }
      return units;
   }

   private Definition itemFor(ConfigSpec context, CardType family, int index) {
      // The category comes from the family's getFamily, not from the index ranges that createSpec
      // uses, so makeSpec shifts the index only when that family maps to SECONDARY.
      return createItem(family, makeSpec(context, family.getFamily(), index));
   }

   public Definition createItem(CardType family, PhysicalLocation spec) {
      // Construction failures are caught. With assertions off the result is then null, so callers
      // can receive null entries.
      ViewImpl item = null;
      try {
         item = new ViewImpl(family, source.cardTypeName(family), spec, family.getEventOidRange(), family.isProtectable());
      } catch (Exception e) {
         assert false;
      }
      return item;
   }

   private Definition[] tableItems() {
      return collectItems(ConfigSpec.TABLE);
   }

   private Definition[] graphItems() {
      return collectItems(ConfigSpec.GRAPH);
   }

   private Definition[] alarmItems() {
      return collectItems(ConfigSpec.ALARM);
   }

   private Definition[] collectItems(ConfigSpec context) {
      List allItems = new ArrayList();

      // The loop covers index 1 only, so each list holds just the items for NCC part 1.
      for (int idx = 1; idx <=1; ++idx) {
         allItems.addAll(Arrays.asList(itemsForPart(context, CardType.NCC, idx)));
      }
      return (Definition[])allItems.toArray(new Definition[allItems.size()]);
   }
}
