/*
 * Describes a port settings table model with get and set pairs for rate, framing, secondary
 * framing and electrical standard, plus combo box models listing the rate and standard choices.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public interface PortConfigView extends SelectableTableModel, Identifiable {
  // Protocol model
  PortTiming getProtocolModel();

  // Interface rate
  ListEntry getRateSetting();

  void setRateSetting(ListEntry i);

  // Framing
  PortFraming getFraming();

  void setFraming(PortFraming f);

  // Secondary framing
  PortFraming getSecondaryFraming();

  void setSecondaryFraming(PortFraming sf);

  // Media
  ElectricalStandard getStandard();

  void setStandard(ElectricalStandard c);

  // Lists
  ComboBoxModel getRateModel();

  boolean containsItem(Object item);

  ComboBoxModel getStandardModel();
}
