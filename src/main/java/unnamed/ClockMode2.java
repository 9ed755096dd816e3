package unnamed;

/**
 * Type safe enumeration of clock modes.
 */
public class ClockMode2 {
   /**
    * Recovered clock mode.
    */
   public static final ClockMode2 RECOVERED_CLOCK;

   /**
    * Internal reference mode.
    */
   public static final ClockMode2 INTERNAL_REFERENCE;

   /**
    * The first instance is RECOVERED.
    */
   static {
      // The values 1 and 2 must stay in step with the cases in fromValue. A new constant needs a
      // new case there.
      RECOVERED_CLOCK = new ClockMode2("Recovered Clock Mode", 1);
      INTERNAL_REFERENCE = new ClockMode2("Internal Reference Mode", 2);
   }

   /**
    * Label for the enumeration constant.
    */
   private String label;

   /**
    * Value for the enumeration constant.
    */
   private int value;

   /**
    * Constructor for handling unique enumeration constants.
    *
    * @param l Label for the new enum constant.
    * @param v Value for the new enum constant.
    */
   private ClockMode2(String l, int v) {
      // These checks run only with assertions enabled. The rule is a non-null label and a value of
      // zero or more.
      assert l != null;
      assert v >= 0;

      label = l;
      value = v;
   }

   /**
    * Allow access to the enum value.
    * @return value.
    */
   public int getValue() {
      return value;
   }

   /**
    * Convert the enum to a string.
    *
    * @return a human readable clock mode constant.
    */
   public String toString() {
      return label;
   }

   /**
    * Create an enum from the given value.
    *
    * @param v The value.
    * @return the enum matching the given value.
    */
   public static ClockMode2 fromValue(int v) {
      // Only 1 and 2 map to constants. Any other value, including 0, throws
      // IllegalArgumentException with no message.
      switch (v) {
         case 1:
            return RECOVERED_CLOCK;

         case 2:
            return INTERNAL_REFERENCE;

         default:
            throw new IllegalArgumentException();
      }
   }
}
