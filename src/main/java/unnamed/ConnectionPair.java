/*
 * An unordered pair of physical locations whose equality ignores argument order, so a pair can be
 * looked up in lists of allowed connections.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ConnectionPair {

	/**
	 * A set, so (A, B) and (B, A) hold the same contents and compare equal; passing the same
	 * location twice leaves one element.
	 */
	private final Set endpoints = new HashSet();

	public ConnectionPair( PhysicalLocation one , PhysicalLocation two ) {
		endpoints.add( one );
		endpoints.add( two );
	}

	public boolean equals( Object other ) {
		if( this == other ) 
			return true;
		if( !(other instanceof ConnectionPair) ) 
			return false;
		ConnectionPair pair = (ConnectionPair)other;
		if( endpoints != null ? !endpoints.equals( pair.endpoints ) : pair.endpoints != null ) 
			return false;		
		return true;
	}

	public int hashCode() {
		return endpoints != null ? endpoints.hashCode() : 0;
	}
}
