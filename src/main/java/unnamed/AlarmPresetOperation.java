/*
 * Picks which alarm preset group to apply to a terminal from two replies that arrive in turn.
 * prepare asks for a display string, and onPrepared sets isIdu unless that text is "ncc" in any
 * letter case. request then asks for an integer, and onResult uses it to choose the group and then
 * calls finish. The prepare/onPrepared pair must complete before onResult runs, because isIdu
 * starts false and is set nowhere else.
 */
package unnamed;

public class AlarmPresetOperation extends TerminalOperation {
   private final AlarmConfiguration settings;
   private final AlarmPresetApplier applier;
   private boolean isIdu;
   /**
    * True when assertions are disabled for this class; the Class object is looked up once and
    * cached in static$class.
    */
   public static final boolean assertionsDisabled = !(AlarmPresetOperation.static$class == null ? (AlarmPresetOperation.static$class = classForName("unnamed.AlarmPresetOperation")) : AlarmPresetOperation.static$class).desiredAssertionStatus();
   public static Class static$class;

   public AlarmPresetOperation(String name, Clock clock, Provider provider, AlarmConfiguration settings) {
      super(name, clock, provider);
      Assertions2.requireNonNull(settings);
      this.settings = settings;
      this.applier = new AlarmPresetApplier(this.settings);
   }

   public void prepare(ColumnSink request) {
      this.setStage(0);
      request.add(new DisplayStringObject(this.getInputType(), 340, 1));
   }

   public void onPrepared(Object[] data) {
      this.isIdu = !((DisplayStringObject)data[0]).getValue().equalsIgnoreCase("ncc");
   }

   public void request(ColumnSink request) {
      this.setStage(0);
      request.add(new IntegerValue(this.getInputType(), 11, 0));
   }

   public void onResult(Object[] data) {
      IntegerValue terminalTypeDatum = (IntegerValue)data[0];
      // When isIdu is set, the integer reply is ignored and group two is applied whatever its
      // value.
      if (this.isIdu) {
         this.log("Terminal Type = IDU");
         this.applier.applyGroupTwo();
      } else {
         switch(terminalTypeDatum.getValue()) {
         case 0:
            this.log("Terminal Type = INU");
            this.applier.applyGroupOne();
            break;
         case 1:
            this.log("Terminal Type = INUe");
            this.applier.applyGroupThree();
            break;
         // Any value other than 0 or 1 falls back to group one. With assertions enabled, the
         // AssertionError then escapes and finish is not reached.
         default:
            this.log("Terminal Type = Unknown");
            this.applier.applyGroupOne();
            if (!assertionsDisabled) {
               throw new AssertionError();
            }
         }
      }

      this.finish();
   }

   private void log(String string) {
   }

   /**
    * Loads a class by name and reports a missing class as NoClassDefFoundError.
    */
   public static Class classForName(String x0) {
      try {
         try {
            return Class.forName(x0);
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError().initCause(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Casts to the inferred type E, so a checked throwable passes through undeclared; it never
    * returns normally.
    */
   private static <E extends Throwable> RuntimeException rethrow(Throwable x) throws E {
      throw (E) x;
   }
}
