/*
 * Sensor item holding a mode and a count; each setter marks the item dirty only when the value
 * actually changes, and setDirty lets callers clear the flag. Starting resets state and publishes,
 * refreshing republishes, and stop, rate and running changes do nothing.
 */
package unnamed;

public class ModeCountItem extends AbstractSensor implements ModeHolder
{
	private boolean dirty = false;
	private Mode2 mode = Mode2.NONE;
	private int count = 0;
	
	public ModeCountItem(String name)
	{
		super(name);
	}

	public Mode2 getMode()
	{
		return mode;
	}

	public int getCount()
	{
		return count;
	}

	public void setMode(Mode2 mode)
	{
		// Null and NONE are both rejected, so NONE can only be the initial value, seen before the
		// first setMode.
		Assertions2.requireNonNull(mode);
		if(mode == Mode2.NONE)
			throw new IllegalArgumentException();
	
		if (!mode.equals(this.mode))
		{
			this.mode = mode;
			setDirty(true);
		}
	}

	public void setCount(int count)
	{
		if(this.count != count)
		{
			this.count = count;
			setDirty(true);
		}
	}

	public void onStart()
	{
		resetState();
		publish();
	}

	public void onStop()
	{
	}

	public void onRateChanged(int index)
	{
	}

	public void onRefresh()
	{
		publish();
	}

	public void onRunningChanged(boolean enabled)
	{
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public void setDirty(boolean dirty)
	{
		this.dirty  = dirty;
	}

}
