/*
 * A static table of allowed connector pairings for each configuration, built once when the class
 * loads and read through isPaired and isInCategory. Each ConfigSpec maps to a list of
 * ConnectionPair. A lookup builds a new pair and finds it through the pair's order-free equality.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectionRules {
	
	/**
	 * Keyed by ConfigSpec, with lists of ConnectionPair as values; the static block fills only
	 * PAIR, SECONDARY and NONE.
	 */
	private static final Map rules = new HashMap();

	static {
		initPairRules();
		initSecondaryRules();
		initEmptyRules();		
	}
	
	/**
	 * The six pairs cover every two-element combination of the four primary slots. Calling this
	 * again replaces the PAIR list.
	 */
	public static void initPairRules() {
	
		List pairRules = new ArrayList();
		pairRules.add( new ConnectionPair (PhysicalLocation.SLOT1_PRIMARY, PhysicalLocation.SLOT2_PRIMARY));
		pairRules.add( new ConnectionPair (PhysicalLocation.SLOT1_PRIMARY, PhysicalLocation.SLOT3_PRIMARY));
		pairRules.add( new ConnectionPair (PhysicalLocation.SLOT1_PRIMARY, PhysicalLocation.SLOT4_PRIMARY));
		pairRules.add( new ConnectionPair (PhysicalLocation.SLOT2_PRIMARY, PhysicalLocation.SLOT3_PRIMARY));
		pairRules.add( new ConnectionPair (PhysicalLocation.SLOT2_PRIMARY, PhysicalLocation.SLOT4_PRIMARY));
		pairRules.add( new ConnectionPair (PhysicalLocation.SLOT3_PRIMARY, PhysicalLocation.SLOT4_PRIMARY));
			
		rules.put (ConfigSpec.PAIR, pairRules);
		}
	
	/**
	 * Secondary slots pair as 1-4, 2-5 and 3-6. For example, SLOT2_SECONDARY with SLOT5_SECONDARY
	 * matches, while SLOT2_SECONDARY with SLOT4_SECONDARY does not.
	 */
	public static void initSecondaryRules() {
	
		List secondaryRules = new ArrayList();
		
		secondaryRules.add ( new ConnectionPair (PhysicalLocation.SLOT1_SECONDARY, PhysicalLocation.SLOT4_SECONDARY));
		secondaryRules.add ( new ConnectionPair (PhysicalLocation.SLOT2_SECONDARY, PhysicalLocation.SLOT5_SECONDARY));
		secondaryRules.add ( new ConnectionPair (PhysicalLocation.SLOT3_SECONDARY, PhysicalLocation.SLOT6_SECONDARY));			
		
		rules.put( ConfigSpec.SECONDARY, secondaryRules );		
		}	

	
	public static void initEmptyRules() {
		
		List emptyRules = new ArrayList();
		// NONE maps to an empty list, so isPaired returns false for it instead of failing on a
		// missing key.
		rules.put (ConfigSpec.NONE, emptyRules);
		}	
		
	
	public static boolean isPaired( ConfigSpec config, PhysicalLocation first, PhysicalLocation second) {
		
		// The order of first and second does not matter. A config with no entry makes rules.get
		// return null, and the cast list then throws NullPointerException on contains.
		return ( ( (List) rules.get(config)).contains( new ConnectionPair (first, second)) );
		}
	
	
	/**
	 * Checks membership by listing the slots directly rather than reading the pair tables. NONE,
	 * or any other category, falls through to false.
	 */
	public static boolean isInCategory( ConfigSpec category, PhysicalLocation connector) {
		
		if (category.equals(ConfigSpec.PAIR)){
			
			if ( connector.equals(PhysicalLocation.SLOT1_PRIMARY) ||
				 connector.equals(PhysicalLocation.SLOT2_PRIMARY) || 
				 connector.equals(PhysicalLocation.SLOT3_PRIMARY) ||
				 connector.equals(PhysicalLocation.SLOT4_PRIMARY) )
				return true;
			}
		
		else if (category.equals(ConfigSpec.SECONDARY)){
			
			if (connector.equals(PhysicalLocation.SLOT1_SECONDARY) ||
					connector.equals(PhysicalLocation.SLOT2_SECONDARY) ||
					connector.equals(PhysicalLocation.SLOT3_SECONDARY) ||
					connector.equals(PhysicalLocation.SLOT4_SECONDARY) ||
					connector.equals(PhysicalLocation.SLOT5_SECONDARY) ||
					connector.equals(PhysicalLocation.SLOT6_SECONDARY))
					return true;				
			}
			
			
		return false;
		}

}
