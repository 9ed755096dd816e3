package unnamed;

import java.util.List;

/**
 * A node linked to neighbouring TreeNode2s that can be turned into a settings object.
 */
public interface TreeNode2 {

	/**
	 * Get the links of the given type.
	 */
	List getLinks(final int type);

	
	/**
	 * Get the neighbouring <code>TreeNode</code>s.
	 */
	TreeNode2[] getNeighbors();
	
	
	/**
	 * Set the <code>getNeighbors</code> collection.
	 */
	void setNeighbors(final TreeNode2[] neighbors);
	

	/**
	 * Convert this <code>TreeNode</code> to a settings object.
	 */
	BaseSettings connect(final ModelName model, final ProtectionRole role, final boolean isTerminating);

}
