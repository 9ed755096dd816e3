/*
 * Keeps two non-negative counts that share the capacity of the link mode held by the
 * LinkModeSetting source. Each count has a ceiling for that mode, and their sum has a capacity for
 * that mode. setValue stores a count and then normalizes. onEvent normalizes again when the source
 * reports a change, so both paths leave the pair within the current mode's limits.
 */
package unnamed;

/**
 * Two values that share the capacity of the current mode.
 * Not thread safe.
 */
public class SplitValue extends ModelNode implements Capacitated, Stateful
{
	private final LinkModeSetting	source;
	private final int[] 	values 	= { 0, 0 };

	public SplitValue(String name, LinkModeSetting sec)
	{
		super(name);
		if(sec == null) throw new NullPointerException();
		this.source = sec;
		this.addDependency((Identifiable)this.source);
		addChild((BaseSettings)this.source);
	}

	public int getSize()
	{
		return this.values.length;
	}

	public int getValue(int ix)
	{
		checkIndex(ix);
		return this.values[ix];
	}

	public void setValue(int ix, int value)
	{
		checkIndex(ix);
		if((value < 0) || (value > getMaxValue()))
		{
			throw new IllegalArgumentException();
		}

		this.values[ix] = value;

		// Example in ds1 mode: values {60, 0}, then setValue(1, 60), gives a total of 120, which
		// is 8 over 112, so value 0 drops to 52 and the pair ends as {52, 60}.
		normalize(ix);
		setChanged(true);
	}

	public int getMaxValue()
	{
		int ret = 0;
		if(getType() == CapacitySetting.ds1)
		{
			ret = 65;
		}
		else if(getType() == CapacitySetting.e1)
		{
			ret = 48;
		}
		else
		{
			assert false;
		}

		return ret;
	}

	private int getCapacity()
	{
		int ret = 0;
		if(getType() == CapacitySetting.ds1)
		{
			ret = 112;
		}
		else if(getType() == CapacitySetting.e1)
		{
			ret = 96;
		}
		else
		{
			assert false;
		}

		return ret;
	}

	public CapacitySetting[] getTypes()
	{
		return this.source.getSupportedModes();
	}

	public CapacitySetting getType()
	{
		return this.source.getMode();
	}

	public void setType(CapacitySetting value)
	{
		this.source.setMode(value);
	}

	public void onEvent(EventAttributes e)
	{
		if(e.getSource() == this.source)
		{
			// A mode change can shrink the limits: under e1, a ds1 pair {60, 52} is clamped to
			// {48, 48}. Index 0 is kept fixed, so value 1 gives up any capacity excess first.
			boolean changed = normalize(0);
			setChanged(changed);
		}

		super.onEvent(e);
	}

	private void checkIndex(int ix)
	{
		if((ix < 0) || (ix >= this.values.length))
		{
			throw new IllegalArgumentException();
		}
	}

	private boolean isWithinCapacity(int value)
	{
		return (value >= 0) && (value <= getCapacity());
	}

	private boolean isWithinLimits()
	{
		return this.values[0] <= getMaxValue() && this.values[1] <= getMaxValue();
	}

	private boolean normalize(int ix)
	{
		assert this.values[0] >= 0;
		assert this.values[1] >= 0;
		boolean changed = false;

		if(!(isWithinLimits()))
		{
			clampValues();
			changed = true;
		}

		int total = getTotal();
		if(!(isWithinCapacity(total)))
		{
			changed = true;
			int excess = total - getCapacity();

			// The other indexes give up the excess first, starting from the last index, while the
			// index just set is kept; that index is cut only if the others reach zero.
			for(int i = this.values.length - 1; i >= 0; i--)
			{
				if(i == ix)
					continue;

				if(this.values[i] >= excess)
				{
					this.values[i] -= excess;
					excess = 0;
					break;
				}

				excess -= this.values[i];
				this.values[i] = 0;
			}

			if(excess > 0)
			{
				this.values[ix] -= excess;
			}
		}

		assert this.values[0] >= 0;
		assert this.values[1] >= 0;
		assert isWithinCapacity(getTotal());
		assert isWithinLimits();

		return changed;
	}

	private void clampValues()
	{
		int cap = getMaxValue();
		this.values[0] = Math.min(this.values[0], cap);
		this.values[1] = Math.min(this.values[1], cap);
	}

	private int getTotal()
	{
		return this.values[0] + this.values[1];
	}
}
