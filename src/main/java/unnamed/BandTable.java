package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 *  Holds the band definitions.
 */
public class BandTable extends ModelNode implements BandSource, TxLimitListener {

	/**
	 * Raw map from TxPriority to BandEntry; setThresholdRange keeps it to at most one entry per
	 * band.
	 */
	private final Map bands = new HashMap();
	/**
	 * Updated only as a side effect of isRefreshable(); false until that is first called.
	 */
	private boolean monitoring;

	private final Checkable2 settings;
	private final ToggleState sink;
	private final DecimalRange filter;

	public BandTable(String name, DecimalRange filter, Checkable2 settings, ToggleState source) {
		super(name);
		Assertions2.requireNonNull(filter, settings, source);
		this.filter = filter;
		this.settings = settings;
		this.sink = source;
		
		addDependency(this.filter);
		addDependency(this.settings);
		addDependency(sink);
	}

	/**
	*  Returns an array of the defined bands.
	*/
	public TxPriority[] getBands() {
		// Each call returns a new sorted array, empty when no band has been added; sorting needs
		// TxPriority to be Comparable.
		TxPriority[] list = (TxPriority[]) bands.keySet().toArray(new TxPriority[0]);
		Arrays.sort(list);
		return list;
	}


	/**
	*  Returns the low edge of the specified band.
	*/
	public BigDecimal getLowEdge(TxPriority w) {
		Assertions2.requireNonNull(w);
		return getBandEntry(w).getLowEdge();
	}


	/**
	*  Returns the high edge of the specified band.
	*/
	public BigDecimal getHighEdge(TxPriority w) {
		Assertions2.requireNonNull(w);
		return getBandEntry(w).getHighEdge();
	}

	public BigDecimal getLowCutoff(TxPriority w) {
		Assertions2.requireNonNull(w);
		return getBandEntry(w).getLowCutoff();
	}

	public BigDecimal getHighCutoff(TxPriority w) {
		Assertions2.requireNonNull(w);
		return getBandEntry(w).getHighCutoff();
	}

	/**
	*  Returns the offset added to the high edge to get the low cutoff;
	*  negated for the HIGH band.
	*/
	public BigDecimal getLowTolerance(TxPriority w) {
		Assertions2.requireNonNull(w);
		// Tolerances come from the filter alone, so even a band never added gets one. With value 5
		// and maximum 10, other bands get 5 here and 10 as high tolerance; HIGH gets -10 and -5.
		if (w == TxPriority.HIGH)
			return filter.getMaximum().negate();
		else
			return filter.getValue();
	}

	/**
	 * Returns the offset added to the low edge to get the high cutoff;
	 * negated for the HIGH band.
	 */
	public BigDecimal getHighTolerance(TxPriority w) {
		Assertions2.requireNonNull(w);
		if (w == TxPriority.HIGH)
			return filter.getValue().negate();
		else
			return filter.getMaximum();
	}

	public boolean isMonitoring() {
		return monitoring;
	}

	/**
	 * Removes every band; the only way to redefine one, since setThresholdRange rejects
	 * duplicates.
	 */
	public void clearBands() {
		bands.clear();
	}
	
	/**
	 *  Adds a band whose cutoffs are derived from the given edges
	 *  and the band's tolerances.
	 */
	public void setThresholds(TxPriority w,
			BigDecimal center,
			BigDecimal bandwidth) {
				Assertions2.requireNonNull(w, center, bandwidth);
				// center is stored as the low edge and bandwidth as the high edge. With center
				// 100, bandwidth 200 and tolerances 5 and 10, the cutoffs are 205 and 110.
				setThresholdRange(w, center, bandwidth, bandwidth.add(getLowTolerance(w)), center.add(getHighTolerance(w)));
			}


	 /**
	 *  Adds a band with explicit edges and cutoffs.
	 *  @param lowEdge  the 'expected' low edge of the band
	 *  @param highEdge the 'expected' high edge of the band
	 *  @param lowCutoff  the 'expected' low end of the band range
	 *  @param highCutoff  the 'expected' high end of the band range
	 *  @throws IllegalStateException if the band has already been added
	 */
	public void setThresholdRange(TxPriority w,
			BigDecimal lowEdge,
			BigDecimal highEdge,
			BigDecimal lowCutoff,
			BigDecimal highCutoff) {
		Assertions2.requireNonNullElements(new Object[] {w, lowEdge, highEdge, lowCutoff, highCutoff});
		// A second call for the same band throws rather than replacing it.
		if (bands.containsKey(w))
			throw new IllegalStateException("Band " + w + " has already been added!");
		bands.put(w, new BandEntry(lowEdge, highEdge, lowCutoff, highCutoff));
	}
	
	/**
	 * Returns the on state of the toggle.
	 */
	public boolean hasRange() {
		return sink.isOn();
	}
	
	/**
	 * Returns the locked state of the toggle.
	 */
	public boolean isLocked() {
		return sink.isLocked();
	}

	public boolean isRefreshable() {
		// Also caches the result, which isMonitoring() then reports.
		boolean checked = settings.isActive() && settings.isChecked();
		monitoring = checked;
		return checked;
	}

	

	private void checkBand(TxPriority w) {
		if (!bands.containsKey(w))
			throw new IllegalArgumentException("Band " + w + " is not known!");
	}
		
	private BandEntry getBandEntry(TxPriority w) {
		// Every edge and cutoff getter goes through here, so an unknown band throws
		// IllegalArgumentException.
		checkBand(w);
		BandEntry e = (BandEntry) bands.get(w);
		return e;
	}

	
	/**
	 * Immutable holder; all four values are non-null.
	 */
	private static class BandEntry {

		private final BigDecimal lowEdge;
		private final BigDecimal highEdge;
		private final BigDecimal lowCutoff;
		private final BigDecimal highCutoff;
		
		BandEntry(BigDecimal lowEdge, BigDecimal highEdge, BigDecimal lowCutoff, BigDecimal highCutoff) {
			Assertions2.requireNonNull(lowEdge, highEdge, lowCutoff, highCutoff);
			this.lowEdge = lowEdge;
			this.highEdge = highEdge;
			this.lowCutoff = lowCutoff;
			this.highCutoff = highCutoff;
		}
		
		public BigDecimal getLowEdge() {
			return lowEdge;
		}
		
		public BigDecimal getHighEdge() {
			return highEdge;
		}
		
		public BigDecimal getLowCutoff() {
			return lowCutoff;
		}
		
		public BigDecimal getHighCutoff() {
			return highCutoff;
		}
	}

}
