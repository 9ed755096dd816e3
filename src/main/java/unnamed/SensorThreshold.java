package unnamed;

/**
 * Data model for card status management.
 *
 */
public class SensorThreshold
	extends ModelNode implements OnlineController
{

	/**
	 * Source of card status.
	 */
	private final CardStatusLoader source;
	
	private int minimumValue = 0;
	
	private ChannelMode lowerLimit = ChannelMode.UNSET;
	
	private int maximumValue = 0;
	
	private ChannelMode upperLimit = ChannelMode.UNSET;
	
	private int tolerance = 0;
	
	private ChannelMode nominalLimit = ChannelMode.UNSET;
	
	/**
	 * Severity
	 */
	private CommunicationMode severity = CommunicationMode.nonProtected;
	
	/**
	 * Active state of card: true => active.
	 */
	private boolean active = false;

	/**
	 * Label and description of the source.
	 */
	private String[] labels = new String[2];
	
	
	/**
	 * Creates a new card status model.
	 * @param name of the model.
	 * @param source source of status data.
	 */
	public SensorThreshold(String name, CardStatusLoader source)
	{
		super(name);
		Assertions2.requireNonNull(source);
		this.source = source;
		// The source must also be Identifiable, or this cast throws ClassCastException.
		addDependency((Identifiable) this.source);
		setEditable(false);
	}

	public void onPrepare()
	{
		// Active state is read once per prepare; isRefreshable and isEnabled report that cached
		// value until the next onPrepare.
		loadActiveState();
	}

	// Loads current active state from source.
	private void loadActiveState()
	{
		this.active = this.source.isReady();
	}

	/**
	 * Are we refreshable.
	 * @return true if we are ready for refresh, false otherwise.
	 */
	public boolean isRefreshable()
	{
		return this.active;
	}


	/**
	 * Returns the minimum value.
	 * @return int minimumValue
	 */
	public int getMinimumValue()
	{
		return minimumValue;
	}

	/**
	 * Sets the minimum value.
	 * @param value the minimum value.
	 */
	public void setMinimumValue(int value)
	{
		// setChanged runs only when the value differs.
		if(minimumValue != value)
		{
			minimumValue = value;
			setChanged(true);
		}
	}

	
	/**
	 * Returns the lower limit.
	 * @return ChannelMode lowerLimit
	 */
	public ChannelMode getLowerLimit()
	{
		return lowerLimit;
	}

	/**
	 * Sets the lower limit.
	 * @param lowerLimit the lower limit.
	 */
	public void setLowerLimit(ChannelMode lowerLimit)
	{
		Assertions2.requireNonNull(lowerLimit);
		// Limits are compared by code, so another instance with the same code counts as no change.
		if(lowerLimit.getCode() != this.lowerLimit.getCode())
		{
			this.lowerLimit = lowerLimit;
			setChanged(true);
		}
	}

	/**
	 * Returns the maximum value.
	 * @return int maximumValue
	 */
	public int getMaximumValue()
	{
		return maximumValue;
	}

	/**
	 * Sets the maximum value.
	 * @param value the maximum value.
	 */
	public void setMaximumValue(int value)
	{
		if(maximumValue != value)
		{
			maximumValue = value;
			setChanged(true);
		}
	}

	
	/**
	 * Returns the upper limit.
	 * @return ChannelMode upperLimit
	 */
	public ChannelMode getUpperLimit()
	{
		return upperLimit;
	}

	/**
	 * Sets the upper limit.
	 * @param upperLimit the upper limit.
	 */
	public void setUpperLimit(ChannelMode upperLimit)
	{
		Assertions2.requireNonNull(upperLimit);
		if(upperLimit.getCode() != this.upperLimit.getCode())
		{
			this.upperLimit = upperLimit;
			setChanged(true);
		}
	}

	
	public int getTolerance()
	{
		return tolerance;
	}

	/**
	 * Sets the tolerance.
	 * @param tolerance the tolerance.
	 */
	public void setTolerance(int tolerance)
	{
		if(this.tolerance != tolerance)
		{
			this.tolerance = tolerance;
			setChanged(true);
		}
	}
	
	/**
	 * Returns the nominal limit.
	 * @return ChannelMode nominalLimit
	 */
	public ChannelMode getNominalLimit()
	{
		return nominalLimit;
	}

	/**
	 * Sets the nominal limit.
	 * @param nominalLimit the nominal limit.
	 */
	public void setNominalLimit(ChannelMode nominalLimit)
	{
		Assertions2.requireNonNull(nominalLimit);
		if(nominalLimit.getCode() != this.nominalLimit.getCode())
		{
			this.nominalLimit = nominalLimit;
			setChanged(true);
		}
	}

	/**
	 * Returns the severity reported by the source.
	 * @return CardSeverity
	 */
	public CommunicationMode getSeverity()
	{
		// Read from the source on every call.
		return source.loadCardType();
	}
	
	

	
	/**
	 * Is this node enabled.
	 */
	public boolean isEnabled()
	{
		return this.active;
	}

	/**
	 * Returns the row labels.
	 * @return the label values, first entry is the node name and second
	 * entry is the description of the node.
	 */
	public String[] getLabels()
	{
		// The same array is overwritten and returned each time, so an earlier result sees the new
		// labels.
		this.labels[0] = source.getLabel();
		this.labels[1] = source.getDescription();
		return labels;
	}

}
