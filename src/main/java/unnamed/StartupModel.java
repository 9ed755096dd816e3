package unnamed;

import javax.swing.ComboBoxModel;

/**
 * State of the startup screen. Every mutator here fires a change to the listeners.
 */
@SuppressWarnings("InstanceVariableNamingConvention")
public class StartupModel implements ProgressListener
{


	// ----- Member data --------------------------------------------------------------------------
	/** The change support object. */
	private final ModelChangeSupport changeSupport = new ModelChangeSupport(this, "StartupModel");
	
	/** The currently selected host. */
	private String                   selected      = null;

	/** The host address model. */
	private final RecentAddressModel hostModel     = new RecentAddressModel("192.168.255.225");


	/** Whether the current host is connected. */
	private boolean                  connected;

	/** The current progress text, or some marker. */
	private String                   progressText;
	
	/** The integer progress value, from zero to one hundred. */
	private int                      progress;

	/** Whether the model is busy. */
	private boolean                  busy;

	// ----- Constructors -------------------------------------------------------------------------
	
	/** Create the model. */
	public StartupModel()
	{
		// Going through reset() makes the initial state equal to the post-reset state and loads
		// the recent hosts.
		reset();
	}

	// ----- Host selection -----------------------------------------------------------------------
	
	/** @return the current host selection */
	public String getSelected()
	{
		return this.selected;
	}
	
	/** Set the selected host. */
	public void setSelected(final String host)
	{
		// Verify fields.
		Assertions2.requireNonNull((Object)host);
		// A host may only be chosen while none is selected; reset() clears the selection.
		assert !hasSelection();
		
		// If this is a truly a changed value, fire change notification.
		if(this.selected != host)
		{
			// The test compares references, so a different String with the same text still counts
			// as a change and fires.
			this.selected = host;
			fireChange();
		}
	}
	
	/** @return whether {@link #getSelected()} returns something other than null */
	public boolean hasSelection()
	{
		return this.selected != null;
	}

	/**
	 * Select from the host model.  This is different from using a
	 * setter or copying the model.  It uses the selected item from
	 * the host model to define the selected host, and saves the
	 * host model state.
	 */
	public void selectFromModel()
	{
		assert !hasSelection();
		assert this.hostModel.getSelectedItem() instanceof String;
		final String host = (String)this.hostModel.getSelectedItem();
		
		// If this is a truly a changed value, fire change notification.
		if(this.selected != host)
		{
			this.selected = host;
			// The recent list is saved only when the selection actually changes.
			this.hostModel.saveRecent();
			fireChange();
		}
	}

	/** Enter the "busy" mode. */
	public void startBusy()
	{
		// Only reset() clears busy.
		this.busy = true;
		fireChange();
	}
	
	/** @return whether the model is "busy" */
	public boolean isBusy()
	{
		return this.busy;
	}
	
	/** Reset the model. */
	public void reset()
	{
		// Set fields.
		this.selected     = null;
		this.connected    = false;
		this.progressText = "...";
		this.progress     = 0;
		this.hostModel.loadRecent();
		this.busy  = false;
		// Fired last, so listeners see all fields already reset.
		fireChange();
	}

	// ----- Querying current host state ----------------------------------------------------------
	
	/** @return the host model */
	public ComboBoxModel getHostModel()
	{
		return this.hostModel;
	}
	
	/** Set connected state. */
	public void setConnected(final boolean state)
	{
		if(this.connected != state)
		{
			this.connected = state;
			// On every flip of the connected state, the combo shows the selected host or falls
			// back to the same default address the host model was built with.
			this.hostModel.setSelectedItem(hasSelection() ? this.selected : "192.168.255.225");
			
			fireChange();
		}
	}
	
	/** @return the connected state */
	public boolean isConnected()
	{
		return this.connected;
	}

	// ----- Progress listener interface ----------------------------------------------------------
	
	/** {@inheritDoc} */
	@Override
	public void onProgressUpdate(final ProgressEvent e)
	{
		// Progress events are expected only after a host has been selected.
		assert hasSelection();
		log(".progressUpdate() " + e.toString());
		switch(e.getType())
		{
		// Type 1 carries a percentage and type 2 forces 100. Other types keep the old number but
		// still replace the text.
		case 1 :
			this.progress = e.getProgress();
			break;
			
		case 2 :
			this.progress = 100;
			break;
			
		default :
			break;
		}
		this.progressText = e.getText();
		// Ensures getProgressText never returns null after an update.
		if(this.progressText == null) this.progressText = " ";
		fireChange();
	}

	// ----- Component accessors ------------------------------------------------------------------
	
	/** @return the progress text */
	public String getProgressText()
	{
		return this.progressText;
	}
	
	/** @return the progress integer value */
	public int getProgress()
	{
		return this.progress;
	}

	// ----- Model change support delegate interface ----------------------------------------------

	/** Add a change listener. */
	public void addListener(final ChangeListener2 listener)
	{
		this.changeSupport.addListener(listener);
	}

	/** Fire a change event to listeners. */
	private void fireChange()
	{
		this.changeSupport.fireChange();
	}

	private void log(final String m)
	{
	}
}
