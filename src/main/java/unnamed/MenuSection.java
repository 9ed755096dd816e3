/*
 * Typesafe set of menu section constants, each carrying the label that toString returns. The
 * private constructor makes the public static fields the only instances. Since equals is not
 * overridden, sections compare by identity, which is what callers rely on to tell them apart.
 */
package unnamed;

public class MenuSection {
   /**
    * Display text shown for the section; fixed once the constant is built.
    */
   private final String label;

   /**
    * Private, so the constants below are the only instances; each passes a literal label that is
    * checked by Assertions2.requireNonNull.
    */
   private MenuSection(String label) {
      Assertions2.requireNonNull((Object) label);
      this.label = label;
   }

   /**
    * Returns the label unchanged, so any list or menu that renders these objects with toString
    * shows their label text.
    */
   public String toString() {
      return label;
   }

   /**
    * All constants are created during class initialization in declaration order. The class exposes
    * no index or comparison, so their order here carries no meaning for callers.
    */
   public static final MenuSection IDENTIFY_TERMINAL = new MenuSection("Identify Terminal");
   public static final MenuSection SOFTWARE_MANAGEMENT = new MenuSection("Software Management");
   public static final MenuSection LICENSING = new MenuSection("Licensing");
   public static final MenuSection INFORMATION = new MenuSection("Information");
   public static final MenuSection LAYOUT = new MenuSection("Layout");
   public static final MenuSection PLUG_INS = new MenuSection("Plug-ins");
   public static final MenuSection TRAFFIC_CIRCUITS = new MenuSection("Circuits (Traffic)");
   public static final MenuSection AUXILIARY_CIRCUITS = new MenuSection("Circuits (Auxiliary)");
   public static final MenuSection PROTECTION = new MenuSection("Protection");
   public static final MenuSection IP_ADDRESSING = new MenuSection("Networking (IP Addressing)");
   /**
    * Shares its label with IP_ADDRESSING. The two print identically but remain distinct objects,
    * so code must compare the constants themselves, never their labels.
    */
   public static final MenuSection IP_ADDRESSING_ALT = new MenuSection("Networking (IP Addressing)");
   public static final MenuSection STATIC_ROUTING = new MenuSection("Networking (Static Routing)");
   public static final MenuSection NMS_SETTINGS = new MenuSection("NMS Settings");
   public static final MenuSection SET_UP_PORT = new MenuSection("Set-up Port");
   public static final MenuSection DATE_TIME = new MenuSection("Date/Time");
   public static final MenuSection ALARM_ACTIONS = new MenuSection("Alarm Actions");
   public static final MenuSection EVENTS = new MenuSection("Events");
   public static final MenuSection ENABLE_SECURITY = new MenuSection("Enable Security");
   public static final MenuSection SECURITY = new MenuSection("Security");
   public static final MenuSection SYSTEM_CONTROLS = new MenuSection("System/Controls");
   public static final MenuSection PARTS = new MenuSection("Parts");
   public static final MenuSection TESTS = new MenuSection("Tests");
   public static final MenuSection PROBLEMS = new MenuSection("Problems");
   public static final MenuSection EVENT_BROWSER = new MenuSection("Event Browser");
   public static final MenuSection ALARMS = new MenuSection("Alarms");
   public static final MenuSection SYSTEM_SUMMARY = new MenuSection("System Summary");
   public static final MenuSection PERFORMANCE = new MenuSection("Performance");
   public static final MenuSection HISTORY = new MenuSection("History");
   public static final MenuSection HISTORY_REPORT = new MenuSection("History Report");
   public static final MenuSection ABOUT_PORTAL = new MenuSection("About Eclipse Portal");
   public static final MenuSection CUSTOMER_SUPPORT = new MenuSection("Customer Support");
   public static final MenuSection STATUS_BAR = new MenuSection("Status Bar");
   public static final MenuSection TRAP_DESTINATIONS = new MenuSection("Trap Destinations");
   public static final MenuSection SELECT_REPORTS = new MenuSection("Select Reports");
   /**
    * Adding a section means adding another constant here; nothing else needs to change.
    */
   public static final MenuSection CIRCUIT_LOOPBACKS = new MenuSection("Circuit Loopbacks");
}
