package unnamed;

import java.util.Set;

/**
 * Base for Set implementations built on a SetWrapper.
 */
abstract public class AbstractSetWrapper extends SetWrapper
										 implements Set {
	
	/**
	 * Passes the set on to SetWrapper, which this class builds on.
	 */
	public AbstractSetWrapper( Set s ) {
		super( s );
	}

}
