/*
 * Holds the per-entry settings of one bus tributary whose type, E1 or DS1, fixes how many entries
 * are in use: 63 for E1 and 84 for DS1. setItems stores entries as clones, and it must run before
 * any per-index accessor, since entries starts unset. Every per-index accessor first checks the
 * index against count(). Each setter marks the node changed only when the new value differs from
 * the stored one. getChoices copies type, commissioned state, name and signal label onto another
 * BusTributary while that target is suspended.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusTributary extends ModelNode implements SelectionHolder2, ItemHolder, LineSource, OptionSource {
   /**
    * Allowed types in order; the first is the type a new tributary starts with.
    */
   private static final CapacitySetting[] VALID_TYPES;
   private CapacitySetting type;
   /**
    * Cloned entry settings; the array may be longer than count(), and only the first count()
    * entries can be reached by index.
    */
   private Setting[] entries;
   /**
    * True when assertions are off for this class; every assertion check here short-circuits on it.
    */
   public static final boolean assertionsDisabled;
   /**
    * Cached Class object used by the static block to read the assertion status.
    */
   public static Class classRef;

   public BusTributary(String name) {
      super(name);
      this.type = VALID_TYPES[0];
   }

   /**
    * Returns 63 for E1 and otherwise 84, asserting that the type is DS1; with assertions on, it
    * also checks that the stored array holds at least that many entries.
    */
   public int count() {
      int size;
      if (this.type == CapacitySetting.e1) {
         size = 63;
      } else {
         if (!assertionsDisabled && this.type != CapacitySetting.ds1) {
            throw new AssertionError();
         }

         size = 84;
      }

      // Thanks to the short circuit, entries is read here only when assertions are on.
      if (!assertionsDisabled && this.entries.length < size) {
         throw new AssertionError();
      } else {
         return size;
      }
   }

   /**
    * Returns the shared static array itself, not a copy.
    */
   public CapacitySetting[] getLines() {
      return VALID_TYPES;
   }

   public CapacitySetting getBaseSettings() {
      return this.type;
   }

   /**
    * Rejects null and any type outside VALID_TYPES; re-setting the current type leaves the changed
    * flag alone. Changing type also changes the index range, e.g. DS1 to E1 shrinks valid indices
    * from 0..83 to 0..62.
    */
   public void setSelected(CapacitySetting newType) {
      Assertions2.requireNonNull(newType);
      if (!Arrays.asList(VALID_TYPES).contains(newType)) {
         throw new IllegalArgumentException(new StringBuffer().append("Tributary Type: ").append(newType).append(" is not a valid value").toString());
      } else {
         if (this.type != newType) {
            this.type = newType;
            this.setChanged(true);
         }

      }
   }

   /**
    * Returns the level stored in the entry at index.
    */
   public int lineAt(int index) {
      this.checkIndex(index);
      return this.getEntry(index).getLevel();
   }

   public String nameAt(int index) {
      this.checkIndex(index);
      return this.getEntry(index).getLabel();
   }

   /**
    * The null check runs before the bounds check; a name equal to the stored one leaves the node
    * unchanged.
    */
   public void setEntryName(int index, String name) {
      Assertions2.requireNonNull((Object)name);
      this.checkIndex(index);
      Setting entry = this.getEntry(index);
      if (!entry.getLabel().equals(name)) {
         entry.setLabel(name);
         this.setChanged(true);
      }

   }

   public boolean isCommissioned(int index) {
      this.checkIndex(index);
      return this.getEntry(index).isEnabled();
   }

   /**
    * Marks the node changed only when the commissioned flag actually flips.
    */
   public void setCommissioned(int index, boolean commissioned) {
      this.checkIndex(index);
      Setting entry = this.getEntry(index);
      if (entry.isEnabled() != commissioned) {
         entry.setEnabled(commissioned);
         this.setChanged(true);
      }

   }

   public SyncType getSignalLabel(int index) {
      this.checkIndex(index);
      return this.getEntry(index).getKind();
   }

   /**
    * Labels are compared by identity here, so only a different label object counts as a change.
    */
   public void setSignalLabel(int index, SyncType label) {
      Assertions2.requireNonNull(label);
      this.checkIndex(index);
      Setting entry = this.getEntry(index);
      if (entry.getKind() != label) {
         entry.setKind(label);
         this.setChanged(true);
      }

   }

   /**
    * Returns clones, so editing the result does not affect this tributary.
    */
   public Setting[] getItems() {
      return this.copyEntries(this.entries);
   }

   /**
    * Requires non-null elements and, with assertions on, at least 84 of them, the larger of the
    * two counts, so either type can be selected later; stores clones so the caller's objects stay
    * separate.
    */
   public void setItems(Setting[] items) {
      Assertions2.requireNonNullElements(items, false);
      if (!assertionsDisabled && items.length < Math.max(84, 63)) {
         throw new AssertionError();
      } else {
         this.entries = this.copyEntries(items);
      }
   }

   /**
    * Valid indices run from 0 to count()-1, e.g. 0..62 for E1; anything else throws
    * IndexOutOfBoundsException.
    */
   private void checkIndex(int index) {
      if (index < 0 || index >= this.count()) {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Clones element by element into a new array of the same length, so no Setting is shared with
    * the source.
    */
   private Setting[] copyEntries(Setting[] source) {
      Setting[] copy = new Setting[source.length];

      try {
         for(int i = 0; i < source.length; ++i) {
            copy[i] = (Setting)source[i].clone();
         }
      } catch (CloneNotSupportedException e) {
         if (!assertionsDisabled) {
            throw new AssertionError("Couldn't clone bus trib entries");
         }
      }

      return copy;
   }

   private Setting getEntry(int index) {
      return this.entries[index];
   }

   // Copies this tributary's settings onto the given one and returns a description of each change made.
   public String[] getChoices(OptionSource source) {
      // A source that is not a BusTributary fails the assertion, or yields null when assertions
      // are off.
      String[] result;
      if (!(source instanceof BusTributary)) {
         if (!assertionsDisabled) {
            throw new AssertionError(new StringBuffer().append("Cannot synchronize with ").append(source).toString());
         }

         result = null;
      } else {
         BusTributary target = (BusTributary)source;
         List changes = new ArrayList();
         // Suspends the target during the copy; each catch block below and the normal end call
         // setSuspended2(false) before leaving.
         target.setSuspended2(true);
         // Type is copied first because it sets the target's count(), which the per-entry loop
         // relies on.
         if (this.getBaseSettings() != target.getBaseSettings()) {
            try {
               target.setSelected(this.getBaseSettings());
               changes.add("Tributary type");
            } catch (Exception e) {
               target.setSuspended2(false);
               throw new RuntimeException("Cannot synchronize tributary type") {
               };
            }
         }

         // After the type copy the counts should match; if not, assertions fail, or with them off
         // the method returns null and copies nothing more.
         if (this.count() != target.count()) {
            if (!assertionsDisabled) {
               throw new AssertionError();
            }

            target.setSuspended2(false);
            result = null;
         } else {
            // Each of the three properties is copied only where it differs and adds one
            // description; e.g. a differing name at index 4 adds "Bus Tributary 5 name".
            for(int i = 0; i < this.count(); ++i) {
               boolean commissioned = this.isCommissioned(i);
               String name = this.nameAt(i);
               SyncType label = this.getSignalLabel(i);
               if (commissioned != target.isCommissioned(i)) {
                  try {
                     target.setCommissioned(i, commissioned);
                     changes.add(this.describeEntry(i, "commissioned state"));
                  } catch (Exception e) {
                     target.setSuspended2(false);
                     this.failSync(i, "commissioned state");
                  }
               }

               if (!name.equals(target.nameAt(i))) {
                  try {
                     target.setEntryName(i, name);
                     changes.add(this.describeEntry(i, "name"));
                  } catch (Exception e) {
                     target.setSuspended2(false);
                     this.failSync(i, "name");
                  }
               }

               if (!label.equals(target.getSignalLabel(i))) {
                  try {
                     target.setSignalLabel(i, label);
                     changes.add(this.describeEntry(i, "signal label"));
                  } catch (Exception e) {
                     target.setSuspended2(false);
                     this.failSync(i, "signal label");
                  }
               }
            }

            target.setSuspended2(false);
            // Empty when the two tributaries already matched.
            result = new String[changes.size()];
            result = (String[])changes.toArray(result);
         }
      }

      return result;
   }

   /**
    * Builds a 1-based label, e.g. index 0 with "name" gives "Bus Tributary 1 name".
    */
   private String describeEntry(int index, String property) {
      return new StringBuffer().append("Bus Tributary ").append(index + 1).append(" ").append(property).toString();
   }

   /**
    * Always throws; the message names the property and the value lineAt returns for that entry.
    */
   private void failSync(int index, String property) {
      throw new RuntimeException(new StringBuffer().append("Cannot synchronize ").append(property).append(" for Bus Tributary ").append(this.lineAt(index)).toString()) {
      };
   }

   // Looks up a class by name; used for the assertion status check.
   public static Class classForName(String className) {
      // A missing class becomes a NoClassDefFoundError with the original exception as its cause.
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }

   static {
      // Reads this class's assertion status once, caching the Class in classRef.
      assertionsDisabled = !(classRef == null ? (classRef = classForName("unnamed.BusTributary")) : classRef).desiredAssertionStatus();
      VALID_TYPES = new CapacitySetting[]{CapacitySetting.e1, CapacitySetting.ds1};
   }
}
