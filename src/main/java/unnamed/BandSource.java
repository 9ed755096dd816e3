package unnamed;

import java.math.BigDecimal;

/**
* Defines a source of band information.
*/
public interface BandSource extends AlarmListener {

	/**
	 * Returns a list of defined bands.
	 */
	public TxPriority[] getBands();
	
	/**
	*  Returns the low edge of the specified band.
	*/
	public BigDecimal getLowEdge(TxPriority band);

	/**
	*  Returns the high edge of the specified band.
	*/
	public BigDecimal getHighEdge(TxPriority band);

	/**
	*  Returns the low cutoff of the specified band.
	*/
	public BigDecimal getLowCutoff(TxPriority band);

	/**
	*  Returns the high cutoff of the specified band.
	*/
	public BigDecimal getHighCutoff(TxPriority band);

	/**
	 * Returns true if monitoring is active.
	 */
	public boolean isMonitoring();
	
	/**
	 *  Returns the low tolerance for the specified band.
	 */
	public BigDecimal getLowTolerance(TxPriority band);

	/**
	 * Returns the high tolerance for the specified band, the counterpart of getLowTolerance;
	 * implementations may return a negative offset.
	 */
	public BigDecimal getHighTolerance(TxPriority band);

}
