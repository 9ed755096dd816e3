/*
 * Merges the slot and kind lists of one required and one optional ComponentContainer3 into sorted
 * arrays without duplicates. Both sources are registered as flagged dependencies and as children.
 * On each event the arrays are rebuilt from the sources' index-0 lists, and an update is fired.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MergedSlotSet extends BaseFrame implements ComponentContainer3 {
   private final ComponentContainer3 first;
   private final ComponentContainer3 second;
   /**
    * Both arrays stay null until the first event triggers rebuildSets.
    */
   private Displayable[] slots;
   private Displayable[] kinds;
   private static final ProblemType defaultKind;

   public MergedSlotSet(String name, ComponentContainer3 first, ComponentContainer3 second) {
      super(name);
      Assertions2.requireNonNull(first);
      this.first = first;
      this.second = second;
      this.addFlaggedDependency(this.first, true);
      this.addChild(this.first);
      if (second != null) {
         this.addFlaggedDependency(this.second, true);
         this.addChild(this.second);
      }

   }

   public Displayable[] getComponents(int index) {
      this.checkFirstIndex(index);
      return this.kinds;
   }

   /**
    * Nothing is added: the result only says whether the slot is already in the merged slot array.
    */
   public boolean addComponent(int index, Displayable slot) {
      this.checkFirstIndex(index);
      return Arrays.asList(this.slots).contains(slot);
   }

   public Displayable[] getSpareComponents(int index) {
      this.checkFirstIndex(index);
      return this.slots;
   }

   public void onEvent(EventAttributes event) {
      super.onEvent(event);
      this.rebuildSets();
      this.fireUpdate();
   }

   /**
    * Fresh sets are built each time, so items dropped by a source disappear; the kind set always
    * includes defaultKind, e.g. sources with no kinds still give a one-element array.
    */
   private void rebuildSets() {
      HashSet slotSet = new HashSet();
      HashSet kindSet = new HashSet();
      kindSet.add(defaultKind);
      this.collectFrom(slotSet, kindSet, this.first);
      this.collectFrom(slotSet, kindSet, this.second);
      this.slots = new Displayable[slotSet.size()];
      this.slots = (Displayable[])slotSet.toArray(this.slots);
      // Sorting uses the elements' natural ordering.
      Arrays.sort(this.slots);
      this.kinds = new Displayable[kindSet.size()];
      this.kinds = (Displayable[])kindSet.toArray(this.kinds);
      Arrays.sort(this.kinds);
   }

   /**
    * A null source, as the optional second one may be, contributes nothing.
    */
   private void collectFrom(Set slotSet, Set kindSet, ComponentContainer3 source) {
      if (source != null) {
         slotSet.addAll(Arrays.asList(source.getSpareComponents(0)));
         kindSet.addAll(Arrays.asList(source.getComponents(0)));
      }

   }

   // Only index 0 is supported.
   private void checkFirstIndex(int index) {
      if (index != 0) {
         throw new IndexOutOfBoundsException();
      }
   }

   static {
      defaultKind = ProblemType.PLUG_IN_INCORRECT;
   }
}
