/*
 * Builds display text for card types: a short label, optionally followed by the location index,
 * and a full descriptive name. describeCard asks shouldShowCount whether to append the index;
 * cardTypeName maps each listed type to a fixed string.
 */
package unnamed;

public class CardTypeNames implements Catalog
{
	public String describeCard( CardType type, PhysicalLocation l )
	{
		Assertions2.requireNonNull( type, l );
		
		String label = type.getShortName();
		// Example: a DAC at index 3 gives its short name plus " 3"; an NCC, or a FAN in the MAIN
		// area, gets the short name alone.
		if (shouldShowCount( type, l ))
			label += " "+Integer.toString( l.getIndex() );
			
		return label;
	}
	
	public boolean shouldShowCount( CardType type, PhysicalLocation l )
	{
		// False only for NCC in any area and for FAN in MAIN; a FAN in any other area still gets
		// its index.
		return !(
			type == CardType.NCC ||
			((type == CardType.FAN) && 
				(l.getArea() == ConfigSpec.MAIN)));
	}

	/** Returns the full descriptive name for the given card type.
	*/
	public String cardTypeName( CardType cardType )
	{
		String name = null;

		if (cardType == CardType.DAC ) {
			name = "Data Access Card (DAC) plug-in";
			}
		else if (cardType == CardType.ETHERNET_DAC ) {
			name = "Ethernet Data Access Card (DAC-ES) plug-in";
			}
		else if (cardType == CardType.SDH_DAC ) {
			name = "STM-Multiplexer Data Access Card (DAC 155oM) plug-in";
			}
		else if (cardType == CardType.RAC ) {
			name = "Radio Access Card (RAC) plug-in";
			}
		else if (cardType == CardType.ODU ) {
			name = "Outdoor Unit (ODU)";
			}
		else if (cardType == CardType.LINK ) {
			name = "Link";
			}
		else if (cardType == CardType.RING ) {
			name = "Ring";
			}
		else if (cardType == CardType.DATA ) {
			name = "Data Link";
			}
		else if (cardType == CardType.NPC ) {
			name = "Node Protection Card (NPC) plug-in";
			}
		else if (cardType == CardType.NCC ) {
			name = "Node Controller Card (NCC)";
			}
		else if (cardType == CardType.FAN ) {
			name = "Fan Card (FAN) plug-in";
			}
		else if (cardType == CardType.AUX ) {
			name = "Auxiliary Card (AUX) plug-in";
			}
		else {
			// Any type not listed trips this assertion; with assertions disabled, the method
			// returns null.
			assert false;
			}

		return name;
	}
}
