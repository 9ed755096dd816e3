/*
 * Receives rows polled by a TransactionPoller, turns each row into a FilterSpec for a named
 * location, and publishes the collected specs through setItems on commit. The poller's delay
 * follows the rate setting, and it pauses while running is disabled; onStart and onStop start and
 * stop it. A row flagged 1 begins a new batch by clearing earlier records. commit copies the
 * records under a lock before handing them on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResultRecorder extends ItemList implements Activatable2 {
   private final TransactionPoller engine;
   /**
    * Records of the current batch, cleared only when a new batch starts.
    */
   private final List records;
   public static final boolean assertionsDisabled;
   public static Class classRef;

   public ResultRecorder(String name, Clock clock, Provider provider, ComponentContainer container) {
      super(name, container);
      this.records = new ArrayList();
      this.engine = new TransactionPoller(this, clock, provider);
   }

   /**
    * The index argument is ignored; the delay is always taken from getRate().
    */
   public void onRateChanged(int index) {
      this.engine.setDelay(this.getRate());
   }

   /**
    * Disabling running pauses the poller rather than stopping it.
    */
   public void onRunningChanged(boolean enabled) {
      this.engine.setPaused(!enabled);
   }


   public void onStart() {
      this.engine.start7();
   }

   public void onStop() {
      this.engine.stop();
   }

   /**
    * Adds one string column and four integer columns, all against the poller's identity.
    */
   public void populate(ColumnSink sink) {
      sink.add(new DisplayStringObject(this.engine.getIdentity(), 309, 0));
      sink.add(new IntegerValue(this.engine.getIdentity(), 310, 0));
      sink.add(new IntegerValue(this.engine.getIdentity(), 312, 0));
      sink.add(new IntegerValue(this.engine.getIdentity(), 311, 0));
      sink.add(new IntegerValue(this.engine.getIdentity(), 313, 0));
   }

   public void onValues(Object[] row) {
      // row[0] is read both as a DataRecord, for the batch flag, and as a DisplayStringObject, for
      // the location name.
      int flags = ((DataRecord)row[0]).getPayload().getIntValue();
      String name = PhysicalLocation.normalizeName(((DisplayStringObject)row[0]).getValue());
      PhysicalLocation location;
      TributaryRate rate;
      TributaryRate secondRate;
      LicenseLevel level;
      LicenseLevel secondLevel;
      IntegerValue rateValue;
      IntegerValue secondRateValue;
      IntegerValue levelValue;
      IntegerValue secondLevelValue;
      try {
         // A row naming an unknown location, or whose lookup throws, is dropped before it can
         // affect the batch.
         location = this.findByName(name);
         if (location == null) {
            return;
         }
      } catch (Exception e) {
         return;
      }

      rateValue = (IntegerValue)row[1];

      // An unknown code fails the assertion when assertions are on; otherwise rates fall back to
      // E1_4 and levels to DEFAULT_LEVEL.
      try {
         rate = TributaryRate.fromCode(rateValue.getValue());
      } catch (Exception e) {
         if (!assertionsDisabled) {
            throw new AssertionError();
         }

         rate = TributaryRate.E1_4;
      }

      secondRateValue = (IntegerValue)row[2];

      try {
         secondRate = TributaryRate.fromCode(secondRateValue.getValue());
      } catch (Exception e) {
         if (!assertionsDisabled) {
            throw new AssertionError();
         }

         secondRate = TributaryRate.E1_4;
      }

      levelValue = (IntegerValue)row[3];

      try {
         level = LicenseLevel.fromValue(levelValue.getValue());
      } catch (Exception e) {
         if (!assertionsDisabled) {
            throw new AssertionError();
         }

         level = LicenseLevel.DEFAULT_LEVEL;
      }

      secondLevelValue = (IntegerValue)row[4];

      try {
         secondLevel = LicenseLevel.fromValue(secondLevelValue.getValue());
      } catch (Exception e) {
         if (!assertionsDisabled) {
            throw new AssertionError();
         }

         secondLevel = LicenseLevel.DEFAULT_LEVEL;
      }

      // Instance 1 is the first record of a new batch.
      if (flags == 1) {
         this.records.clear();
      }

      // Each spec is built with true, then rate, level, second rate and second level in that
      // order.
      this.records.add(new FilterSpec(location, true, rate, level, secondRate, secondLevel));
   }

   /**
    * Copies the records while holding this object's lock and publishes the copy outside it, so
    * setItems works on a fixed snapshot.
    */
   public void commit() {
      Object snapshot;
      synchronized(this) {
         snapshot = new ArrayList(this.records);
      }

      this.setItems((FilterSpec[])((List)snapshot).toArray(new FilterSpec[0]));
   }

   // Looks up a class by name; used for the assertion status check.
   public static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }

   static {
      assertionsDisabled = !(classRef == null ? (classRef = classForName("unnamed.ResultRecorder")) : classRef).desiredAssertionStatus();
   }
}
