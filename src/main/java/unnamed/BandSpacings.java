/*
 * Keeps a list of decimal spacings for each TxPriority band and reports the bands sorted.
 * setThreshold adds spacings one at a time and reset12 drops them all; each fires an update.
 * Reading frequencies requires the loaded flag, which is recomputed from the checkable settings
 * only when isRefreshable is called.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BandSpacings extends ModelNode implements ChannelSource2,
		ThresholdControl {

	/**
	 * Maps each band to its spacings in insertion order. A band gets an empty list the first time
	 * spacingsFor touches it.
	 */
	private final Map spacingsByBand = new HashMap();
	private final Checkable2 settings;
	private final ToggleState layout;
	private boolean active9;

	public BandSpacings(String name, Checkable2 flag, ToggleState occupied) {
		super(name);
		active9 = false;
		Assertions2.requireNonNull(flag, occupied);
		settings = flag;
		layout = occupied;
		addDependency(settings);
		addDependency(layout);
	}

	public boolean isLoaded() {
		return active9;
	}

	public TxPriority[] getBands() {
		// toArray with a TxPriority[0] argument returns a TxPriority array, so the cast after
		// sorting holds. The sort uses the bands' natural order.
		Object objects[] = spacingsByBand.keySet().toArray(new TxPriority[0]);
		Arrays.sort(objects);
		return (TxPriority[]) objects;
	}

	public BigDecimal[] getFrequencies(TxPriority band) {
		requireActive();
		// Must run before spacingsFor, which would otherwise create an empty entry for an unknown
		// band instead of throwing.
		requireBand(band);
		List spacings = spacingsFor(band);
		return (BigDecimal[]) spacings.toArray(new BigDecimal[0]);
	}

	public void reset12() {
		spacingsByBand.clear();
		fireUpdate();
	}

	public void setThreshold(TxPriority band, BigDecimal spacing) {
		Assertions2.requireNonNull(band, spacing);
		// The duplicate check runs only with assertions enabled; without them the same spacing can
		// be stored twice.
		if (!assertionsDisabled
				&& spacingsFor(band).contains(spacing))
			throw new AssertionError((new StringBuffer()).append("Spacing ")
					.append(spacing).append(" already added for band ")
					.append(band).append("!").toString());
		spacingsFor(band).add(spacing);
		fireUpdate();
	}

	public boolean isEnabled() {
		return layout.isOn();
	}

	public boolean isRefreshable() {
		// Caches the result in active9, which isLoaded and requireActive read. It stays false
		// until this method is first called.
		active9 = settings.isActive() && settings.isChecked();
		return active9;
	}

	private List spacingsFor(TxPriority band) {
		if (!spacingsByBand.containsKey(band))
			spacingsByBand.put(band, new ArrayList());
		return (List) spacingsByBand.get(band);
	}

	private void requireBand(TxPriority band) {
		if (!spacingsByBand.containsKey(band))
			throw new IllegalArgumentException((new StringBuffer())
					.append("Band ").append(band).append(" is not known!")
					.toString());
		else
			return;
	}

	private void requireActive() {
		if (!assertionsDisabled && !isLoaded())
			throw new AssertionError();
		else
			return;
	}

	/**
	 * True when assertions are disabled for this class, so the guarded checks are skipped in that
	 * case.
	 */
	static final boolean assertionsDisabled = !BandSpacings.class.desiredAssertionStatus();
}
