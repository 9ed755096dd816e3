/*
 * Defines a fixed set of card and link constants, each holding a short name, an icon file, a
 * label, an optional Category family, a protectable flag and an optional Filter2 range. The
 * constructor is private, so callers use only these constants and compare them by identity. toRole
 * and fromRole convert between the plug-in constants and Priority values. getEventOidRange returns
 * the Filter2 only for constants that were built with one.
 */
package unnamed;

public final class CardType extends StatusBase {

  public static final CardType NCC = new CardType("NCC", "comp_ncc_blue.gif", "Node Controller Card", Category.CONTROLLER,
    true, new Filter2("1.2", "1.2.999", "2.0", "2.999"));
  public static final CardType RAC = new CardType("RAC", "comp_rac_blue.gif", "Radio Access Card", Category.PLUG_IN,
    false, new Filter2("1.3", "1.3.999", "2.3", "2.3.999"));
  public static final CardType DAC = new CardType("DAC", "comp_dac_blue.gif", "Data Access Card", Category.PLUG_IN, false,
    new Filter2("1.4", "1.4.999", "2.4", "2.4.999"));
  /**
   * ETHERNET_DAC and SDH_DAC reuse the short name and icon of DAC, so these three are told apart
   * by identity, label and range, not by short name.
   */
  public static final CardType ETHERNET_DAC = new CardType("DAC", "comp_dac_blue.gif", "Ethernet Data Access Card",
    Category.PLUG_IN, false, new Filter2("1.7", "1.7.999", "2.7", "2.7.999"));
  public static final CardType SDH_DAC = new CardType("DAC", "comp_dac_blue.gif", "SDH-Multiplex Data Access Card",
    Category.PLUG_IN, false, new Filter2("1.10", "1.10.999", "2.10", "2.10.999"));
  public static final CardType ODU = new CardType("ODU", "comp_ncc_blue.gif", "Outdoor Unit", Category.OUTDOOR, true,
    new Filter2("8", "8.999", "8", "8.999"));
  /**
   * AOU has neither a family nor a range, like RING and the link, data and tributary constants
   * below: getFamily returns null for them and getEventOidRange throws. In the constants defined
   * here, a null family always goes with a null range.
   */
  public static final CardType AOU = new CardType("AOU", "comp_ncc_blue.gif", "AOU", null, false, null);
  public static final CardType NPC = new CardType("NPC", "comp_npc_blue.gif", "Node Protection Card", Category.PLUG_IN,
    false, new Filter2("1.6", "1.6.999", "2.6", "2.6.999"));
  public static final CardType FAN = new CardType("FAN", "comp_fan_blue.gif", "Fan Card", Category.COOLING, false,
    new Filter2("1.9", "1.9.999", "2.9", "2.9.999"));
  public static final CardType RING = new CardType("RING", "comp_ring_blue.gif", "Ring", null, false, null);
  /**
   * PROTECTED_LINK and LINK share the short name "LINK" and differ only in icon and label. DATA,
   * PROTECTED_DATA, TRIBUTARY and PROTECTED_TRIBUTARY all share the short name "DATA".
   */
  public static final CardType PROTECTED_LINK = new CardType("LINK", "comp_path_p_blue.gif", "Protected Link",
    null, false, null);
  public static final CardType LINK = new CardType("LINK", "comp_path_np_blue.gif", "Link", null, false, null);
  public static final CardType DATA = new CardType("DATA", "comp_dac_blue.gif", "Data", null, false, null);
  public static final CardType PROTECTED_DATA = new CardType("DATA", "comp_datalink_blue.gif", "Protected Data",
    null, false, null);
  public static final CardType AUX = new CardType("AUX", "comp_aux_blue.gif", "Auxiliary Card", Category.PLUG_IN, false,
    new Filter2("1.5", "1.5.999", "2.5", "2.5.999"));
  public static final CardType TRIBUTARY = new CardType("DATA", "comp_dac_blue.gif", "Tributary", null, false, null);
  public static final CardType PROTECTED_TRIBUTARY = new CardType("DATA", "comp_datalink_blue.gif", "Protected Tributary",
    null, false, null);
  private static final CardType[] ACCESS_CARDS = new CardType[]{DAC, ETHERNET_DAC, SDH_DAC, FAN, NCC, NPC, AUX};
  /**
   * family and eventOidRange are null for the non-card constants. eventOidRange is guarded in its
   * getter and family is returned as is.
   */
  private final Category family;
  private final boolean protectable;
  private final Filter2 eventOidRange;


  private CardType(String shortName, String icon, String label, Category family, boolean protectable, Filter2 eventOidRange) {
    super(shortName, icon, label);
    this.family = family;
    this.protectable = protectable;
    this.eventOidRange = eventOidRange;
  }


  /**
   * Builds a new eleven-element array on every call. The result is the same whichever constant it
   * is called on.
   */
  public Displayable[] getSupportedTypes() {
    return new Displayable[]{NCC, RAC, DAC, ETHERNET_DAC, SDH_DAC, ODU, AOU, NPC, FAN, LINK, AUX};
  }


  /**
   * Maps seven plug-in constants one-to-one onto Priority by identity. Any other constant, such as
   * NCC or ODU, throws IllegalArgumentException, so only cards that fromRole can also return are
   * valid here.
   */
  public Priority toRole() {
    Priority role;
    if (this == RAC) {
      role = Priority.RAC;
    } else if (this == DAC) {
      role = Priority.DAC;
    } else if (this == ETHERNET_DAC) {
      role = Priority.ETHERNET_DAC;
    } else if (this == SDH_DAC) {
      role = Priority.SDH_DAC;
    } else if (this == NPC) {
      role = Priority.NPC;
    } else if (this == FAN) {
      role = Priority.FAN;
    } else if (this == AUX) {
      role = Priority.AUX;
    } else {
      throw new IllegalArgumentException();
    }
    return role;
  }


  /**
   * Inverts toRole but also folds RAC_ALT, DAC_ALT and AUX_ALT onto RAC, DAC and AUX, so a round
   * trip loses the distinction: fromRole(Priority.DAC_ALT).toRole() yields Priority.DAC. Any other
   * Priority, including null, fails every == test and throws IllegalArgumentException.
   */
  public static CardType fromRole(Priority role) {
    CardType result;
    if ((role == Priority.RAC) || (role == Priority.RAC_ALT)) {
      result = RAC;
    } else if ((role == Priority.DAC) || (role == Priority.DAC_ALT)) {
      result = DAC;
    } else if (role == Priority.ETHERNET_DAC) {
      result = ETHERNET_DAC;
    } else if (role == Priority.SDH_DAC) {
      result = SDH_DAC;
    } else if (role == Priority.NPC) {
      result = NPC;
    } else if (role == Priority.FAN) {
      result = FAN;
    } else if ((role == Priority.AUX) || (role == Priority.AUX_ALT)) {
      result = AUX;
    } else {
      throw new IllegalArgumentException();
    }
    return result;
  }


  public boolean isProtectable() {
    return protectable;
  }


  /**
   * Throws IllegalStateException, with the label in the message, for every constant built with a
   * null range. Callers must therefore ask only plug-in, controller, outdoor or cooling cards for
   * a range.
   */
  public Filter2 getEventOidRange() {
    if (eventOidRange == null) {
      throw new IllegalStateException(getLabel() + " component does not have an event OID range!");
    }

    return eventOidRange;
  }


  public Category getFamily() {
    return family;
  }

  public String getShortName() {
    return getLabel();
  }

  public String getName() {
    return getTooltip();
  }
}
